/*
 * Shows one coupon's details so that store staff can confirm its use. The content view is set in
 * the constructor, so the chained setters can fill its TextViews before show. The cancel button
 * only dismisses. The OK button, wired by setOnClickListener, hands the stored coupon id back to
 * the listener and then dismisses.
 */
package com.jaldaza.NA1800011.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jaldaza.NA1800011.R;

/**
 * クーポン使用の確認ダイアログ（店舗スタッフに見せて「使用する」を押す）
 */
public class CouponStaffButtonDialog extends Dialog {

    public interface OnClickListener {
        void onClick(Object sender, int which);
    }

    /**
     * Kept from the constructor only to pass back to the listener, so the caller learns which
     * coupon was confirmed without tracking it separately.
     */
    private final int couponId;

    public CouponStaffButtonDialog(Context context, int couponId) {
        super(context);
        this.couponId = couponId;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_coupon_staff_button);
        findViewById(R.id.staff_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Shared by the public text setters; the id must belong to dialog_coupon_staff_button, or
     * findViewById returns null and setText throws.
     */
    private CouponStaffButtonDialog setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
        return this;
    }

    public CouponStaffButtonDialog setShopName(String shopName) {
        return setText(R.id.staff_shop_name, shopName);
    }

    /**
     * Takes a View visibility constant such as View.GONE, whereas SpinnerDialog's
     * setContentVisibility takes a boolean.
     */
    public CouponStaffButtonDialog setShopNameVisibility(int visibility) {
        findViewById(R.id.staff_shop_name).setVisibility(visibility);
        return this;
    }

    public CouponStaffButtonDialog setCouponNumber(String couponNumber) {
        return setText(R.id.staff_coupon_no, couponNumber);
    }

    public CouponStaffButtonDialog setCouponTitle(String couponTitle) {
        return setText(R.id.staff_coupon_title, couponTitle);
    }

    public CouponStaffButtonDialog setCouponContent(String couponContent) {
        return setText(R.id.staff_coupon_content, couponContent);
    }

    public CouponStaffButtonDialog setLimit_count(String limitCount) {
        return setText(R.id.staff_limit_count, limitCount);
    }

    public CouponStaffButtonDialog setLimit_date(String limitDate) {
        return setText(R.id.staff_limit_date, limitDate);
    }

    public CouponStaffButtonDialog setTerms(String terms) {
        return setText(R.id.staff_terms, terms);
    }

    // 「使用する」でクーポンIDを sender として listener に渡し、閉じる
    public CouponStaffButtonDialog setOnClickListener(final OnClickListener listener) {
        findViewById(R.id.staff_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // couponId is autoboxed to an Integer for the Object parameter; the listener runs
                // before dismiss, the reverse of CheckMarkDialog and SpinnerDialog, so it still
                // sees this dialog showing.
                listener.onClick(couponId, DialogInterface.BUTTON_POSITIVE);
                dismiss();
            }
        });
        return this;
    }
}
