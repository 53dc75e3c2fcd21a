/*
 * Request task built on JSONTask, with the path segments services, memberlink and get_setting
 * added in order by both constructors. mainProcess does nothing, so its getters only read named
 * values through JSONTask's getInt and getString.
 */
package com.jaldaza.NA1800011.task;

import com.fenneno.activity.BaseActivity;
import com.fenneno.task.JSONTask;

public class MemberGetSettingTask extends JSONTask {

    /**
     * Kept only for getType and never added to the path. The one-argument constructor leaves it at
     * 0.
     */
    private int type;

    public MemberGetSettingTask(BaseActivity activity, int type) {
        super(activity);
        this.type = type;
        segment("services");
        segment("memberlink");
        segment("get_setting");
    }

    public MemberGetSettingTask(BaseActivity activity) {
        super(activity);
        segment("services");
        segment("memberlink");
        segment("get_setting");
    }

    @Override
    protected void mainProcess() throws Exception {

    }

    public boolean isEnable() {
        // True only when is_enable equals exactly 1. Any other number, such as 2, counts as
        // disabled.
        return getInt("is_enable")==1;
    }

    public int getKey1(){
        return getInt("key1");
    }

    public int getKey2() {
        return getInt("key2");
    }

    public int getInputType() {
        return getInt("input_type");
    }

    public String getLinkCode() {
        return getString("link_code");
    }

    public String getCardImg() {
        return getString("card_image");
    }

    public String getCardText() {
        return getString("card_text");
    }

    public String getInputImg() {
        return getString("input_image");
    }
    public String getInputTxt() {
        return getString("input_text");
    }

    public int getType(){
        return type;
    }

    /**
     * Returns the raw auth_skip_flag number, so the caller decides which values mean skip.
     */
    public int getSkip() {
        return getInt("auth_skip_flag");
    }
}
