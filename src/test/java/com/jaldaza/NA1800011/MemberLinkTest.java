/*
 * Drives LoginActivity's member-card linkage screens in Robolectric against the MemberServer that
 * WithMemberServer starts once for the whole class. Because that server and its data outlive each
 * test, @Before switches linkage off, and each test that needs it rewrites the "memberlink"
 * settings before opening the activity. The helpers reach the page where a card number and a
 * second key are entered. The tests then check the prefilled form after a match, the miss counter
 * and lockout kept in preferences, barcode entry, linking for a logged-in member, skipping, and
 * the direct sign-up and questionnaire routes.
 */
package com.jaldaza.NA1800011;

import static com.jaldaza.NA1800011.AppDriver.click;
import static com.jaldaza.NA1800011.AppDriver.clickInDialog;
import static com.jaldaza.NA1800011.AppDriver.dialog;
import static com.jaldaza.NA1800011.AppDriver.preferences;
import static com.jaldaza.NA1800011.AppDriver.scan;
import static com.jaldaza.NA1800011.AppDriver.shown;
import static com.jaldaza.NA1800011.AppDriver.signUp;
import static com.jaldaza.NA1800011.AppDriver.text;
import static com.jaldaza.NA1800011.AppDriver.type;
import static com.jaldaza.NA1800011.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.jaldaza.NA1800011.activity.AncateActivity;
import com.jaldaza.NA1800011.activity.LoginActivity;
import com.fenneno.activity.MainActivity;
import com.fenneno.application.BaseApplication;
import com.fenneno.enums.Function;
import com.fenneno.m.M;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// 会員情報引き継ぎ (member-card linkage), against the stand-in's known cards
@RunWith(RobolectricTestRunner.class)
public class MemberLinkTest extends WithMemberServer {

    @Before
    public void linkageOff() throws Exception {
        // The server's data object is shared by every test in the class, so without this reset a
        // test that never calls linkage would inherit the enabled setting left by an earlier test.
        server.data.getJSONObject("memberlink").put("is_enable", 0);
    }

    // switches the linkage on at the stand-in
    private static void linkage(int inputType, int key1, int key2, int authSkip) throws Exception {
        // These values go into the same JSONObject that MemberServer returns unchanged for
        // memberlink/get_setting, so they must be set before the activity asks for the setting.
        server.data.getJSONObject("memberlink").put("is_enable", 1).put("input_type", inputType)
                .put("key1", key1).put("key2", key2).put("auth_skip_flag", authSkip);
    }

    private static String alert() {
        // The cast makes the test fail with ClassCastException if the current dialog is not an
        // android.app.AlertDialog.
        return shadowOf((AlertDialog) dialog()).getMessage().toString();
    }

