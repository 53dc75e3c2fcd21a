/*
 * Public int fields named after the activity_main and dialog_yes_no layouts, used as layout ids.
 */
package com.fenneno.m;

@SuppressWarnings("WeakerAccess")
public class Mlayout {

    public int activity_main;
    public int dialog_yes_no;
}
