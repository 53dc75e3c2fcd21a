/*
 * Uses the same simple layout as the survey screen, titled with the reissue text.
 */
package com.jaldaza.NA1800011.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jaldaza.NA1800011.R;
import com.fenneno.activity.BaseActivity;
import com.fenneno.viewholder.BaseActivityViewHolder;

/**
 * パスワード再発行画面
 */
public class NewPassWordActivity extends BaseActivity<BaseActivityViewHolder> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the lookup below, which would otherwise find no title view and throw.
        setContentView(R.layout.activity_simple);
        ((TextView) findViewById(R.id.simple_title)).setText(R.string.setting_passwordchg_reissue_text);
    }
}