    // 「新規会員登録はこちら」→ 引き継ぎの案内（type 1）→「会員情報引き継ぎ」→ 入力（type 2）
    private static LoginActivity openSecondPermissionPage() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        click(activity, "sign_up_here");
        // Waiting for skip_button makes sure the guide page is shown before permission_text is
        // clicked on it.
        waitUntil(() -> shown(activity, "skip_button"));
        click(activity, "permission_text");
        // Further typing waits until the activity no longer reports a progress dialog, so it does
        // not run while the page is still loading.
        waitUntil(() -> !activity.isShowProgressDialog());
        return activity;
    }

    private static void enterNumberAndMail(LoginActivity activity, String number, String mail) {
        type(activity, "number_enterInputText", number);
        // The mail field is only typed into after this click, which the test expects to reveal it.
        click(activity, "permission_text");
        type(activity, "sign_up_mailInputText2", mail);
    }

    @Test
    public void aMatchingNumberAndMailPrefillTheSignUpForm() throws Exception {
        // The server's auth accepts a card only when every non-empty key sent among code, mail,
        // tel and birthday equals the card's value. The expected name and gender therefore come
        // from the card data in the server's data file.
        linkage(2, 1, 2, 0);
        LoginActivity activity = openSecondPermissionPage();
        enterNumberAndMail(activity, "1000001", "hanako@example.jp");
        click(activity, "search_text");
        // The search answer arrives asynchronously, so the test waits for the result dialog before
        // reading its message.
        waitUntil(() -> dialog() instanceof AlertDialog);

        assertEquals("一致する会員情報が見つかりました", alert());
        // button1 is the id Android gives an AlertDialog's positive button.
        clickInDialog("button1");
        waitUntil(() -> shown(activity, "sign_up_storeInputLayout"));
        assertEquals("1000001", text(activity, "membership_numberInputText"));
        assertEquals("山田", text(activity, "sign_up_nameInputText"));
        assertEquals("はなこ", text(activity, "nicknameInputText"));
        assertEquals("hanako@example.jp", text(activity, "sign_up_mailInputText"));
        assertEquals("女性", text(activity, "sign_up_genderInputText"));
    }

    @Test
    public void eachMissIsCountedAndTheSixthTryIsRefused() throws Exception {
        linkage(2, 1, 2, 0);
        LoginActivity activity = openSecondPermissionPage();
        enterNumberAndMail(activity, "1000001", "someone-else@example.jp");
        for (int miss = 1; miss <= 5; miss++) {
            // The lambda below needs an effectively final copy of the loop counter.
            final int count = miss;
            click(activity, "search_text");
            // Waiting for "count" to equal exactly this attempt checks that each miss adds one,
            // e.g. 1, 2, … 5.
            waitUntil(() -> preferences(activity).getInt("count", 0) == count);
            assertEquals("会員情報が見つかりませんでした\n入力した内容にお間違いないかご確認下さい", alert());
        }
        // After the fifth miss, "future_day" holds a time in the future; the sixth try is refused
        // until then.
        assertTrue(preferences(activity).getLong("future_day", 0) > System.currentTimeMillis());

        int requests = server.paths.size();
        click(activity, "search_text");
        assertEquals("時間をおいてから再度お試しください", alert());
        // An unchanged request count shows that the refused sixth try sent nothing to the server.
        // The alert is read without waiting, so the refusal is expected to happen synchronously.
        assertEquals(requests, server.paths.size());
    }

    @Test
    public void aScannedCodeReachesTheSecondKeyPage() throws Exception {
        // With input type 1, the test expects a camera entry, and after the scan a phone field
        // instead of the mail field.
        linkage(1, 1, 3, 0);
        LoginActivity activity = openSecondPermissionPage();
        click(activity, "camera_button");
        assertTrue(shown(activity, "barcode_layout"));

        scan(activity, "barcode_view", "1000002");
        assertFalse(shown(activity, "barcode_layout"));
        assertTrue(shown(activity, "secound_permission_base"));
        assertEquals("1000002", text(activity, "number_display"));
        assertTrue(shown(activity, "sign_up_phoneInputText2"));
        assertFalse(shown(activity, "sign_up_mailInputText2"));
    }

    @Test
    public void linkingWithLogin1GoesToNumberRead() throws Exception {
        // signUp gives the member number that is looked up later by app_member_id. The server
        // builds it as six digits from the member count, e.g. "000001" for the first member.
        String memberNo = signUp("link@example.jp");
        linkage(2, 1, 2, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("login", 1).putExtra("type_api", 1);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // With login 1 and type_api 1, the number field is expected to appear without the sign-up
        // guide.
        waitUntil(() -> shown(activity, "number_enterInputText"));

        type(activity, "number_enterInputText", "1000002");
        click(activity, "permission_text");
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Function.NUMBER_READ, next.getSerializableExtra(M.bundle.FUNCTION_CODE));
        // auth with do_link "1" stores the matched card's code on the member named by member_no,
        // so this proves the link reached the server.
        JSONObject member = server.findMember("app_member_id", memberNo);
        assertEquals("1000002", member.getString("card_code"));
    }

    @Test
    public void skipShowsTheSignUpForm() throws Exception {
        linkage(2, 1, 2, 0);
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        click(activity, "sign_up_here");
        waitUntil(() -> shown(activity, "skip_button"));
        click(activity, "skip_button");
        waitUntil(() -> shown(activity, "sign_up_storeInputLayout"));

        assertFalse(shown(activity, "permission_base"));
        assertFalse(shown(activity, "membership_numberInputLayout"));
        // Skipping is expected to be remembered in preferences as well as to hide the linkage
        // fields.
        assertTrue(preferences(activity).getBoolean("skip", false));
    }

    @Test
    public void directSignUpOpensTheFormAndTheQuestionnaireRouteOpensAncate() {
        Intent direct = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("directSignUp", true);
        LoginActivity form = Robolectric.buildActivity(LoginActivity.class, direct).setup().get();
        waitUntil(() -> shown(form, "sign_up_storeInputLayout"));
        assertFalse(shown(form, "loginBase"));

        // with the questionnaire, the login screen is opened for the sign-up route (type_api 1)
        ((BaseApplication) RuntimeEnvironment.getApplication()).getConfig().isAncate = true;
        Intent ancate = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type_api", 1);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, ancate).setup().get();
        // On the questionnaire route, the activity is expected to finish itself after starting
        // AncateActivity.
        waitUntil(activity::isFinishing);
        assertEquals(AncateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
