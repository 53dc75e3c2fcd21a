/*
 * Tests MainActivity's coupon pager against the member server that WithMemberServer provides,
 * whose data holds the coupons array that coupon(index) reads back. Pages are fragments kept by
 * CouponFragmentPagerAdapter, so each test waits until the adapter reports pages before it reads
 * any view. The use test signs a member up first, so that the coupon can be used. Afterwards it
 * checks both the server's stored count and the reloaded page.
 */
package com.jaldaza.NA1800011;

import static com.jaldaza.NA1800011.AppDriver.clickInDialog;
import static com.jaldaza.NA1800011.AppDriver.dialog;
import static com.jaldaza.NA1800011.AppDriver.id;
import static com.jaldaza.NA1800011.AppDriver.idle;
import static com.jaldaza.NA1800011.AppDriver.signUp;
import static com.jaldaza.NA1800011.AppDriver.view;
import static com.jaldaza.NA1800011.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jaldaza.NA1800011.activity.LoginActivity;
import com.jaldaza.NA1800011.adapter.CouponFragmentPagerAdapter;
import com.jaldaza.NA1800011.view.CouponStaffButtonDialog;
import com.jaldaza.NA1800011.view.TermsOfUseDialog;
import com.fenneno.activity.MainActivity;
import com.fenneno.enums.Function;
import com.fenneno.m.M;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// the coupon pages of MainActivity, from the stand-in's coupons
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends WithMemberServer {

    private static MainActivity openCoupons() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitForPages(activity);
        return activity;
    }

    private static void waitForPages(MainActivity activity) {
        // The count becomes nonzero only after the coupon list reply has been applied to the
        // adapter.
        waitUntil(() -> ((ViewPager) view(activity, "coupon_pager")).getAdapter().getCount() > 0);
    }

    private static View page(MainActivity activity, int position) {
        ViewPager pager = view(activity, "coupon_pager");
        // getView is null for a page the pager has not created yet; pages 0 and 1 are both kept
        // while page 0 is current, because ViewPager keeps one page on each side by default.
        return ((CouponFragmentPagerAdapter) pager.getAdapter()).findFragmentByPosition(pager, position).getView();
    }

    private static String text(View page, String name) {
        return ((TextView) page.findViewById(id(name))).getText().toString();
    }

    private static JSONObject coupon(int index) throws Exception {
        // Reads the server's live data, so it reflects uses made earlier in the same test.
        return server.data.getJSONArray("coupons").getJSONObject(index);
    }

    @Test
    public void eachPageShowsItsCoupon() {
        MainActivity activity = openCoupons();
        View first = page(activity, 0);
        View second = page(activity, 1);

        assertEquals("No.0001", text(first, "coupon_no"));
        assertEquals("ドリンク1杯無料", text(first, "coupon_title"));
        // remaining_num 3 is shown as 残り3枚, while the second coupon's 0 is shown as 枚数制限なし.
        assertEquals("残り3枚", text(first, "limit_count"));
        assertEquals("有効期限：2027年03月31日", text(first, "limit_date"));
        assertEquals(View.VISIBLE, first.findViewById(id("coupon_new")).getVisibility());
        assertEquals(2, ((ViewGroup) first.findViewById(id("coupon_indicator"))).getChildCount());
        // the stand-in's image, scaled by ImageTransformer to 0.9 of the screen's width
        ImageView image = first.findViewById(id("coupon_image"));
        // The image loads asynchronously, so the drawable is awaited before its size is checked.
        waitUntil(() -> image.getDrawable() != null);
        // Worked example: on a 320-pixel-wide screen, 320 × 0.9 = 288, and the int cast truncates
        // any fraction.
        assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9), image.getDrawable().getIntrinsicWidth());

        assertEquals("全品10%OFF", text(second, "coupon_title"));
        assertEquals("枚数制限なし", text(second, "limit_count"));
        assertEquals("有効期限なし", text(second, "limit_date"));
        assertEquals(View.GONE, second.findViewById(id("coupon_new")).getVisibility());
        // The shop name belongs to the activity, not a page, so AppDriver.text is used instead of
        // the local text helper.
        assertEquals("渋谷店", AppDriver.text(activity, "coupon_shop_name"));
    }

    @Test
    public void useWhenLoggedOutOpensTheLogin() {
        MainActivity activity = openCoupons();
        // No member is stored in this test, so the use button starts LoginActivity instead of
        // showing the staff dialog.
        page(activity, 0).findViewById(id("useCoupnButton")).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void useWhenLoggedInLowersTheRemainingCountAtTheServer() throws Exception {
        // signUp stores member_no in preferences, so the MainActivity built next counts as logged
        // in.
        String memberNo = signUp("coupon@example.jp");
        // Read before the use so that the expected count is relative to whatever the server starts
        // with.
        int remaining = coupon(0).getInt("remaining_num");
        // A controller instead of setupActivity, so the same activity can receive the follow-up
        // intent later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        waitForPages(activity);
        page(activity, 0).findViewById(id("useCoupnButton")).performClick();
        idle();

        assertTrue(dialog() instanceof CouponStaffButtonDialog);
        assertEquals("ドリンク1杯無料", ((TextView) dialog().findViewById(id("staff_coupon_title"))).getText().toString());
        clickInDialog("staff_ok");
        // The use request is answered on another thread; the AlertDialog appears only once that
        // reply has been handled.
        waitUntil(() -> dialog() instanceof AlertDialog);

        assertEquals("クーポンを使用しました", shadowOf((AlertDialog) dialog()).getMessage().toString());
        assertEquals(remaining - 1, coupon(0).getInt("remaining_num"));
        // The server records each use; the latest must carry the signed-up member's number.
        assertEquals(memberNo, server.couponUses.get(server.couponUses.size() - 1).getString("member_no"));

        // the closed dialog opens the coupons again, which now show the lowered count
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Function.COUPON, next.getSerializableExtra(M.bundle.FUNCTION_CODE));
        // newIntent hands the intent to this same activity, which reloads the coupons from the
        // server.
        controller.newIntent(next);
        waitForPages(activity);
        // Worked example: a starting count of 3 now reads 残り2枚.
        assertEquals("残り" + (remaining - 1) + "枚", text(page(activity, 0), "limit_count"));
    }

    @Test
    public void termsOpenTheTermsDialog() {
        MainActivity activity = openCoupons();
        // The second coupon's details field holds the terms text that is checked below.
        page(activity, 1).findViewById(id("terms_of_use")).performClick();

        assertTrue(dialog() instanceof TermsOfUseDialog);
        assertEquals("利用条件", ((TextView) dialog().findViewById(id("terms_title"))).getText().toString());
        assertEquals("ランチタイムを除きます。", ((TextView) dialog().findViewById(id("terms_content"))).getText().toString());
    }
}
