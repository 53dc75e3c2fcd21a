/*
 * Shows the shared simple layout, headed with the survey title.
 */
package com.jaldaza.NA1800011.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jaldaza.NA1800011.R;
import com.fenneno.activity.BaseActivity;
import com.fenneno.viewholder.BaseActivityViewHolder;

/**
 * 会員登録前のアンケート画面
 */
public class AncateActivity extends BaseActivity<BaseActivityViewHolder> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that the title view exists for findViewById.
        setContentView(R.layout.activity_simple);
        ((TextView) findViewById(R.id.simple_title)).setText(R.string.ancate_title);
    }
}
