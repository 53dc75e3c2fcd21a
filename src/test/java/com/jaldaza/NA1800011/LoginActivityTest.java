package com.jaldaza.NA1800011;

import static com.jaldaza.NA1800011.AppDriver.click;
import static com.jaldaza.NA1800011.AppDriver.type;
import static com.jaldaza.NA1800011.AppDriver.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.material.textfield.TextInputLayout;
import com.jaldaza.NA1800011.activity.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import memberserver.MemberServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static MemberServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = MemberServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void logInWithAnEmptyMailMarksItRequired() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, "passInputText", "secret");
        click(activity, "log_in_button");

        assertEquals("必須項目です", String.valueOf(((TextInputLayout) view(activity, "mailInputLayout")).getError()));
        assertNull(((TextInputLayout) view(activity, "passInputLayout")).getError());
    }
}
