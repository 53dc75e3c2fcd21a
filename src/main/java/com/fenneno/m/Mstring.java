/*
 * Int fields named after string resources, such as the cancel and network error texts, used as
 * string ids.
 */
package com.fenneno.m;

@SuppressWarnings("WeakerAccess")
public class Mstring {

    public int app_name;
    public int app_id;

    public int login_caution_required_app;
    public int caution_clear_data;
    public int common_cancel;
    public int common_exit_app;
    public int common_network_error;
}
