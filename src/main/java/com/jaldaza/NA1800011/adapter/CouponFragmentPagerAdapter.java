/*
 * Feeds a ViewPager one CouponFragment per coupon, passing each page its index and the list size
 * so it can draw its own indicator dots. The list starts empty, so getCount gives zero until
 * initItem stores a list by reference. findFragmentByPosition reuses the pager's instantiateItem
 * to fetch the page at an index.
 */
package com.jaldaza.NA1800011.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jaldaza.NA1800011.fragment.CouponFragment;
import com.jaldaza.NA1800011.model.Coupon;

import java.util.ArrayList;
import java.util.List;

public class CouponFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Coupon> couponList;

    private int couponCount;

    public CouponFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        couponList = new ArrayList<Coupon>();
    }

    public void initItem(List<Coupon> list) {
        couponList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Gives null when no coupons are held; getCount then reports zero, so the pager has no
        // index to ask for.
        if(couponList.size() < 1) return null;
        return CouponFragment.newInstance(couponList.get(position), couponList.size(), position);
    }

    @Override
    public int getCount() {
        // The null test lets initItem(null) leave the pager empty rather than throwing here.
        if (couponList == null || couponList.isEmpty()) {
            return 0;
        } else {
            return couponList.size();
        }

    }

    public void setCouponCount(int count) {
        couponCount = count;
    }

    public CouponFragment findFragmentByPosition(ViewPager viewPager, int position) {
        return (CouponFragment) instantiateItem(viewPager, position);
    }
}
