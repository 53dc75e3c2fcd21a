/*
 * View holder exposing the two views that BaseLoginActivity changes when login is required.
 */
package com.fenneno.viewholder;

import android.view.View;
import android.widget.TextView;

import com.fenneno.activity.BaseLoginActivity;

public class BaseLoginActivityViewHolder<T extends BaseLoginActivity> extends BaseActivityViewHolder<T> {
    public BaseLoginActivityViewHolder(T activity) {
        super(activity);
    }

    public View login_close;
    public TextView caution_require_signin;
}
