package com.jaldaza.NA1800011;

import static com.jaldaza.NA1800011.AppDriver.click;
import static com.jaldaza.NA1800011.AppDriver.clickInDialog;
import static com.jaldaza.NA1800011.AppDriver.dialog;
import static com.jaldaza.NA1800011.AppDriver.fillRequired;
import static com.jaldaza.NA1800011.AppDriver.openSignUpForm;
import static com.jaldaza.NA1800011.AppDriver.preferences;
import static com.jaldaza.NA1800011.AppDriver.register;
import static com.jaldaza.NA1800011.AppDriver.shown;
import static com.jaldaza.NA1800011.AppDriver.signUp;
import static com.jaldaza.NA1800011.AppDriver.text;
import static com.jaldaza.NA1800011.AppDriver.type;
import static com.jaldaza.NA1800011.AppDriver.view;
import static com.jaldaza.NA1800011.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.jaldaza.NA1800011.activity.LoginActivity;
import com.jaldaza.NA1800011.activity.NewPassWordActivity;
import com.jaldaza.NA1800011.common.Common;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import memberserver.MemberServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static MemberServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = MemberServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void forgetRequests() {
        server.paths.clear();
    }

    @After
    public void resetCommon() {
        Common.epark_app_flag = "0";
    }

    @Test
    public void logInWithAnEmptyMailMarksItRequired() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, "passInputText", "secret");
        click(activity, "log_in_button");

        assertEquals("必須項目です", String.valueOf(((TextInputLayout) view(activity, "mailInputLayout")).getError()));
        assertNull(((TextInputLayout) view(activity, "passInputLayout")).getError());
        assertFalse(server.paths.contains("/index.php/services/member/login"));
    }

    @Test
    public void signUpStoresTheMemberAndItsNumber() {
        String memberNo = signUp("signup@example.jp");

        JSONObject member = server.findMember("mail", "signup@example.jp");
        assertNotNull(member);
        assertEquals(member.optString("app_member_id"), memberNo);
        assertEquals("1", member.optString("shop"));
        assertEquals("2", member.optString("gender"));
    }

    @Test
    public void logInWithTheSignedUpMemberStoresItsNumberAndCloses() {
        String memberNo = signUp("login@example.jp");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        preferences(activity).edit().clear().commit();

        type(activity, "mailInputText", "login@example.jp");
        type(activity, "passInputText", "pass1234");
        click(activity, "log_in_button");
        waitUntil(activity::isFinishing);

        assertEquals(memberNo, preferences(activity).getString("member_no", ""));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        signUp("wrong@example.jp");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        preferences(activity).edit().clear().commit();

        type(activity, "mailInputText", "wrong@example.jp");
        type(activity, "passInputText", "not-the-password");
        click(activity, "log_in_button");
        waitUntil(() -> shown(activity, "login_error_msg"));

        assertEquals("メールアドレスまたはパスワードが正しくありません", text(activity, "login_error_msg"));
        assertFalse(activity.isFinishing());
        assertEquals("", preferences(activity).getString("member_no", ""));
    }

    @Test
    public void anEmptyRequiredFieldIsMarkedBeforeAnyRequest() {
        LoginActivity activity = openSignUpForm();
        // member-server.json: zipcode is not shown, the nick name is shown but not required
        assertFalse(shown(activity, "sign_up_zipcodeLayout"));
        assertTrue(shown(activity, "nicknameInputText"));
        assertFalse(shown(activity, "sign_up_nickname_requisite"));
        assertTrue(shown(activity, "sign_up_mail_requisite"));
        assertTrue(shown(activity, "sign_up_name_requisite"));
        fillRequired(activity, "required@example.jp");
        type(activity, "sign_up_name2InputText", "");
        click(activity, "sign_up_button");

        assertNull(dialog());
        assertEquals("必須項目です", text(activity, "name2_error_Text"));
        assertEquals("", text(activity, "name_error_Text"));
        assertEquals("入力されていない項目があります", text(activity, "sign_up_error_message"));
        assertFalse(server.paths.contains("/index.php/services/member/create_member"));
    }

    @Test
    public void aFieldErrorFromTheServerIsShownUnderItsField() {
        LoginActivity activity = openSignUpForm();
        fillRequired(activity, "field-error@example.jp");
        type(activity, "sign_up_phoneInputText", "090-1234");
        register(activity);

        assertEquals("電話番号は数字で入力してください", text(activity, "phone_error_Text"));
        assertEquals("入力内容に誤りがあります", text(activity, "sign_up_error_message"));
        assertEquals("会員登録に失敗しました", shadowOf((AlertDialog) dialog()).getMessage().toString());
        assertNull(server.findMember("mail", "field-error@example.jp"));
    }

    @Test
    public void eparkLogInUsesThePmMemberLogin() {
        String memberNo = signUp("epark@example.jp");
        Common.epark_app_flag = "1";
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        preferences(activity).edit().clear().commit();

        assertTrue(shown(activity, "riraku_login_main"));
        assertFalse(shown(activity, "general_login_main"));
        click(activity, "pm_login_button");
        type(activity, "mailInputText", "epark@example.jp");
        type(activity, "passInputText", "pass1234");
        click(activity, "log_in_button");
        waitUntil(activity::isFinishing);

        assertTrue(server.paths.contains("/index.php/services/pmmember/login"));
        assertEquals(memberNo, preferences(activity).getString("member_no", ""));
    }

    @Test
    public void backInSignUpAsksToClearAndReturnsToTheLoginPage() {
        LoginActivity activity = openSignUpForm();
        activity.onBackPressed();

        assertEquals("入力中の内容は消去されます。よろしいですか？", ((TextView) dialog().findViewById(AppDriver.id("content"))).getText().toString());
        clickInDialog("positive");
        assertFalse(shown(activity, "sign_up_base"));
        assertTrue(shown(activity, "loginBase"));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePasswordReminderOpensNewPassWordActivity() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        click(activity, "login_password_reminder");

        assertEquals(NewPassWordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
