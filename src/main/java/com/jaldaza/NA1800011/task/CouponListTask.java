/*
 * Fetches the member's coupons from a path built from M.url.services, M.url.coupon and get_list
 * through JSONTask, and turns each entry of the reply's coupon_list array into a Coupon. The list
 * stays empty until mainProcess has run.
 */
package com.jaldaza.NA1800011.task;

import com.jaldaza.NA1800011.model.Coupon;
import com.fenneno.activity.BaseActivity;
import com.fenneno.m.M;
import com.fenneno.task.JSONTask;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 会員が使えるクーポンの一覧を取得する
 */
public class CouponListTask extends JSONTask {

    private final List<Coupon> couponList = new ArrayList<>();

    public CouponListTask(BaseActivity activity) {
        super(activity);
        segment(M.url.services);
        segment(M.url.coupon);
        segment("get_list");
    }

    @Override
    protected void mainProcess() throws Exception {
        // getJSONArray throws a JSONException out of mainProcess when coupon_list is absent,
        // rather than leaving the list empty.
        JSONArray list = getData().getJSONArray("coupon_list");
        for (int i = 0; i < list.length(); i++) {
            couponList.add(new Coupon(list.getJSONObject(i)));
        }
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public String getShopName() {
        return getString("shop_name");
    }
}
