/*
 * Sends the chosen coupon's id as the coupon_id parameter to a path built from M.url.services,
 * M.url.coupon and use, and reads the reply's message field.
 */
package com.jaldaza.NA1800011.task;

import com.fenneno.activity.BaseActivity;
import com.fenneno.m.M;
import com.fenneno.task.JSONTask;

/**
 * クーポンを使用する
 */
public class CouponUseTask extends JSONTask {

    public CouponUseTask(BaseActivity activity, int couponId) {
        super(activity);
        segment(M.url.services);
        segment(M.url.coupon);
        segment("use");
        param("coupon_id", String.valueOf(couponId));
    }

    public String getMessage() {
        return getString("message");
    }
}
