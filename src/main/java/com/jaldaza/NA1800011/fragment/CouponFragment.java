/*
 * Shows one coupon page, filling its image, number, title, discount text, remaining count, due
 * date and a row of indicator dots from the arguments set by newInstance. The use button sends
 * anyone without a stored member number to the login screen. Otherwise it opens a staff
 * confirmation dialog filled from the texts already on the page. That dialog's OK hands the coupon
 * to the parent fragment's useCoupon, and its dismissal returns the activity to the coupon
 * function. The casts require the host to be a MainActivity and the parent fragment to be a
 * CouponPagerFragment.
 */
package com.jaldaza.NA1800011.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.crashlytics.android.Crashlytics;
import com.jaldaza.NA1800011.R;
import com.jaldaza.NA1800011.activity.LoginActivity;
import com.jaldaza.NA1800011.common.Common;
import com.jaldaza.NA1800011.model.Coupon;
import com.jaldaza.NA1800011.view.CouponStaffButtonDialog;
import com.jaldaza.NA1800011.view.TermsOfUseDialog;
import com.fenneno.activity.MainActivity;
import com.fenneno.enums.Function;
import com.fenneno.util.ImageTransformer;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CouponFragment extends Fragment {

    private View couponBase;//クーポンの背景
    private ImageView coupon_image;//クーポンの画像
    private ImageView new_image;//新着
    private TextView coupon_no;
    private TextView title;
    private TextView content;
    private View useCouponButton;//クーポンを使うボタン
    private TextView limit_count;//クーポンの残数
    private TextView limit_date;//クーポンの期限日
    private int position;//何枚目クーポンか
    private Coupon coupon;
    private SharedPreferences mPreferences;
    private MainActivity mActivity;
    private String mMemberNo;
    private List<Coupon> couponList;//クーポンのリスト

    /**
     * Stores the coupon, list size and index in the arguments bundle, so the fragment can be
     * rebuilt from them after recreation; onCreateView reads back these same three keys.
     */
    public static CouponFragment newInstance(Coupon coupon, int num, int position) {

        CouponFragment f = new CouponFragment();
        Bundle args = new Bundle();
        args.putParcelable("coupon", coupon);
        args.putInt("item_num", num);
        args.putInt("position", position);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This cast throws ClassCastException under any other activity; mActivity then serves for
        // preferences, resources and navigation.
        mActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_coupon, container, false);
        mPreferences = mActivity.getSharedPreferences();
        // An empty member number means not logged in. It is read only when the view is built, so a
        // login made while this view lives is not seen until the view is rebuilt.
        mMemberNo = mPreferences.getString("member_no", "");

        int couponCount = getArguments().getInt("item_num");
        position = getArguments().getInt("position");
        coupon = getArguments().getParcelable("coupon");


        couponBase = rootView.findViewById(R.id.coupon_base);
        coupon_image = rootView.findViewById(R.id.coupon_image);
        new_image = rootView.findViewById(R.id.coupon_new);
        coupon_no = rootView.findViewById(R.id.coupon_no);
        title = rootView.findViewById(R.id.coupon_title);
        content = rootView.findViewById(R.id.coupon_content);
        useCouponButton = rootView.findViewById(R.id.useCoupnButton);
        limit_count = rootView.findViewById(R.id.limit_count);
        limit_date = rootView.findViewById(R.id.limit_date);

        // Line spacing is widened only when the BetweenTheLines string resource is exactly "1", so
        // this can be switched per build by resource.
        if (mActivity.getResources().getString(R.string.BetweenTheLines).equals("1")) {
            Common.BetweenTheLines_vertical(title, 0.0f, 1.2f);
            Common.BetweenTheLines_vertical(content, 0.0f, 1.2f);

        }

        ImageTransformer imageTransformer = new ImageTransformer(this.mActivity, 0.9);
        // Picasso loads the image asynchronously and runs it through imageTransformer before
        // setting it on coupon_image.
        Picasso.with(mActivity).load(coupon.getCoupon_image()).transform(imageTransformer).into(coupon_image);
        Log.d("Url", coupon.getCoupon_image() + "");

        // Only an is_new of 0 hides the badge; any other value leaves the layout's badge visible.
        if (coupon.getIs_new() == 0) {
            new_image.setVisibility(View.GONE);
        }
        coupon_no.setText(coupon.getCoupon_no());
        title.setText(coupon.getName());
        content.setText(coupon.getDiscount_detail());

        int remaining_num = coupon.getRemaining_num();
        // A count of 3 shows coupon_remaining formatted with 3, while 0 or any negative count
        // shows the unlimited text.
        if (remaining_num > 0) {
            limit_count.setText(getString(R.string.coupon_remaining, remaining_num));
        } else {
            limit_count.setText(R.string.coupon_remaining_unlimited);
        }

        SimpleDateFormat sdf;

        // The due date is shown only when is_due_date is 1; any other value shows the no-due-date
        // text.
        if (coupon.getIs_due_date() == 1) {
            try {
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The stored string must match yyyy-MM-dd HH:mm:ss. It is reformatted with the
                // date_format resource, and on a parse failure the trace is printed and limit_date
                // keeps its layout text.
                Date date = sdf.parse(coupon.getDue_date());
                SimpleDateFormat sdf2 = new SimpleDateFormat(getString(R.string.date_format));
                String limitDate = sdf2.format(date);
                Log.d("coupon_due_dete", getString(R.string.coupon_due_dete, limitDate));

                limit_date.setText(getString(R.string.coupon_due_dete, limitDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            limit_date.setText(R.string.coupon_due_date_no);
        }

        LinearLayout couponLayout = rootView.findViewById(R.id.coupon_indicator);
        int margins = getActivity().getResources().getDimensionPixelSize(R.dimen.interval_hs);
        // A single coupon gets no dots, and a count of 0 adds none in the loop. For 3 coupons at
        // position 1, dot 1 uses item_photo_slide_indicator and dots 0 and 2 use
        // item_photo_slide_indicator_current.
        if (couponCount != 1) {
            for (int i = 0; i < couponCount; i++) {
                // Generate indicator
                View indicatorView = (i == position) ? inflater.inflate(R.layout.item_photo_slide_indicator, null)
                        : inflater.inflate(R.layout.item_photo_slide_indicator_current, null);
                // add margin between views
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Zero width with equal weight makes the dots share the row evenly, with
                // interval_hs pixels on each side of every dot.
                params.setMargins(margins, 0, margins, 0);
                params.weight = 0.03f;

                couponLayout.addView(indicatorView, params);
            }
        }

        useCouponButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //ログインしていないならば、ログイン画面に移動する
                        if (mMemberNo == null || mMemberNo.isEmpty()) {
                            Crashlytics.log("CouponPagerFragment : useCoupon(LoginActivity)");
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            startActivity(intent);
                            // Keeps the login screen sliding in from the bottom instead of using
                            // the default transition.
                            mActivity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                            return;
                        }

                        Crashlytics.log("CouponFragment : useCouponButton");

                        //クーポン利用時のダイアログ
                        DisplayMetrics metrics = getResources().getDisplayMetrics();
                        CouponStaffButtonDialog dialog = new CouponStaffButtonDialog(mActivity, coupon.getId());
                        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                        // The dialog width is 90% of the screen width, so a 1080-pixel-wide screen
                        // gives 972.
                        params.width = (int) (metrics.widthPixels * 0.9);
                        dialog.getWindow().setAttributes(params);
                        // Runs on every dismissal, whatever the way the dialog was closed, and
                        // sends the activity back to the coupon function.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                mActivity.gotoFunction(Function.COUPON);
                            }
                        });
                        // The texts are copied from the views just filled, so the dialog repeats
                        // the page's formatted count and date. The shop name comes from a static
                        // field on CouponPagerFragment, and its visibility from a view in the
                        // activity's layout.
                        dialog.setShopName(CouponPagerFragment.couponShopName)
                                .setCouponNumber(coupon_no.getText().toString())
                                .setCouponTitle(title.getText().toString())
                                .setCouponContent(content.getText().toString())
                                .setShopNameVisibility(mActivity.findViewById(R.id.coupon_shopListLayout).getVisibility())
                                .setLimit_count(limit_count.getText().toString())
                                .setLimit_date(limit_date.getText().toString())
                                .setTerms(coupon.getDetails())
                                .setOnClickListener(new CouponStaffButtonDialog.OnClickListener() {
                                    @Override
                                    public void onClick(Object sender, int which) {
                                        // Throws ClassCastException unless the parent fragment is
                                        // a CouponPagerFragment; the coupon captured for this page
                                        // is passed on.
                                        Log.d("couponCheck", "useCouponButton_OK_press");
                                        ((CouponPagerFragment) getParentFragment()).useCoupon(coupon);
                                    }
                                }).show();

                    }
                });

        // The terms dialog shows the coupon's details under the coupon_button_conditions title
        // and, unlike the use button, needs no login.
        rootView.findViewById(R.id.terms_of_use).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Crashlytics.log("CouponFragment : terms_of_use(" + getString(R.string.coupon_button_conditions) + ")");
                        new TermsOfUseDialog(mActivity)
                                .setTitle(getString(R.string.coupon_button_conditions))
                                .setContent(coupon.getDetails())
                                .show();
                    }
                }
        );

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentManager manager = getChildFragmentManager();
        // popBackStack only queues a pop, so the count stays fixed during the loop. One pop is
        // queued per entry, which empties the child back stack each time the page pauses.
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            manager.popBackStack();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs whenever this page's view is torn down, which a state pager adapter does as pages
        // leave the kept range.
        Common.stopActionBarEnd(mActivity);
    }
}
