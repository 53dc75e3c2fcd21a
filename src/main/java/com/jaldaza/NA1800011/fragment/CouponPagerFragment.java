/*
 * Coupon home. Creating the view starts a coupon list request, and the result comes back through
 * BaseActivity.onApiResult and MainActivity, which forwards it here. A list result refills the
 * pager adapter and the shop name row; a coupon-use result is shown in an OK dialog. Errors are
 * ignored here because the activity has already shown them.
 */
package com.jaldaza.NA1800011.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jaldaza.NA1800011.R;
import com.jaldaza.NA1800011.adapter.CouponFragmentPagerAdapter;
import com.jaldaza.NA1800011.model.Coupon;
import com.jaldaza.NA1800011.task.CouponListTask;
import com.jaldaza.NA1800011.task.CouponUseTask;
import com.fenneno.activity.BaseActivity;
import com.fenneno.task.ApiTask;

import java.util.List;

/**
 * クーポンをページ（CouponFragment）で表示する
 */
public class CouponPagerFragment extends Fragment {

    // クーポンを発行している店舗名
    public static String couponShopName;

    private CouponFragmentPagerAdapter adapter;
    private View shopListLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_coupon_pager, container, false);
        shopListLayout = rootView.findViewById(R.id.coupon_shopListLayout);

        adapter = new CouponFragmentPagerAdapter(getChildFragmentManager());
        ((ViewPager) rootView.findViewById(R.id.coupon_pager)).setAdapter(adapter);

        // The host must be a BaseActivity, and must be MainActivity for the result to arrive,
        // because only MainActivity forwards results to this fragment.
        new CouponListTask((BaseActivity) getActivity()).startTask();
        return rootView;
    }

    // MainActivity から渡されるタスクの結果
    public void onApiResultMain(ApiTask task) {
        // No view means the view was destroyed after the request began, so the late result is
        // discarded.
        if (task.isError() || getView() == null) return;

        if (task instanceof CouponListTask) {
            CouponListTask couponListTask = (CouponListTask) task;
            List<Coupon> list = couponListTask.getCouponList();
            adapter.initItem(list);
            adapter.setCouponCount(list.size());
            adapter.notifyDataSetChanged();

            couponShopName = couponListTask.getShopName();
            ((TextView) getView().findViewById(R.id.coupon_shop_name)).setText(couponShopName);
            // An empty shop name hides the shop row.
            shopListLayout.setVisibility(couponShopName.isEmpty() ? View.GONE : View.VISIBLE);

        } else if (task instanceof CouponUseTask) {
            ((BaseActivity) getActivity()).showOkDialog(((CouponUseTask) task).getMessage());
        }
    }

    public void useCoupon(Coupon coupon) {
        // Its result comes back by the same path as the list request.
        new CouponUseTask((BaseActivity) getActivity(), coupon.getId()).startTask();
    }
}
