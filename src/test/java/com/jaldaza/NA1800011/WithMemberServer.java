package com.jaldaza.NA1800011;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import memberserver.MemberServer;

/**
 * Starts the member server's stand-in before the application of the class's tests starts (so
 * that it reads the server's address), and stops it after them.
 */
public abstract class WithMemberServer {

    /**
     * Static, so there is one server per test class, shared by its tests; state they leave in it
     * carries over.
     */
    protected static MemberServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = MemberServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }
}
