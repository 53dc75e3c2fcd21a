package com.jaldaza.NA1800011.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.jaldaza.NA1800011.R;
import com.jaldaza.NA1800011.common.Checker;
import com.jaldaza.NA1800011.common.Common;
import com.jaldaza.NA1800011.fragment.DatePickerDialogFragment;
import com.jaldaza.NA1800011.okhttp3.AsyncOkHttpClient;
import com.jaldaza.NA1800011.task.MemberAuthTask;
import com.jaldaza.NA1800011.task.MemberGetSettingTask;
import com.jaldaza.NA1800011.view.CheckMarkDialog;
import com.jaldaza.NA1800011.view.SpinnerDialog;
import com.fenneno.activity.BaseLoginActivity;
import com.fenneno.enums.Function;
import com.fenneno.enums.JaldazaLocale;
import com.fenneno.task.ApiTask;
import com.fenneno.task.DisplayCreateMemberTask;
import com.fenneno.util.Util;
import com.fenneno.view.YesNoDialog;
import com.fenneno.viewholder.BaseLoginActivityViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login and sign-up screen.
 */
public class LoginActivity extends BaseLoginActivity<BaseLoginActivityViewHolder> {
    private ViewHolder holder;

    private View sign_up_base;
    private View signUpHerebutton;
    private View signUpBase;
    private View secound_permission_base;
    private View signUpbutton;
    private View loginbutton;
    private View logInBase;
    private View number_enterLayout;
    private Button search_text;
    private ImageView signupHere;
    private TextView  signUpErrorMsg;
    private TextView  number_display;
    private TextInputLayout number_enterInputLayout;
    private TextInputEditText number_enterInputText;
    private TextInputLayout sign_up_phoneInputLayout2;
    private View sign_up_phoneLayout2;
    private EditText sign_up_phoneInputText2;
    private TextInputLayout sign_up_mailInputLayout2;
    private View sign_up_mailLayout2;
    private EditText sign_up_mailInputText2;
    private View sign_up_birthdayLayout2;
    private TextInputLayout birthdayInputLayout2;
    private EditText birthdayInputText2;
    private EditText mPassWord;
    private EditText mZipcode;
    private EditText mAddress;
    private EditText mNickName;
    private EditText mJob;
    private LinearLayout mNumberLayout;
    private EditText mMailMagazine;
    private EditText mStore;
    private EditText mAge;
    private EditText mGender;
    private EditText mSiginUpPassWord2;
    private EditText mSiginUpPassWord;
    private EditText mSiginUpMailAddress;
    private EditText mBirthday;
    private EditText mMailAddress;
    private EditText mPhone;
    private EditText mUserName;
    private EditText mUserName2;
    private EditText mUserFuri;
    private EditText mUserFuri2;
    private EditText mReferral;

    private TextView titleTake;
    private TextView membership_number_title;
    private TextView mNumber;
    private TextView member_number;
    private TextView membership_title;
    private TextView permitted_text;
    private TextView permitted_number;
    private TextView permission_text;
    private TextView caution_require_signin;
    private TextView card_explain;
    private TextView login_password_reminder;
    private TextView login_caution_message;
    private View permitted_base;
    private View permission_button;
    private View permissionBase;
    private LinearLayout membership_numberInputLayout;
    private TextView membership_numberInputText;
    private View lineLogInbutton;
    private TextView profileTitle;
    private View skip_button;
    private ImageView closeButton;
    private View camera_button;
    private TextView camera_text;
    private ImageView camera_set;
    private View barcode_layout;
    private ImageView card_image;
    private BarcodeView barcode_view;
    private View camera_alert;
    private TextView login_error_msg;
    private TextView phone_error_Text;
    private TextView mail_error_Text;
    private TextView birthday_error_Text;
    private ImageView login_close;
    private TextInputLayout mSiginUpPassLayout;
    private TextInputLayout mSiginUpPassLayout2;
    private TextInputLayout mZipcodeLayout;
    private TextInputLayout mAddressLayout;
    private TextInputLayout mMailMagazineLayout;
    private RelativeLayout mStoreLayout;
    private TextInputLayout mSiginUpMailLayout;
    private TextInputLayout mNickNameLayout;
    private TextInputLayout mPhoneLayout;
    private TextInputLayout mJobLayout;
    private TextInputLayout mGenderLayout;
    private TextInputLayout mAgeLayout;
    private TextInputLayout mUserLayout;
    private TextInputLayout mUserLayout2;
    private TextInputLayout mFuriLayout;
    private TextInputLayout mFuriLayout2;
    private TextInputLayout mBirthdayLayout;
    private TextInputLayout mMailLayout;
    private TextInputLayout mReferralLayout;
    private TextInputLayout mPassLayout;
    private TextView name_error_Text;
    private TextView furi_error_Text;
    private TextView furi2_error_Text;
    private TextView name2_error_Text;
    private TextView pass_error_Text;
    private TextView pass2_error_Text;
    private TextView gender_error_Text;
    private TextView profession_error_Text;
    private TextView zipcode_error_Text;
    private TextView referral_error_Text;
    private TextView nickname_error_Text;
    private TextView age_error_Text;
    private TextView store_error_Text;
    private TextView address_error_Text;
    private TextView mailMagazine_error_Text;
    private TextView sign_up_zipcode_requisite;
    private TextView sign_up_address_requisite;
    private View sign_up_mailMagazineLayout;
    private TextView sign_up_mailMagazine_requisite;
    private TextView sign_up_store_requisite;
    private TextView sign_up_age_requisite;
    private TextView sign_up_birthday_requisite;
    private TextView sign_up_phone_requisite;
    private TextView sign_up_mail_requisite;
    private TextView sign_up_pass2_requisite;
    private TextView sign_up_pass_requisite;
    private TextView sign_up_gender_requisite;
    private TextView sign_up_profession_requisite;
    private TextView sign_up_nickname_requisite;
    private TextView sign_up_furi2_requisite;
    private TextView sign_up_furi_requisite;
    private TextView sign_up_name2_requisite;
    private TextView sign_up_name_requisite;

    /**
     * Holds member_no after a successful sign-up or login.
     */
    private SharedPreferences mPreferences;
    private List<String> shopNameList;
    private List<String> shopIdList;
    private List<String> genderKeyList;
    private List<String> genderValueList;
    private List<String> ageKeyList;
    private List<String> ageValueList;
    private List<String> mailMagazineKeyList;
    private List<String> mailMagazineValueList;

    private String name1;
    private String name2;
    private String furigana1;
    private String furigana2;
    private String nick_name;
    private String job;
    private String zipcode;
    private String mail;
    private String address;
    private String tel;
    /**
     * Membership number from a confirmed match (auth_skip 0). auth_code holds the scanned or typed
     * number when auth_skip is non-zero.
     */
    private String code;
    private String auth_code;
    private int point;
    /**
     * From the intent. 1 triggers a one-time action in onResume and is then reset to 0.
     */
    private int type_api;
    private String birthday;

    /**
     * Values echoed back by the server after a rejected sign-up, used to refill the form.
     */
    private String name_value;
    private String furigana_value;
    private String furigana2_value;
    private String name2_value;
    private String password_value;
    private String password_confirm_value;
    private String gender_value;
    private String job_value;
    private String zipcode_value;
    private String mail_value;
    private String mailMagazine_value;
    private String shop_value;
    private String address_value;
    private String age_value;
    private String phone_value;
    private String birthday_value;
    private String nick_name_value;

    /**
     * Per-field error messages from the server, shown when the matching error flag is "1".
     */
    private String name_error;
    private String name2_error;
    private String furigana_error;
    private String furigana2_error;
    private String password_error;
    private String gender_error;
    private String job_error;
    private String zipcode_error;
    private String mailMagazine_error;
    private String shop_error;
    private String address_error;
    private String age_error;
    private String phone_error;
    private String mail_error;
    private String referral_error;
    private String birthday_error;
    private String nick_name_error;

    /**
     * "1" means required. A null flag (settings not loaded) counts as not required in
     * requiredErrorCheck.
     */
    private String name_required_flag;
    private String furigana_required_flag;
    private String gender_required_flag;
    private String generation_required_flag;
    private String zipcode_required_flag;
    private String mailMagazine_flag;
    private String job_required_flag;
    private String address_required_flag;
    private String tel_required_flag;
    private String referral_error_flag;
    private String birthday_required_flag;
    private String nick_name_required_flag;

    /**
     * "1" marks a field the server rejected. error_flag "0" means success and "1" means field
     * errors.
     */
    private String name_error_flag;
    private String name2_error_flag;
    private String furigana_error_flag;
    private String furigana2_error_flag;
    private String error_flag;
    private String password_error_flag;
    private String gender_error_flag;
    private String job_error_flag;
    private String zipcode_error_flag;
    private String mailMagazine_error_flag;
    private String shop_error_flag;
    private String age_error_flag;
    private String address_error_flag;
    private String phone_error_flag;
    private String mail_error_flag;
    private String login_error_flag;
    private String birthday_error_flag;
    private String nick_name_error_flag;

    /**
     * "0" hides the field. These are set from the form-loading response and again from sign-up
     * responses.
     */
    private String name_display_flag;
    private String furigana_display_flag;
    private String gender_display_flag;
    private String generation_display_flag;
    private String shop_display_flag;
    private String birthday_display_flag;
    private String zipcode_display_flag;
    private String job_display_flag;
    private String address_display_flag;
    private String tel_display_flag;
    private String nick_name_display_flag;
    private String share_code_display_flag;

    private int gender;
    /**
     * Key pair from the takeover settings. The pair is compared without regard to order.
     */
    private int key1;
    private int key2;
    /**
     * Keys chosen in the pickers and sent to the server. The fields show the labels instead.
     */
    private String setAge = "";
    private String setMailMagazine = "";
    private String setStore = "";
    private String setGender = "";
    private String login_error_message;
    private String epark_app_flag;

    private int ancate;

    /**
     * From the intent. 1 makes a found member get linked immediately instead of going to sign-up.
     */
    private int login = 0;

    /**
     * From the takeover settings. 0 requires the membership number plus a second item, and any
     * other value uses the code alone.
     */
    private int auth_skip;

    /**
     * Sets up the login and sign-up screens. Which one is visible next depends on the intent
     * extras and on server settings that arrive later in onApiResultMain.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setViewHolder(new BaseLoginActivityViewHolder<>(this));

        Intent intent = getIntent();

        holder = new ViewHolder(this);

        mPreferences = getSharedPreferences(this);

        // A copy taken once at creation. Some click handlers read Common.epark_app_flag directly
        // instead.
        epark_app_flag = Common.epark_app_flag;

        Log.d("epark_app_flag", "epark_app_flag: " + epark_app_flag);
        // getExtras() is null when the intent has no extras. The NPE is swallowed, and ancate,
        // type_api and login stay 0. A missing key also reads as 0.
        try {
            ancate = intent.getExtras().getInt("ancate");
            type_api = intent.getExtras().getInt("type_api");
            login = intent.getExtras().getInt("login");
        } catch (NullPointerException e) {
        }

        logInBase = findViewById(R.id.loginBase);
        signUpBase = findViewById(R.id.sign_up_base);
        permissionBase = findViewById(R.id.permission_base);
        closeButton = findViewById(R.id.login_close);
        loginbutton = findViewById(R.id.log_in_button);
        lineLogInbutton = findViewById(R.id.line_login_button);
        signUpbutton = findViewById(R.id.sign_up_button);
        signupHere = findViewById(R.id.sign_up_here);
        profileTitle = findViewById(R.id.profile_title);
        login_error_msg = findViewById(R.id.login_error_msg);
        login_password_reminder = findViewById(R.id.login_password_reminder);

        mPassLayout = findViewById(R.id.passInputLayout);
        mMailLayout = findViewById(R.id.mailInputLayout);
        mSiginUpPassLayout = findViewById(R.id.sign_up_passInputLayout);
        mSiginUpPassLayout2 = findViewById(R.id.sign_up_pass2InputLayout);
        mSiginUpMailLayout = findViewById(R.id.sign_up_mailInputLayout);
        mNickNameLayout = findViewById(R.id.nicknameInputLayout);
        mStoreLayout = findViewById(R.id.sign_up_storeInputLayout);
        mReferralLayout = findViewById(R.id.sign_up_referralInputLayout);
        mUserLayout = findViewById(R.id.sign_up_nameInputLayout);
        mUserLayout2 = findViewById(R.id.sign_up_name2InputLayout);
        mFuriLayout = findViewById(R.id.sign_up_furiInputLayout);
        mFuriLayout2 = findViewById(R.id.sign_up_furi2InputLayout);
        mZipcodeLayout = findViewById(R.id.sign_up_zipcodeInputLayout);
        mAddressLayout = findViewById(R.id.sign_up_addressInputLayout);
        mPhoneLayout = findViewById(R.id.sign_up_phoneInputLayout);
        mBirthdayLayout = findViewById(R.id.birthdayInputLayout);
        mGenderLayout = findViewById(R.id.sign_up_genderInputLayout);
        mAgeLayout = findViewById(R.id.sign_up_ageInputLayout);
        mJobLayout = findViewById(R.id.sign_up_professionInputLayout);
        mMailMagazineLayout = findViewById(R.id.sign_up_mailMagazineInputLayout);

        mPassWord = findViewById(R.id.passInputText);
        mMailAddress = findViewById(R.id.mailInputText);
        mSiginUpMailAddress = findViewById(R.id.sign_up_mailInputText);
        mSiginUpPassWord = findViewById(R.id.sign_up_passInputText);
        mSiginUpPassWord2 = findViewById(R.id.sign_up_pass2InputText);
        mNickName = findViewById(R.id.nicknameInputText);
        mStore = findViewById(R.id.sign_up_storeInputText);
        mReferral = findViewById(R.id.sign_up_referralInputText);
        mUserName = findViewById(R.id.sign_up_nameInputText);
        mUserName2 = findViewById(R.id.sign_up_name2InputText);
        mUserFuri = findViewById(R.id.sign_up_furiInputText);
        mUserFuri2 = findViewById(R.id.sign_up_furi2InputText);
        mZipcode = findViewById(R.id.sign_up_zipcodeInputText);
        mAddress = findViewById(R.id.sign_up_addressInputText);
        mPhone = findViewById(R.id.sign_up_phoneInputText);
        mBirthday = findViewById(R.id.birthdayInputText);
        mGender = findViewById(R.id.sign_up_genderInputText);
        mAge = findViewById(R.id.sign_up_ageInputText);
        mJob = findViewById(R.id.sign_up_professionInputText);
        mMailMagazine = findViewById(R.id.sign_up_mailMagazineInputText);

        mail_error_Text = findViewById(R.id.mail_error_Text);
        pass_error_Text = findViewById(R.id.pass_error_Text);
        pass2_error_Text = findViewById(R.id.pass2_error_Text);
        nickname_error_Text = findViewById(R.id.nickname_error_Text);
        store_error_Text = findViewById(R.id.store_error_Text);
        referral_error_Text = findViewById(R.id.referral_error_Text);
        name_error_Text = findViewById(R.id.name_error_Text);
        name2_error_Text = findViewById(R.id.name2_error_Text);
        furi_error_Text = findViewById(R.id.furi_error_Text);
        furi2_error_Text = findViewById(R.id.furi2_error_Text);
        zipcode_error_Text = findViewById(R.id.zipcode_error_Text);
        address_error_Text = findViewById(R.id.address_error_Text);
        phone_error_Text = findViewById(R.id.phone_error_Text);
        birthday_error_Text = findViewById(R.id.birthday_error_Text);
        gender_error_Text = findViewById(R.id.gender_error_Text);
        age_error_Text = findViewById(R.id.age_error_Text);
        profession_error_Text = findViewById(R.id.profession_error_Text);
        mailMagazine_error_Text = findViewById(R.id.mailMagazine_error_Text);

        sign_up_mail_requisite = findViewById(R.id.sign_up_mail_requisite);
        sign_up_pass_requisite = findViewById(R.id.sign_up_pass_requisite);
        sign_up_pass2_requisite = findViewById(R.id.sign_up_pass2_requisite);
        sign_up_nickname_requisite = findViewById(R.id.sign_up_nickname_requisite);
        sign_up_store_requisite = findViewById(R.id.sign_up_store_requisite);
        sign_up_name_requisite = findViewById(R.id.sign_up_name_requisite);
        sign_up_name2_requisite = findViewById(R.id.sign_up_name2_requisite);
        sign_up_furi_requisite = findViewById(R.id.sign_up_furi_requisite);
        sign_up_furi2_requisite = findViewById(R.id.sign_up_furi2_requisite);
        sign_up_zipcode_requisite = findViewById(R.id.sign_up_zipcode_requisite);
        sign_up_address_requisite = findViewById(R.id.sign_up_address_requisite);
        sign_up_phone_requisite = findViewById(R.id.sign_up_phone_requisite);
        sign_up_birthday_requisite = findViewById(R.id.sign_up_birthday_requisite);
        sign_up_gender_requisite = findViewById(R.id.sign_up_gender_requisite);
        sign_up_age_requisite = findViewById(R.id.sign_up_age_requisite);
        sign_up_profession_requisite = findViewById(R.id.sign_up_profession_requisite);

        sign_up_base = findViewById(R.id.sign_up_base);

        sign_up_mailMagazine_requisite = findViewById(R.id.sign_up_mailMagazine_requisite);

        caution_require_signin = findViewById(R.id.caution_require_signin);

        signUpErrorMsg = findViewById(R.id.sign_up_error_message);

        sign_up_mailMagazineLayout = findViewById(R.id.sign_up_mailMagazineLayout);

        login_caution_message = findViewById(R.id.login_caution_message);
        permission_button = findViewById(R.id.permission_button);

        barcode_layout = findViewById(R.id.barcode_layout);
        barcode_view = findViewById(R.id.barcode_view);
        card_explain = findViewById(R.id.card_explain);
        card_image = findViewById(R.id.card_image);
        camera_button = findViewById(R.id.camera_button);

        number_enterInputLayout = findViewById(R.id.number_enterInputLayout);
        skip_button = findViewById(R.id.skip_button);
        camera_alert = findViewById(R.id.camera_alert);
        permission_text = findViewById(R.id.permission_text);
        number_enterLayout = findViewById(R.id.number_enterLayout);
        number_display = findViewById(R.id.number_display);

        sign_up_mailInputText2 = findViewById(R.id.sign_up_mailInputText2);
        sign_up_mailInputLayout2 = findViewById(R.id.sign_up_mailInputLayout2);
        sign_up_mailLayout2 = findViewById(R.id.sign_up_mailLayout2);
        sign_up_phoneLayout2 = findViewById(R.id.sign_up_phoneLayout2);
        sign_up_phoneInputText2 = findViewById(R.id.sign_up_phoneInputText2);
        sign_up_birthdayLayout2 = findViewById(R.id.sign_up_birthdayLayout2);
        birthdayInputLayout2 = findViewById(R.id.birthdayInputLayout2);
        birthdayInputText2 = findViewById(R.id.birthdayInputText2);
        membership_title = findViewById(R.id.membership_title);
        secound_permission_base = findViewById(R.id.secound_permission_base);
        camera_text = findViewById(R.id.camera_text);
        membership_numberInputLayout = findViewById(R.id.membership_numberInputLayout);
        membership_numberInputText = findViewById(R.id.membership_numberInputText);
        membership_number_title = findViewById(R.id.membership_number_title);
        number_enterInputText = findViewById(R.id.number_enterInputText);
        search_text = findViewById(R.id.search_text);
        login_close = findViewById(R.id.login_close);
        permitted_base = findViewById(R.id.permitted_base);
        permission_text = findViewById(R.id.permission_text);
        permitted_number = findViewById(R.id.permitted_number);
        titleTake = findViewById(R.id.title_takeover);

        if (Common.login_page_message != null) {
            login_caution_message.setText(Common.login_page_message);
        }

        // The caution message is hidden for epark_app_flag "1" and for any locale other than JA,
        // even when Common supplies a text.
        if (epark_app_flag.equals("1")) {
            login_caution_message.setVisibility(View.GONE);
        }

        if (Util.getLocale() != JaldazaLocale.JA) {
            login_caution_message.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LoginActivity.this.doBack();
            }
        });

        lineLogInbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        signupHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveToPermissionPage();
            }
        });

        signUpbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All required fields must be filled before the confirm dialog appears. The dialog
                // shows the mail address being registered.
                if (requiredErrorCheck()) {
                    YesNoDialog summary_Dialog = new YesNoDialog(LoginActivity.this);
                    summary_Dialog.setTitleVisibility(false)
                            .setContent(getString(R.string.login_register_message) + "\n" + mSiginUpMailAddress.getText())
                            .setNegativeButton(getString(R.string.common_modify), null)
                            .setPositiveButton("OK", new YesNoDialog.OnClickListener() {
                                @Override
                                public void onClick() {
                                    // epark_app_flag "1" posts to the pmmember endpoint, and any
                                    // other value to the standard one.
                                    if (epark_app_flag.equals("1")) {
                                        eparkSignUp();
                                    } else {
                                        SignUp();
                                    }
                                }
                            }).show();
                } else {
                    signUpErrorMsg.setVisibility(View.VISIBLE);
                    signUpErrorMsg.setText(R.string.login_not_input);// 入力がされていない場合、登録出来ない
                }
            }
        });

        login_password_reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (epark_app_flag.equals("1")) {
                    // The reminder URL comes from config. An empty one leads only to a toast
                    // asking for an app restart.
                    if (getConfig().riraku_reminder_url.isEmpty()) {
                        Toast.makeText(getBaseActivity(), "アプリを再起動してください", Toast.LENGTH_SHORT).show();
                    } else {
                        gotoFunction(Function.WEB_SITE, getWebInfoBundle(getConfig().riraku_reminder_url, getString(R.string.setting_passwordchg_reissue_text)));
                    }
                } else {
                    Intent intent = new Intent(LoginActivity.this, NewPassWordActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
                }
            }
        });

        if (epark_app_flag.equals("1")) {
            login_password_reminder.setVisibility(View.VISIBLE);
        } else {
            login_password_reminder.setVisibility(View.VISIBLE);
        }

        loginbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous login error is hidden before validation, so an old message never
                // stays next to new field errors.
                login_error_msg.setVisibility(View.GONE);
                if (loginRequiredErrorCheck()) {
                    if (Common.epark_app_flag.equals("1")) {
                        Log.d("eparkLogIn", "eparkLogIn" + Common.epark_app_flag);
                        eparkLogIn();
                    } else {
                        Log.d("NoteparkLogIn", "eparkLogIn" + Common.epark_app_flag);
                        LogIn();
                    }
                }
            }
        });

        skip_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both paths save skip = true. With ancate == 1 a new task is started without this
                // screen behind it. Otherwise the number field is cleared and sign-up opens
                // without a membership number.
                if (ancate == 1) {
                    SharedPreferences.Editor editor = getSharedPreferences().edit();
                    editor.putBoolean("skip", true);
                    editor.apply();
                    Intent intent = new Intent(LoginActivity.this, AncateActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    membership_numberInputLayout.setVisibility(View.GONE);
                    membership_numberInputText.setText("");
                    membership_number_title.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = getSharedPreferences().edit();
                    editor.putBoolean("skip", true);
                    editor.apply();
                    moveToSignUpPage();
                }

            }
        });

        mPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field error is cleared on typing but not set again when the field is
                // emptied. Only the next validation sets it.
                if (s.length() > 0) {
                    mPassLayout.setError(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mPassWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only DONE starts login, but returning true consumes every editor action of this
                // field.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login_error_msg.setVisibility(View.GONE);
                    if (loginRequiredErrorCheck()) {
                        //ログイン
                        if (Common.epark_app_flag.equals("1")) {
                            eparkLogIn();
                        } else {
                            LogIn();
                        }
                    }
                }
                return true;
            }
        });

        mMailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mMailLayout.setError(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mSiginUpMailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mSiginUpMailAddress.setBackground(getDrawable(R.drawable.shape_rounded));
                    mail_error_Text.setText(null);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mSiginUpPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mSiginUpPassWord.setBackground(getDrawable(R.drawable.shape_rounded));
                    pass_error_Text.setText(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mSiginUpPassWord2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mSiginUpPassWord2.setBackground(getDrawable(R.drawable.shape_rounded));
                    pass2_error_Text.setText(null);
                }
                // A mismatch is shown only once the confirmation is at least as long as the
                // password. With password "abcd", typing "abc" shows nothing, "abcx" shows the
                // error, and "abcd" clears it.
                if (s.length() >= mSiginUpPassWord.getText().length()) {
                    if (!s.toString().equals(mSiginUpPassWord.getText().toString())) {
                        mSiginUpPassWord2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                        pass2_error_Text.setText(getString(R.string.passwords_do_not_match));
                    } else {
                        mSiginUpPassWord2.setBackground(getDrawable(R.drawable.shape_rounded));
                        pass2_error_Text.setText(null);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mNickName.setBackground(getDrawable(R.drawable.shape_rounded));
                    nickname_error_Text.setText(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mStore.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mStore.setBackground(getDrawable(R.drawable.shape_rounded));
                    store_error_Text.setText(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mUserName.setBackground(getDrawable(R.drawable.shape_rounded));
                    name_error_Text.setText(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mUserName2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mUserName2.setBackground(getDrawable(R.drawable.shape_rounded));
                    name2_error_Text.setText(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mUserFuri.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mUserFuri.setBackground(getDrawable(R.drawable.shape_rounded));
                    furi_error_Text.setText(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mUserFuri2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mUserFuri2.setBackground(getDrawable(R.drawable.shape_rounded));
                    furi2_error_Text.setText(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mZipcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mZipcode.setBackground(getDrawable(R.drawable.shape_rounded));
                    zipcode_error_Text.setText(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mAddress.setBackground(getDrawable(R.drawable.shape_rounded));
                    address_error_Text.setText(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mPhone.setBackground(getDrawable(R.drawable.shape_rounded));
                    phone_error_Text.setText(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mBirthday.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mBirthday.setBackground(getDrawable(R.drawable.shape_rounded));
                    birthday_error_Text.setText(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mGender.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mGender.setBackground(getDrawable(R.drawable.shape_rounded));
                    gender_error_Text.setText(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mAge.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mAge.setBackground(getDrawable(R.drawable.shape_rounded));
                    age_error_Text.setText(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mJob.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mJob.setBackground(getDrawable(R.drawable.shape_rounded));
                    profession_error_Text.setText(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
                datePickerDialogFragment.setYearminus(30);
                datePickerDialogFragment.setView(mBirthday);
                datePickerDialogFragment.show(getSupportFragmentManager(), "datePicker");
            }
        });
                mAge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> values = null;

                        // The age list exists only after a settings response with
                        // generation_display_flag "1". In any other case the tap does nothing.
                        if ("1".equals(generation_display_flag)) {
                            values = ageValueList;
                        }

                        if (values == null) return;

                        ArrayAdapter<String> adapter = new ArrayAdapter<>(LoginActivity.this, android.R.layout.simple_list_item_1, values);

                        new SpinnerDialog(LoginActivity.this).setTitle(getString(R.string.age)).setContentVisibility(false).setListView(adapter)
                                .setOnClickListener(new SpinnerDialog.OnClickListener() {
                                    @Override
                                    public void onClick(Object given, int which) {
                                        Log.d("", "");
                                        // Labels and keys were added in the same loop, so the
                                        // tapped index selects the matching key that is sent as
                                        // "generation".
                                        mAge.setText(ageValueList.get(which));
                                        setAge = ageKeyList.get(which);
                                    }
                                }).show();

                    }
                });
        mGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> values = null;

                if ("1".equals(gender_display_flag)) {
                    values = genderValueList;
                }

                if (values == null) return;

                ArrayAdapter<String> adapter = new ArrayAdapter<>(LoginActivity.this, android.R.layout.simple_list_item_1, values);

                new SpinnerDialog(LoginActivity.this).setTitle(getString(R.string.sex)).setContentVisibility(false).setListView(adapter)
                        .setOnClickListener(new SpinnerDialog.OnClickListener() {
                            @Override
                            public void onClick(Object given, int which) {
                                Log.d("", "");
                                mGender.setText(genderValueList.get(which));
                                setGender = genderKeyList.get(which);
                            }
                        }).show();
            }
        });

        mStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> values = null;

                // Opens only when shops are shown. The stored value is the shop id, not the name.
                if ("1".equals(shop_display_flag)) {
                    values = shopNameList;
                }

                if (values == null) return;

                ArrayAdapter<String> adapter = new ArrayAdapter<>(LoginActivity.this, android.R.layout.simple_list_item_1, values);

                new SpinnerDialog(LoginActivity.this).setTitle(getString(R.string.shop_selected)).setContentVisibility(false).setListView(adapter)
                        .setOnClickListener(new SpinnerDialog.OnClickListener() {
                            @Override
                            public void onClick(Object given, int which) {
                                Log.d("", "");
                                mStore.setText(shopNameList.get(which));
                                setStore = shopIdList.get(which);
                            }
                        }).show();
            }
        });

        holder.pm_login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches from the riraku layout to the general login layout within this screen.
                holder.general_login_main.setVisibility(View.VISIBLE);
                holder.riraku_login_main.setVisibility(View.GONE);
            }
        });

        holder.epark_login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands login to the LOGIN_EPARK function and closes this screen.
                gotoFunction(Function.LOGIN_EPARK);
                finish();
            }
        });


        // The "sign up here" banner follows Common.displaySignUpFlag.
        if (Common.displaySignUpFlag) {
                        signupHere.setVisibility(View.VISIBLE);
        } else {
                        signupHere.setVisibility(View.GONE);
        }

        // 端末の幅を取得
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        Point size = new Point();
        disp.getRealSize(size);
        int width = size.x;

        if (Common.new_member_banner_image != null && !Common.new_member_banner_image.equals("")) {
            // The banner is scaled to the screen width minus 50 px, at a 340:80 ratio. A 1080 px
            // wide screen gives 1030 x 242 (integer division).
            Picasso.with(this)
                    .load(Common.new_member_banner_image)
                    .resize(width - 50, (width - 50) * 80 / 340)
                    .into(signupHere);
        }

        mMailMagazine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Label order must match mailMagazineKeyList ("1" then "0"). Those lists are
                // filled only by eparkLoadProfileItems.
                List<String> values = Arrays.asList(getString(R.string.subscribe_mailmagazine),
                        getString(R.string.does_not_subscribe_mailmagazine));

                Log.d("mMailMagazine: array", "" + values);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(LoginActivity.this, android.R.layout.simple_list_item_1, values);
                new SpinnerDialog(LoginActivity.this).setTitle(getString(R.string.mailmagazine_desire)).setContentVisibility(false).setListView(adapter)
                        .setOnClickListener(new SpinnerDialog.OnClickListener() {
                            @Override
                            public void onClick(Object given, int which) {
                                Log.d("", "");

                                mMailMagazine.setText(mailMagazineValueList.get(which));

                                setMailMagazine = mailMagazineKeyList.get(which);

                            }
                        }).show();
            }
        });

        // ログインページをドロワーから読み込んだ場合の対応
        String isFromDrawerLoginPage = getIntent().getStringExtra("isFromDrawerLoginPageButton");
        Log.d("isFromDrawerLoginPage", "" + isFromDrawerLoginPage);
        // "1" hides the caution, any other value shows it, and a missing extra leaves the layout
        // default.
        if (isFromDrawerLoginPage != null) {
            if (isFromDrawerLoginPage.equals("1")) {
                caution_require_signin.setVisibility(View.GONE);
            } else {
                caution_require_signin.setVisibility(View.VISIBLE);
            }
        }

        //ログインが必須の場合にメッセージのみを表示する
        if (getConfig().isRequiredLoginApp) {
            caution_require_signin.setText(R.string.login_caution_required_app);
            // INVISIBLE keeps the button's space, so the header layout does not shift when login
            // is required.
            closeButton.setVisibility(View.INVISIBLE);
        }

        boolean isDirectSignUp = getIntent().getBooleanExtra("directSignUp",false);

        // directSignUp skips the takeover flow and opens the empty sign-up form at once.
        if (isDirectSignUp) {
            membership_numberInputLayout.setVisibility(View.GONE);
            membership_numberInputText.setText("");
            moveToSignUpPage();
        }
    }

    /**
     * Starts continuous scanning. The first result moves to the second step or the next screen,
     * depending on auth_skip and the key pair.
     */
    private void startDecoding() {

        barcode_view.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                final String brString = result.getText();

                // Decoding stops at the first result, so each call to startDecoding handles one
                // code only. Scanning again requires another tap on the camera button.
                barcode_view.stopDecoding();
                permissionBase.setVisibility(View.GONE);
                secound_permission_base.setVisibility(View.VISIBLE);
                barcode_layout.setVisibility(View.GONE);


                // auth_skip comes from the last MemberGetSettingTask result. A value of 0 means
                // the scanned code must be confirmed with a second item (mail, phone or birthday).
                // Any other value uses the code alone.
                if (auth_skip == 0) {
                    // key1/key2 are compared as an unordered pair, the same way as in
                    // onApiResultMain. A scanned code together with a pair not listed here only
                    // switches screens and wires no search action.
                    if ((key1 == 1 && key2 == 2) || (key1 == 2 && key2 == 1)) { // 1=入会2=メール

                        // An empty scan result shows nothing further for the mail pair.
                        if (!brString.isEmpty()) {
                            permissionBase.setVisibility(View.GONE);
                            secound_permission_base.setVisibility(View.VISIBLE);
                            number_display.setText(brString);
                            number_display.setVisibility(View.VISIBLE);
                            membership_title.setVisibility(View.VISIBLE);
                            sign_up_mailLayout2.setVisibility(View.VISIBLE);
                            sign_up_birthdayLayout2.setVisibility(View.GONE);
                            sign_up_phoneLayout2.setVisibility(View.GONE);

                            // Clears mail typed for an earlier scan, so it is not paired with the
                            // new code.
                            if (!sign_up_mailInputText2.getText().toString().isEmpty()) {
                                sign_up_mailInputText2.setText("");
                            }

                            // setOnClickListener replaces the listener from any earlier scan. The
                            // search button therefore always sends the most recent brString.
                            search_text.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {

                                        // Same gate as the number-entry paths. "count" and
                                        // "future_day" are written only by the MemberAuthTask
                                        // failure branch in onApiResultMain.
                                        long today = Calendar.getInstance().getTimeInMillis();
                                        int count = getSharedPreferences().getInt("count", 0);
                                        if (today > getSharedPreferences().getLong("future_day", 0)) {
                                            if (!brString.equals("") && brString != null && !(sign_up_mailInputText2.getText().toString().equals("")) && (sign_up_mailInputText2.getText().toString()) != null) {
                                                new MemberAuthTask.Builder(getBaseActivity())
                                                        .setCode(brString)
                                                        .setMail(sign_up_mailInputText2.getText().toString())
                                                        .build()
                                                        .startTask();
                                            } else {
                                                sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                mail_error_Text.setText("＊入力されていない項目があります。");
                                            }
                                        } else {
                                            if (count <= 4) {
                                                if (!brString.equals("") && brString != null && !(sign_up_mailInputText2.getText().toString().equals("")) && (sign_up_mailInputText2.getText().toString()) != null) {
                                                    new MemberAuthTask.Builder(getBaseActivity())
                                                            .setCode(brString)
                                                            .setMail(sign_up_mailInputText2.getText().toString())
                                                            .build()
                                                            .startTask();
                                                } else {
                                                    sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                    mail_error_Text.setText("＊入力されていない項目があります。");
                                                }
                                            } else {
                                                // Shown when the current day's failures have reached
                                                // 5. Nothing is sent.
                                                showOkDialog("時間をおいてから再度お試しください");
                                            }
                                        }
                                    } catch (Exception e) {
                                        // If reading the counters throws, the lookup is still
                                        // sent, without the attempt limit.
                                        if (!brString.equals("") && brString != null && !(sign_up_mailInputText2.getText().toString().equals("")) && (sign_up_mailInputText2.getText().toString()) != null) {
                                            new MemberAuthTask.Builder(getBaseActivity())
                                                    .setCode(brString)
                                                    .setMail(sign_up_mailInputText2.getText().toString())
                                                    .build()
                                                    .startTask();
                                        } else {
                                            sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                            mail_error_Text.setText("＊入力されていない項目があります。");
                                        }
                                    }


                                }
                            });
                        }
                    } else if ((key1 == 1 && key2 == 3) || (key1 == 3 && key2 == 1)) { // 3=携帯

                        if (!brString.equals("") && brString != null) {
                            permissionBase.setVisibility(View.GONE);
                            secound_permission_base.setVisibility(View.VISIBLE);
                            number_display.setText(brString);
                            number_display.setVisibility(View.VISIBLE);
                            membership_title.setVisibility(View.VISIBLE);
                            sign_up_phoneLayout2.setVisibility(View.VISIBLE);

                            if (!sign_up_phoneInputText2.getText().toString().isEmpty()) {
                                sign_up_phoneInputText2.setText("");
                            }

                            sign_up_mailLayout2.setVisibility(View.GONE);
                            sign_up_birthdayLayout2.setVisibility(View.GONE);

                            search_text.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {

                                        long today = Calendar.getInstance().getTimeInMillis();
                                        int count = getSharedPreferences().getInt("count", 0);

                                        if (today > getSharedPreferences().getLong("future_day", 0)) {

                                            if (!brString.equals("") && brString != null && !(sign_up_phoneInputText2.getText().toString().equals("")) && (sign_up_phoneInputText2.getText().toString()) != null) {
                                                new MemberAuthTask.Builder(getBaseActivity())
                                                        .setCode(brString)
                                                        .setTel(sign_up_phoneInputText2.getText().toString())
                                                        .build()
                                                        .startTask();
                                            } else {
                                                sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                phone_error_Text.setText("＊入力されていない項目があります。");
                                            }

                                        } else {

                                            if (count <= 4) {
                                                if (!brString.equals("") && number_enterInputText.getText().toString() != null && !(sign_up_phoneInputText2.getText().toString().equals("")) && sign_up_phoneInputText2.getText().toString() != null) {
                                                    new MemberAuthTask.Builder(getBaseActivity())
                                                            .setCode(brString)
                                                            .setTel(sign_up_phoneInputText2.getText().toString())
                                                            .build()
                                                            .startTask();
                                                } else {
                                                    sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                    phone_error_Text.setText("＊入力されていない項目があります。");
                                                }
                                            } else {
                                                showOkDialog("時間をおいてから再度お試しください");
                                            }
                                        }
                                    } catch (Exception e) {
                                        if (!brString.equals("") && brString != null && !(sign_up_phoneInputText2.getText().toString().equals("")) && (sign_up_phoneInputText2.getText().toString()) != null) {
                                            new MemberAuthTask.Builder(getBaseActivity())
                                                    .setCode(brString)
                                                    .setTel(sign_up_phoneInputText2.getText().toString())
                                                    .build()
                                                    .startTask();
                                        } else {
                                            sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                            phone_error_Text.setText("＊入力されていない項目があります。");
                                        }

                                    }

                                }
                            });
                        }
                    } else if ((key1 == 1 && key2 == 4) || (key1 == 4 && key2 == 1)) { // 4=生年月日

                        if (!brString.equals("") && brString != null) {
                            permissionBase.setVisibility(View.GONE);
                            secound_permission_base.setVisibility(View.VISIBLE);
                            number_display.setText(brString);
                            number_display.setVisibility(View.VISIBLE);
                            membership_title.setVisibility(View.VISIBLE);
                            sign_up_birthdayLayout2.setVisibility(View.VISIBLE);

                            if (!birthdayInputText2.getText().toString().isEmpty()) {
                                birthdayInputText2.setText("");
                            }

                            sign_up_mailLayout2.setVisibility(View.GONE);
                            sign_up_phoneLayout2.setVisibility(View.GONE);
                            // Cleared a second time after the earlier check. This also covers a
                            // field holding text that the check treats as empty.
                            birthdayInputText2.setText("");
                            // Clears the error background as soon as a date is filled in.
                            birthdayInputText2.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    if (s.length() > 0) {
                                        birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded));
                                    }
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                            birthdayInputText2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
                                    datePickerDialogFragment.setYearminus(30);
                                    datePickerDialogFragment.setView(birthdayInputText2);
                                    datePickerDialogFragment.show(getSupportFragmentManager(), "datePicker");
                                }
                            });

                            search_text.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        long today = Calendar.getInstance().getTimeInMillis();
                                        int count = getSharedPreferences().getInt("count", 0);

                                        if (today > getSharedPreferences().getLong("future_day", 0)) {
                                            if (!brString.equals("") && brString != null && !(birthdayInputText2.getText().toString().equals("")) && birthdayInputText2.getText().toString() != null) {
                                                new MemberAuthTask.Builder(getBaseActivity())
                                                        .setCode(brString)
                                                        .setBirthday(birthdayInputText2.getText().toString())
                                                        .build()
                                                        .startTask();
                                            } else {
                                                birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                birthday_error_Text.setText("入力されていない項目があります。");
                                            }
                                        } else {

                                            if (count <= 4) {
                                                if (!brString.equals("") && brString != null && !(birthdayInputText2.getText().toString().equals("")) && birthdayInputText2.getText().toString() != null) {
                                                    new MemberAuthTask.Builder(getBaseActivity())
                                                            .setCode(brString)
                                                            .setBirthday(birthdayInputText2.getText().toString())
                                                            .build()
                                                            .startTask();
                                                } else {
                                                    birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                    birthday_error_Text.setText("入力されていない項目があります。");
                                                }
                                            } else {
                                                showOkDialog("時間をおいてから再度お試しください");
                                            }
                                        }
                                    } catch (Exception e) {
                                        if (!brString.equals("") && brString != null && !(birthdayInputText2.getText().toString().equals("")) && birthdayInputText2.getText().toString() != null) {
                                            new MemberAuthTask.Builder(getBaseActivity())
                                                    .setCode(brString)
                                                    .setBirthday(birthdayInputText2.getText().toString())
                                                    .build()
                                                    .startTask();
                                        } else {
                                            birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                            birthday_error_Text.setText("入力されていない項目があります。");
                                        }
                                    }
                                }
                            });
                        }
                    }
                } else {

                    // auth_code is what moveToSignUpPage and the sign-up success step use when
                    // auth_skip is non-zero.
                    auth_code = brString;

                    // login == 1 comes from the launching intent. The code is then linked at once
                    // (do_link 1) and no sign-up page is shown.
                    if (login == 1) {
                        new MemberAuthTask.Builder(getBaseActivity())
                                .setCode(auth_code)
                                .setDo_link(1)
                                .build()
                                .startTask();
                    } else {
                        // isAncate sends the code on to AncateActivity. Otherwise the sign-up form
                        // opens with auth_code shown as the membership number.
                        if (getConfig().isAncate) {
                            Intent intent = new Intent(LoginActivity.this, AncateActivity.class);
                            // extra の追加
                            if (!auth_code.isEmpty()) {
                                // The code is passed on only when it is non-empty. An empty scan
                                // starts the next screen without the extra.
                                intent.putExtra("code", auth_code);
                            }
                            startActivity(intent);
                        } else {
                            moveToSignUpPage();
                        }
                    }
                }
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }
        });
    }

    /**
     * Decides the visible login variant each time the screen returns. With no network nothing
     * changes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Returns before the type_api actions below, so they stay pending until a resume with
        // network.
        if (!Checker.isNetworkConnected(LoginActivity.this))
            return;

        // epark_app_flag "1" shows the riraku layout, and any other value shows the general one.
        if (epark_app_flag.equals("1")) { // リラクのログイン画面
            holder.general_login_main.setVisibility(View.GONE);
            holder.riraku_login_main.setVisibility(View.VISIBLE);
        } else {  // 通常ログイン画面
            holder.riraku_login_main.setVisibility(View.GONE);
            if (getConfig().isAncate) {
                if (type_api == 1) {
                    moveToPermissionPage();
                    // type_api is reset after one use, so later resumes do not reopen the
                    // permission flow.
                    type_api = 0;
                }
            } else {
                if (login == 1) {
                    if (type_api == 1) {
                        // Mode 2 asks for takeover settings again. The result goes through
                        // onApiResultMain.
                        new MemberGetSettingTask(getBaseActivity(), 2).startTask();
                        type_api = 0;
                    }
                } else {
                    holder.general_login_main.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the scanner view when the activity leaves the foreground.
        barcode_view.pause();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Restarts this activity with its original intent and no animation. The network failure paths
     * use it to reset the screen.
     */
    public void reload() {
        Intent intent = getIntent();
        // Transitions are turned off before finish and again before startActivity, so neither the
        // close nor the reopen animates.
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * 会員登録のリクエスト
     */
    protected void SignUp() {

        // ANDROID_ID identifies the device to the server together with app_id. The same pair is
        // sent by every request in this class.
        @SuppressLint("HardwareIds") String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String appId= this.getResources().getString(R.string.app_id);

        // No gender was picked in the dialog. The int gender is used instead: 0 unless a matched
        // member supplied 1 or 2. For example, an untouched form sends "0".
        if (setGender.isEmpty()) {

            setGender = String.valueOf(gender);

        }

        Log.d("post", "setStore:" + setStore +" setGender:" + setGender +" setAge:" + setAge + " mBirthday.getText().toString()" + mBirthday.getText().toString());
        // gender, generation and shop send the keys chosen in the pickers (setGender, setAge,
        // setStore), not the labels shown in the fields.
        FormBody body = new FormBody.Builder()
                .add("app_id", appId)
                .add("device_id", deviceId)
                .add("mail", mSiginUpMailAddress.getText().toString())
                .add("password", mSiginUpPassWord.getText().toString())
                .add("password_confirm", mSiginUpPassWord2.getText().toString())
                .add("nick_name", mNickName.getText().toString())
                .add("shop", setStore)
                .add("coupon_code", mReferral.getText().toString())
                .add("name1", mUserName.getText().toString())
                .add("name2", mUserName2.getText().toString())
                .add("furigana1", mUserFuri.getText().toString())
                .add("furigana2", mUserFuri2.getText().toString())
                .add("zipcode", mZipcode.getText().toString())
                .add("address", mAddress.getText().toString())
                .add("tel", mPhone.getText().toString())
                .add("birthday", mBirthday.getText().toString())
                .add("gender", setGender)
                .add("generation", setAge)
                .add("job", mJob.getText().toString())
                .build();
        HttpUrl url = new HttpUrl.Builder()
                .scheme("https")
                .host("service.example")
                .addPathSegment("index.php")
                .addPathSegment("services")
                .addPathSegment("member")
                .addPathSegment("create_member")
                .build();
        Headers headers = Headers.of("Accept", "application/json");
        Log.d("Url", "CREATE_MEMBER : create_member");
        Log.d("request", "CREATE_MEMBER : " + appId + ":" + deviceId);

        showProgressDialog();

        // The callbacks can run off the UI thread. Every view change in them goes through
        // runOnUiThread.
        AsyncOkHttpClient.post(url, headers, body, new AsyncOkHttpClient.Callback() {

            @Override
            public void onFailure(Response response, Throwable throwable) {

                dismissProgressDialog();

                // A transport failure restarts the activity, which discards everything typed into
                // the form.
                reload();
            }

            @Override
            public void onSuccess(Response response, String string) {

                try {

                    // the response echoes the entered password, so its body is not logged
                    Log.d("response", "SignUp");

                    JSONObject jsonObject = new JSONObject(string);

                    String error = jsonObject.getString("error_code");

                    if (error == null) {

                        return;
                    }

                    // Only code "200" is read. Any other code leaves all flags and values from
                    // before, and the UI step below acts on those.
                    switch (error) {

                        case "200":

                            JSONObject data = jsonObject.getJSONObject("data");

                            // Every error_*_flag and value below is required by getString. A
                            // single missing key throws, and the whole parse stops at that point.
                            error_flag = data.getString("error_flag");
                            mail_error_flag = data.getString("error_mail_flag");
                            password_error_flag = data.getString("error_password_flag");
                            nick_name_error_flag = data.getString("error_nick_name_flag");
                            shop_error_flag = data.getString("error_shop_flag");
                            referral_error_flag = data.getString("error_coupon_code_flag");
                            name_error_flag = data.getString("error_name1_flag");
                            name2_error_flag = data.getString("error_name2_flag");
                            furigana_error_flag = data.getString("error_furigana1_flag");
                            furigana2_error_flag = data.getString("error_furigana2_flag");
                            zipcode_error_flag = data.getString("error_zipcode_flag");
                            address_error_flag = data.getString("error_address_flag");
                            phone_error_flag = data.getString("error_tel_flag");
                            birthday_error_flag = data.getString("error_birthday_flag");
                            age_error_flag = data.getString("error_generation_flag");
                            gender_error_flag = data.getString("error_gender_flag");
                            job_error_flag = data.getString("error_job_flag");
                            mail_error = data.getString("error_mail");
                            password_error = data.getString("error_password");
                            nick_name_error = data.getString("error_nick_name");
                            shop_error = data.getString("error_shop");
                            referral_error = data.getString("error_coupon_code");
                            name_error = data.getString("error_name1");
                            name2_error = data.getString("error_name2");
                            furigana_error = data.getString("error_furigana1");
                            furigana2_error = data.getString("error_furigana2");
                            zipcode_error = data.getString("error_zipcode");
                            address_error = data.getString("error_address");
                            phone_error = data.getString("error_tel");
                            birthday_error = data.getString("error_birthday");
                            age_error = data.getString("error_generation");
                            gender_error = data.getString("error_gender");
                            job_error = data.getString("error_job");

                            // The shop list is rebuilt only when shop_display_flag is "1".
                            // Otherwise the list from an earlier response stays in place.
                            shop_display_flag = data.getString("shop_display_flag");
                            if (shop_display_flag.equals("1")) {

                                Log.d("shop_display_flag", "shop_display_flag : " + shop_display_flag);
                                JSONArray ShopArray = data.getJSONArray("shop_list");

                                shopNameList = new ArrayList<>();
                                shopIdList = new ArrayList<>();

                                // Names and ids are added in the same loop, so index i of the
                                // picker matches index i of shopIdList.
                                for(int j=0; j<ShopArray.length(); j++) {

                                    shopNameList.add(ShopArray.getJSONObject(j).get("shop_name").toString());
                                    shopIdList.add(ShopArray.getJSONObject(j).get("id").toString());
                                }
                            }

                            nick_name_display_flag = data.getString("nick_name_display_flag");
                            nick_name_required_flag = data.getString("nick_name_required_flag");
                            name_display_flag = data.getString("name_display_flag");
                            name_required_flag = data.getString("name_required_flag");
                            furigana_display_flag = data.getString("furigana_display_flag");
                            furigana_required_flag = data.getString("furigana_required_flag");
                            zipcode_display_flag = data.getString("zipcode_display_flag");
                            zipcode_required_flag = data.getString("zipcode_required_flag");
                            address_display_flag = data.getString("address_display_flag");
                            address_required_flag = data.getString("address_required_flag");
                            tel_display_flag = data.getString("tel_display_flag");
                            tel_required_flag = data.getString("tel_required_flag");
                            birthday_display_flag = data.getString("birthday_display_flag");
                            birthday_required_flag = data.getString("birthday_required_flag");
                            gender_display_flag = data.getString("gender_display_flag");
                            gender_required_flag = data.getString("gender_required_flag");

                            if (gender_display_flag.equals("1")) {

                                Log.d("gender_display_flag", "gender_display_flag : " + gender_display_flag);
                                JSONArray GenderArray = data.getJSONArray("gender_list");

                                genderKeyList = new ArrayList<>();
                                genderValueList = new ArrayList<>();

                                for (int j = 0; j < GenderArray.length(); j++) {

                                    genderKeyList.add(GenderArray.getJSONObject(j).get("key").toString());
                                    genderValueList.add(GenderArray.getJSONObject(j).get("value").toString());
                                }
                            }

                            generation_display_flag = data.getString("generation_display_flag");
                            generation_required_flag = data.getString("generation_required_flag");

                            if (generation_display_flag.equals("1")) {

                                Log.d("generation_display_flag", "generation_display_flag : " + generation_display_flag);
                                JSONArray AgeArray = data.getJSONArray("generation_list");

                                ageKeyList = new ArrayList<>();
                                ageValueList = new ArrayList<>();

                                for (int j = 0; j < AgeArray.length(); j++) {

                                    ageKeyList.add(AgeArray.getJSONObject(j).get("key").toString());
                                    ageValueList.add(AgeArray.getJSONObject(j).get("value").toString());
                                }
                            }

                            job_display_flag = data.getString("job_display_flag");
                            job_required_flag = data.getString("job_required_flag");

                            mail_value = data.getString("mail_value");
                            password_value = data.getString("password_value");
                            password_confirm_value = data.getString("password_confirm_value");
                            nick_name_value = data.getString("nick_name_value");
                            shop_value = data.getString("shop_value");
                            name_value = data.getString("name1_value");
                            name2_value = data.getString("name2_value");
                            furigana_value = data.getString("furigana1_value");
                            furigana2_value = data.getString("furigana2_value");
                            zipcode_value = data.getString("zipcode_value");
                            address_value = data.getString("address_value");
                            phone_value = data.getString("tel_value");
                            birthday_value = data.getString("birthday_value");
                            age_value = data.getString("generation_value");
                            gender_value = data.getString("gender_value");
                            job_value = data.getString("job_value");

                            Log.d("birthday_value", "" + birthday_value);
                            Log.d("gender_value", "" + gender_value);
                            Log.d("age_value", "" + age_value);

                            // member_no is stored only on full success (error_flag "0"). The base
                            // class is expected to read it as the login state.
                            if (error_flag.equals("0")) {

                                SharedPreferences.Editor editor = mPreferences.edit();
                                editor.putString("member_no", data.getString("app_member_id"));
                                editor.apply();
                            }
                            break;
                    }

                } catch (JSONException e) {

                    // A parse error is only printed. The UI step still runs, and a null error_flag
                    // there leads to the failure dialog.
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // "1" means the server rejected the input and sent back the submitted
                        // values with per-field errors. The form is refilled from those values.
                        if("1".equals(error_flag)) {

                            // nick_name_display_flag is not part of this response. It keeps the
                            // value set when the form was loaded by DisplayCreateMemberTask.
                            if (nick_name_display_flag.equals("0") && name_display_flag.equals("0") && furigana_display_flag.equals("0") && zipcode_display_flag.equals("0") && address_display_flag.equals("0") && tel_display_flag.equals("0") && birthday_display_flag.equals("0") && gender_display_flag.equals("0") && generation_display_flag.equals("0") && job_display_flag.equals("0")) {

                                profileTitle.setVisibility(View.GONE);
                            }

                            if (nick_name_display_flag.equals("0")) {

                                mNickNameLayout.setVisibility(View.GONE);

                            }else{

                                mNickName.setText(nick_name_value);
                            }

                            if(name_display_flag.equals("0")){

                                mUserLayout.setVisibility(View.GONE);
                                mUserLayout2.setVisibility(View.GONE);

                            }else{

                                mUserName.setText(name_value);
                                mUserName2.setText(name2_value);
                            }

                            if (furigana_display_flag.equals("0")) {

                                mFuriLayout.setVisibility(View.GONE);
                                mFuriLayout2.setVisibility(View.GONE);

                            }else{

                                mUserFuri.setText(furigana_value);
                                mUserFuri2.setText(furigana2_value);

                            }

                            if(zipcode_display_flag.equals("0")){

                                mZipcodeLayout.setVisibility(View.GONE);

                            }else{

                                mZipcode.setText(zipcode_value);
                            }

                            if(address_display_flag.equals("0")){

                                mAddressLayout.setVisibility(View.GONE);

                            }else{

                                mAddress.setText(address_value);
                            }

                            if(tel_display_flag.equals("0")){

                                mPhoneLayout.setVisibility(View.GONE);

                            }else{

                                mPhone.setText(phone_value);
                            }

                            if (birthday_display_flag.equals("0")) {

                                mBirthdayLayout.setVisibility(View.GONE);

                            } else {

                                mBirthday.setText(birthday_value);
                                Log.d("birthday_value", "" + birthday_value);

                            }

                            if(gender_display_flag.equals("0")){

                                mGenderLayout.setVisibility(View.GONE);
                            }else{

                                // Only the key is restored. mGender keeps whatever text it already
                                // shows.
                                setGender = gender_value;
                                Log.d("gender_value", "" + gender_value);
                            }

                            if (generation_display_flag.equals("0")) {

                                mAgeLayout.setVisibility(View.GONE);

                            } else {

                                setAge = age_value;
                                Log.d("age_value", "" + age_value);
                            }

                            if(job_display_flag.equals("0")){

                                mJobLayout.setVisibility(View.GONE);
                            }else{

                                mJob.setText(job_value);
                            }
                            // The password fields are refilled from the server's echo of the
                            // submitted values.
                            mSiginUpMailAddress.setText(mail_value);
                            mSiginUpPassWord.setText(password_value);
                            mSiginUpPassWord2.setText(password_confirm_value);

                            // Set when any field error below is shown, so that the general error
                            // line appears only together with a field message.
                            boolean signUperror_flag = false;

                            mNickName.setText(nick_name_value);

                            setStore = shop_value;
                            Log.d("shop_value", "" + shop_value);

                            //エラー対応
                            if (mail_error_flag.equals("1")) {

                                mSiginUpMailAddress.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                mail_error_Text.setText(mail_error);
                                signUperror_flag = true;
                            }

                            if (password_error_flag.equals("1")) {

                                mSiginUpPassWord.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                pass_error_Text.setText(password_error);
                                signUperror_flag = true;
                            }

                            if (nick_name_error_flag.equals("1")) {

                                mNickName.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                nickname_error_Text.setText(nick_name_error);
                                signUperror_flag = true;
                            }

                            if (shop_error_flag.equals("1")) {

                                mStore.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                store_error_Text.setText(shop_error);
                                signUperror_flag = true;
                            }

                            if (referral_error_flag.equals("1")) {

                                mReferral.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                referral_error_Text.setText(referral_error);
                                signUperror_flag = true;
                            }

                            if (name_error_flag.equals("1")) {

                                mUserName.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                name_error_Text.setText(name_error);
                                signUperror_flag = true;
                            }

                            if (name2_error_flag.equals("1")) {

                                mUserName2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                name2_error_Text.setText(name2_error);
                                signUperror_flag = true;
                            }

                            if (furigana_error_flag.equals("1")) {

                                mUserFuri.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                furi_error_Text.setText(furigana_error);
                                signUperror_flag = true;
                            }

                            if (furigana2_error_flag.equals("1")) {

                                mUserFuri2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                furi2_error_Text.setText(furigana2_error);
                                signUperror_flag = true;
                            }

                            if (zipcode_error_flag.equals("1")) {

                                mZipcode.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                zipcode_error_Text.setText(zipcode_error);
                                signUperror_flag = true;
                            }

                            if (address_error_flag.equals("1")) {

                                mAddress.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                address_error_Text.setText(address_error);
                                signUperror_flag = true;
                            }

                            if (phone_error_flag.equals("1")) {

                                mPhone.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                phone_error_Text.setText(phone_error);
                                signUperror_flag = true;
                            }

                            if (birthday_error_flag.equals("1")) {

                                mBirthday.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                birthday_error_Text.setText(birthday_error);
                                signUperror_flag = true;
                            }

                            if (age_error_flag.equals("1")) {

                                mAge.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                age_error_Text.setText(age_error);
                                signUperror_flag = true;
                            }
                            if (gender_error_flag.equals("1")) {

                                mGender.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                gender_error_Text.setText(gender_error);
                                signUperror_flag = true;
                            }
                            if (job_error_flag.equals("1")) {

                                mJob.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                profession_error_Text.setText(job_error);
                                signUperror_flag = true;
                            }

                            if (signUperror_flag) {

                                signUpErrorMsg.setVisibility(View.VISIBLE);
                                signUpErrorMsg.setText(R.string.common_errormes);
                            }
                        }

                        // Runs whether or not the response parsed, so the progress dialog never
                        // stays up after a reply.
                        dismissProgressDialog();

                        // Anything other than "0", including a null from a failed parse, counts as
                        // failure.
                        if(!"0".equals(error_flag)) {

                            showOkDialog(getString(R.string.signup_failed));

                        }else{

                            new CheckMarkDialog(LoginActivity.this)
                                    .setText(getString(R.string.login_register))
                                    .setButton(new CheckMarkDialog.OnClickListener() {
                                        @Override
                                        public void onClick() {

                                            doBack();
                                        }
                                    }).show();

                            // The skip flag is read before it is cleared below, so the link step
                            // sees the choice made on the permission screen.
                            boolean first_flg = getSharedPreferences().getBoolean("skip", false);

                            // auth_skip 0: the matched member's code, mail, tel and birthday,
                            // stored when the match was confirmed, are sent together. Otherwise
                            // only the scanned or typed auth_code is sent.
                            if(auth_skip == 0) {

                                if (getConfig().isCoopEnable && !first_flg) {

                                    new MemberAuthTask.Builder(getBaseActivity())
                                            .setCode(code)
                                            .setMail(mail)
                                            .setTel(tel)
                                            .setBirthday(birthday)
                                            .setDo_link(1)
                                            .build()
                                            .startTask();
                                }
                            }else{

                                if (getConfig().isCoopEnable && !first_flg) {

                                    new MemberAuthTask.Builder(getBaseActivity())
                                            .setCode(auth_code)
                                            .setDo_link(1)
                                            .build()
                                            .startTask();
                                }
                            }

                            // The skip flag is cleared after every successful sign-up, so it does
                            // not apply to the next one.
                            SharedPreferences.Editor editor = getSharedPreferences().edit();
                            editor.putBoolean("skip", false);
                            editor.apply();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts mail and password from the login form. Success is decided only by login_error_flag "0"
     * in a "200" reply.
     */
    protected void LogIn(){
/*
** 1.　フロントでログインpostするコード
*/

        //set id,pass,android_id
        String android_id = Settings.Secure.getString(
                getContentResolver(), Settings.Secure.ANDROID_ID);

        //リソースからのapp_idの抽出
        String strAPP_ID = getResources().getString(R.string.app_id);

        // 入力したユーザID、パスワードを設定
        String strPostUserLogin = mMailAddress.getText().toString();
        String strPostPassLogin = mPassWord.getText().toString();


        /**
         *
         * POSTするパラメータの値をセットする
         */
        FormBody formBody = new FormBody.Builder()
                .add("app_id", strAPP_ID)
                .add("device_id", android_id)
                .add("mail",strPostUserLogin)
                .add("password",strPostPassLogin)
                .build();

        // Apiパスのセット
        HttpUrl apiUrl = new HttpUrl.Builder()
                .scheme("https")
                .host("members.example")
                .addPathSegment("index.php")
                .addPathSegment("services")
                .addPathSegment("member")
                .addPathSegment("login")
                .build();

        //Acceptのセット
        Headers postHeader = Headers.of(
                "Accept","application/json"
        );

        Log.d("Url", "LOGIN : " + "login");
        Log.d("request", "LOGIN : "
                + strAPP_ID + ":"
                + android_id
                + "mMailAddress.getText().toString()"
                + mMailAddress.getText().toString()
        );

        /**
        *
        * WebAPIを実行
         ***/

        // ログイン中を表示
        showProgressDialog();

        //ログインに向けてPOSTする
        AsyncOkHttpClient.post(apiUrl, postHeader, formBody,  new AsyncOkHttpClient.Callback() {

            @Override
            public void onFailure(Response response, Throwable throwable) {
                dismissProgressDialog();
                reload();
            }

            @Override
            public void onSuccess(Response response, final String responseString) {


                /*
                **レスポンスの処理
                **responseStringはレスポンス
                 */
                JSONObject JSON_Object = null;
                // login_error_flag and login_error_message are fields. A reply that is not "200",
                // or that fails to parse, leaves them as they were after the previous attempt.
                String error_code = "";
                JSONObject JSON_data = null;

                try {
                    Log.d("response", "LOGIN : " + responseString);

                    JSON_Object = new JSONObject(responseString);
                    error_code = JSON_Object.getString("error_code");
                    if (error_code == null) {
                        return;
                    }else if ((error_code.equals("200")) ) {


                        JSON_data = JSON_Object.getJSONObject("data");
                        login_error_flag = JSON_data.getString("login_error_flag");

                        //JSON_data.getStringでログインの結果メッセージを取得する。
                        login_error_message = JSON_data.getString("error_message");

                        // member_no is written before the UI step, so it is already saved when
                        // doBack leaves the screen.
                        if (login_error_flag.equals("0")) {
                            SharedPreferences.Editor editor = mPreferences.edit();// ユーザ情報の保存

                            //JSON_dataからユーザー識別子を抜き取る。
                            editor.putString("member_no", (JSON_data.getString("app_member_id")));
                            editor.apply();
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                /*
                **画面遷移またはエラー表示
                */
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("run", "run");
                        dismissProgressDialog();

                        //ログインに成功していればログイン前に遷移していた画面に遷移
                        if("0".equals(login_error_flag)) {
                            // Login succeeded, so the user returns to the screen shown before
                            // login.
                            doBack();
                        }else{
                                //ログイン失敗時にエラーメッセージ表示
                                login_error_msg.setText(login_error_message);
                                login_error_msg.setVisibility(View.VISIBLE);
                            }
                        }


                });
            }
        });
    }

    /**
     * Loads the sign-up field settings. The result arrives in onApiResultMain as a
     * DisplayCreateMemberTask.
     */
    protected void LoadProfileItems(){
       new DisplayCreateMemberTask(getBaseActivity()).startTask();
    }

    /**
     * @return false:必須未入力, true:OK
     */
    private boolean loginRequiredErrorCheck(){
        // All fields are checked, not just up to the first empty one, so every missing field is
        // marked at once.
        boolean requiredErrorFlag = true;

        if (mMailAddress.getText().length() < 1) {
            mMailLayout.setError(getString(R.string.common_errormes_essential));

            requiredErrorFlag = false;
        }

        if (mPassWord.getText().length() < 1) {
            mPassLayout.setError(getString(R.string.common_errormes_essential));
            requiredErrorFlag = false;
        }

        return requiredErrorFlag;
    }

    /**
     * @return false:必須未入力, true:OK
     */
    private boolean requiredErrorCheck() {
        Log.d("mSiginUpMailAddress","mSiginUpMailAddress.getTextSize()" + mSiginUpMailAddress.getTextSize());

        // Every missing field is marked, and the method returns false if any is missing. Required
        // flags that are null (settings not loaded) do not count as required.
        boolean requiredErrorFlag = true;
        // メールアドレス
        if (mSiginUpMailAddress.getText().length() < 1) {
            mSiginUpMailAddress.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
            mail_error_Text.setText(getString(R.string.common_errormes_essential));

            requiredErrorFlag = false;
        }

        if (mSiginUpPassWord.getText().length() < 1) {
            mSiginUpPassWord.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
            pass_error_Text.setText(getString(R.string.common_errormes_essential));

            requiredErrorFlag = false;
        }

        if (mSiginUpPassWord2.getText().length() < 1) {
            mSiginUpPassWord2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
            pass2_error_Text.setText(getString(R.string.common_errormes_essential));

            requiredErrorFlag = false;
        }

        // The shop is required whenever it is shown. Its display flag is used here, because this
        // form has no separate required flag for it.
        if ("1".equals(shop_display_flag) && mStore.getText().length() < 1) {
            mStore.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
            store_error_Text.setText(getString(R.string.common_errormes_essential));

            requiredErrorFlag = false;
        }

        if ("1".equals(nick_name_required_flag) && mNickName.getText().length() < 1) {
            mNickName.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
            nickname_error_Text.setText(getString(R.string.common_errormes_essential));

            requiredErrorFlag = false;
        }

        if ("1".equals(name_required_flag)) {
            if (mUserName.getText().length() < 1) {
                mUserName.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                name_error_Text.setText(getString(R.string.common_errormes_essential));

                requiredErrorFlag = false;
            }

            if (mUserName2.getText().length() < 1) {
                mUserName2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                name2_error_Text.setText(getString(R.string.common_errormes_essential));

                requiredErrorFlag = false;
            }
        }

        if ("1".equals(furigana_required_flag)) {
            if (mUserFuri.getText().length() < 1) {
                mUserFuri.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                furi_error_Text.setText(getString(R.string.common_errormes_essential));

                requiredErrorFlag = false;
            }

            if (mUserFuri2.getText().length() < 1) {
                mUserFuri2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                furi2_error_Text.setText(getString(R.string.common_errormes_essential));

                requiredErrorFlag = false;
            }
        }

        if ("1".equals(zipcode_required_flag) && mZipcode.getText().length() < 1) {
            mZipcode.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
            zipcode_error_Text.setText(getString(R.string.common_errormes_essential));

            requiredErrorFlag = false;
        }

        if ("1".equals(address_required_flag) && mAddress.getText().length() < 1) {
            mAddress.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
            address_error_Text.setText(getString(R.string.common_errormes_essential));

            requiredErrorFlag = false;
        }

        if ("1".equals(tel_required_flag) && mPhone.getText().length() < 1) {
            mPhone.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
            phone_error_Text.setText(getString(R.string.common_errormes_essential));

            requiredErrorFlag = false;
        }

        if ("1".equals(birthday_required_flag) && mBirthday.getText().length() < 1) {
            mBirthday.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
            birthday_error_Text.setText(getString(R.string.common_errormes_essential));

            requiredErrorFlag = false;
        }

        if ("1".equals(gender_required_flag) && mGender.getText().length() < 1) {
            mGender.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
            gender_error_Text.setText(getString(R.string.common_errormes_essential));

            requiredErrorFlag = false;
        }

        if ("1".equals(generation_required_flag) && mAge.getText().length() < 1) {
            mAge.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
            age_error_Text.setText(getString(R.string.common_errormes_essential));

            requiredErrorFlag = false;
        }

        if ("1".equals(job_required_flag) && mJob.getText().length() < 1) {
            mJob.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
            profession_error_Text.setText(getString(R.string.common_errormes_essential));

            requiredErrorFlag = false;
        }

        // The mail-magazine choice is required only when epark_app_flag is "1". Only that flow
        // sends it (eparkSignUp).
        if (Common.epark_app_flag.equals("1") && mMailMagazine.getText().length() < 1) {
            mMailMagazine.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
            mailMagazine_error_Text.setText(getString(R.string.common_errormes_essential));

            requiredErrorFlag = false;
        }

        return requiredErrorFlag;
    }

    /**
     * Same form as SignUp, with shopmail_flag added. Success here does not run the member-link
     * step or clear the skip flag.
     */
    protected void eparkSignUp() {
        String deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String appId = getResources().getString(R.string.app_id);

        Log.d("post","setStore:" + setStore + " setGender:" + setGender + " setAge:" + setAge + " mBirthday.getText().toString()"+ mBirthday.getText().toString() );
        FormBody params = new FormBody.Builder()
                .add("app_id", appId)
                .add("device_id", deviceId)

                .add("mail", mSiginUpMailAddress.getText().toString())
                .add("password", mSiginUpPassWord.getText().toString())
                .add("password_confirm", mSiginUpPassWord2.getText().toString())
                .add("nick_name", mNickName.getText().toString())
                .add("shop", setStore)
                .add("coupon_code", mReferral.getText().toString())

                .add("name1",  mUserName.getText().toString())
                .add("name2",  mUserName2.getText().toString())
                .add("furigana1",  mUserFuri.getText().toString())
                .add("furigana2",  mUserFuri2.getText().toString())
                .add("zipcode",  mZipcode.getText().toString())
                .add("address",  mAddress.getText().toString())
                .add("tel",  mPhone.getText().toString())
                .add("birthday",  mBirthday.getText().toString())


                .add("gender", setGender)
                .add("generation", setAge)
                .add("job", mJob.getText().toString())
                .add("shopmail_flag", setMailMagazine)


                .build();

        HttpUrl url = new HttpUrl.Builder().scheme("https")
                .host("member-service.example")
                .addPathSegment("index.php")
                .addPathSegment("services")
                .addPathSegment("pmmember")
                .addPathSegment("create_member")
                .build();


        Headers headers = Headers.of("Accept", "application/json");

        Log.d("Url", "CREATE_PMMEMBER" + " : " + "create_member");
        Log.d("request", "CREATE_PMMEMBER" + " : " + appId + ":"+deviceId );

        showProgressDialog();
        AsyncOkHttpClient.post(url, headers, params, new AsyncOkHttpClient.Callback() {
            @Override
            public void onFailure(Response response, Throwable e) {
                dismissProgressDialog();
                reload();
            }
            @Override
            public void onSuccess(Response response, String responseBody) {
                try {
                    // The response echoes the submitted password, so its body is not logged.
                    Log.d("response", "CREATE_PMMEMBER" + " : received");
                    JSONObject data = new JSONObject(responseBody);
                    String error_code = data.getString("error_code");
                    if (error_code == null) {
                        return;
                    }
                    if (error_code.equals("200")) {
                        data = data.getJSONObject("data");
                        error_flag               = data.getString("error_flag");
                        mail_error_flag          = data.getString("error_mail_flag");
                        password_error_flag      = data.getString("error_password_flag");
                        nick_name_error_flag     = data.getString("error_nick_name_flag");
                        shop_error_flag          = data.getString("error_shop_flag");
                        referral_error_flag      = data.getString("error_coupon_code_flag");
                        name_error_flag          = data.getString("error_name1_flag");
                        name2_error_flag         = data.getString("error_name2_flag");
                        furigana_error_flag      = data.getString("error_furigana1_flag");
                        furigana2_error_flag     = data.getString("error_furigana2_flag");
                        zipcode_error_flag       = data.getString("error_zipcode_flag");
                        address_error_flag       = data.getString("error_address_flag");
                        phone_error_flag         = data.getString("error_tel_flag");
                        birthday_error_flag      = data.getString("error_birthday_flag");
                        age_error_flag           = data.getString("error_generation_flag");
                        gender_error_flag        = data.getString("error_gender_flag");
                        job_error_flag           = data.getString("error_job_flag");
                        // The response keys differ: the flag is error_shopmail_flag_flag, and
                        // error_shopmail_flag below holds the message.
                        mailMagazine_error_flag  = data.getString("error_shopmail_flag_flag");

                        mail_error               = data.getString("error_mail");
                        password_error           = data.getString("error_password");
                        nick_name_error          = data.getString("error_nick_name");
                        shop_error               = data.getString("error_shop");
                        referral_error           = data.getString("error_coupon_code");
                        name_error               = data.getString("error_name1");
                        name2_error              = data.getString("error_name2");
                        furigana_error           = data.getString("error_furigana1");
                        furigana2_error          = data.getString("error_furigana2");
                        zipcode_error            = data.getString("error_zipcode");
                        address_error            = data.getString("error_address");
                        phone_error              = data.getString("error_tel");
                        birthday_error           = data.getString("error_birthday");
                        age_error                = data.getString("error_generation");
                        gender_error             = data.getString("error_gender");
                        job_error                = data.getString("error_job");
                        mailMagazine_error       = data.getString("error_shopmail_flag");

                        shop_display_flag        = data.getString("shop_display_flag");
                        if(shop_display_flag.equals("1")) {
                            Log.d("shop_display_flag", "shop_display_flag : " + shop_display_flag);
                            JSONArray shop_list  = data.getJSONArray("shop_list");
                            shopNameList =new ArrayList<>();
                            shopIdList = new ArrayList<>();
                            for(int i = 0; i < shop_list.length();i++)
                            {
                                String shopName = shop_list.getJSONObject(i).get("shop_name").toString();
                                shopNameList.add(shopName);
                                String shopId = shop_list.getJSONObject(i).get("id").toString();
                                shopIdList.add(shopId);
                            }
                        }

                        name_display_flag        = data.getString("name_display_flag");
                        name_required_flag       = data.getString("name_required_flag");

                        furigana_display_flag    = data.getString("furigana_display_flag");
                        furigana_required_flag   = data.getString("furigana_required_flag");

                        zipcode_display_flag     = data.getString("zipcode_display_flag");
                        zipcode_required_flag    = data.getString("zipcode_required_flag");
                        address_display_flag     = data.getString("address_display_flag");
                        address_required_flag    = data.getString("address_required_flag");
                        tel_display_flag         = data.getString("tel_display_flag");
                        tel_required_flag        = data.getString("tel_required_flag");
                        birthday_display_flag    = data.getString("birthday_display_flag");
                        birthday_required_flag   = data.getString("birthday_required_flag");

                        gender_display_flag      = data.getString("gender_display_flag");
                        gender_required_flag     = data.getString("gender_required_flag");
                        if(gender_display_flag.equals("1")) {
                            Log.d("gender_display_flag", "gender_display_flag : " + gender_display_flag);
                            JSONArray gender_list  = data.getJSONArray("gender_list");
                            genderKeyList =new ArrayList<>();
                            genderValueList = new ArrayList<>();
                            for(int i = 0; i < gender_list.length();i++)
                            {
                                String key = gender_list.getJSONObject(i).get("key").toString();
                                genderKeyList.add(key);
                                String value = gender_list.getJSONObject(i).get("value").toString();
                                genderValueList.add(value);
                            }
                        }

                        generation_display_flag  = data.getString("generation_display_flag");
                        generation_required_flag = data.getString("generation_required_flag");
                        if(generation_display_flag.equals("1")) {
                            Log.d("generation_display_flag", "generation_display_flag : " + generation_display_flag);
                            JSONArray generation_list  = data.getJSONArray("generation_list");
                            ageKeyList =new ArrayList<>();
                            ageValueList = new ArrayList<>();
                            for(int i = 0; i < generation_list.length();i++)
                            {
                                String key = generation_list.getJSONObject(i).get("key").toString();
                                ageKeyList.add(key);
                                String value = generation_list.getJSONObject(i).get("value").toString();
                                ageValueList.add(value);
                            }
                        }

                        job_display_flag         = data.getString("job_display_flag");
                        job_required_flag        = data.getString("job_required_flag");
                        /*error && input text publishing*/
                        mail_value       = data.getString("mail_value");
                        password_value   = data.getString("password_value");
                        password_confirm_value = data.getString("password_confirm_value");
                        nick_name_value  = data.getString("nick_name_value");
                        shop_value       = data.getString("shop_value");
                        name_value       = data.getString("name1_value");
                        name2_value      = data.getString("name2_value");
                        furigana_value   = data.getString("furigana1_value");
                        furigana2_value  = data.getString("furigana2_value");
                        zipcode_value    = data.getString("zipcode_value");
                        address_value    = data.getString("address_value");
                        phone_value      = data.getString("tel_value");
                        birthday_value   = data.getString("birthday_value");
                        age_value        = data.getString("generation_value");
                        gender_value     = data.getString("gender_value");
                        job_value        = data.getString("job_value");

                        Log.d("birthday_value", birthday_value + "");
                        Log.d("gender_value", gender_value +"");
                        Log.d("age_value", age_value + "");

                        if (error_flag.equals("0")) {
                            SharedPreferences.Editor editor = mPreferences.edit();
                            editor.putString("member_no", data.getString("app_member_id"));
                            editor.apply();
                        }
                    }
                } catch(JSONException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("1".equals(error_flag)) {
                            // nick_name_display_flag is not part of this response. It keeps the
                            // value from the form-loading step.
                            if (nick_name_display_flag.equals("0") && name_display_flag.equals("0") &&
                                    furigana_display_flag.equals("0") && zipcode_display_flag.equals("0") &&
                                    address_display_flag.equals("0") && tel_display_flag.equals("0")        &&
                                    birthday_display_flag.equals("0") && gender_display_flag.equals("0")    &&
                                    generation_display_flag.equals("0") && job_display_flag.equals("0")){
                                profileTitle.setVisibility(View.GONE);
                            }

                            if(name_display_flag.equals("0")) { mUserLayout.setVisibility(View.GONE); mUserLayout2.setVisibility(View.GONE);
                            } else { mUserName.setText(name_value); mUserName2.setText(name2_value);}
                            if(furigana_display_flag.equals("0")) {mFuriLayout.setVisibility(View.GONE);mFuriLayout2.setVisibility(View.GONE);
                            }else {mUserFuri.setText(furigana_value);mUserFuri2.setText(furigana2_value);}
                            if(zipcode_display_flag.equals("0")) {mZipcodeLayout.setVisibility(View.GONE);
                            }else { mZipcode.setText(zipcode_value);}
                            if(address_display_flag.equals("0")) {mAddressLayout.setVisibility(View.GONE);
                            }else { mAddress.setText(address_value);}
                            if(tel_display_flag.equals("0")) {mPhoneLayout.setVisibility(View.GONE);
                            }else { mPhone.setText(phone_value);}
                            if(birthday_display_flag.equals("0")) {mBirthdayLayout.setVisibility(View.GONE);
                            }else { mBirthday.setText(birthday_value);Log.d("birthday_value", birthday_value + "");}
                            if(gender_display_flag.equals("0")){   mGenderLayout.setVisibility(View.GONE);
                            }else{ setGender = gender_value;Log.d("gender_value",            gender_value + "");}
                            if(generation_display_flag.equals("0")){  mAgeLayout.setVisibility(View.GONE);
                            }else{setAge = age_value;Log.d("age_value",                     age_value + "");}
                            if(job_display_flag.equals("0")) {   mJobLayout.setVisibility(View.GONE);
                            }else {  mJob.setText(job_value); }

                            mSiginUpMailAddress.setText(mail_value);
                            mSiginUpPassWord.setText(password_value);
                            mSiginUpPassWord2.setText(password_confirm_value);
                            mNickName.setText(nick_name_value);

                            setStore = shop_value;Log.d("shop_value",                     shop_value + "");


                            // Set when any field error is shown. The general error line appears
                            // only then.
                            int flag = 0;
                            if (mail_error_flag.equals("1")) { mSiginUpMailAddress.setBackground(getDrawable(R.drawable.shape_rounded_login_error)); mail_error_Text.setText(mail_error); flag = 1;}
                            if (password_error_flag.equals("1")) {  mSiginUpPassWord.setBackground(getDrawable(R.drawable.shape_rounded_login_error)); pass_error_Text.setText(password_error);  flag = 1;}
                            if (nick_name_error_flag.equals("1")) { mNickName.setBackground(getDrawable(R.drawable.shape_rounded_login_error)); nickname_error_Text.setText(nick_name_error); flag = 1;}
                            if (shop_error_flag.equals("1")) { mStore.setBackground(getDrawable(R.drawable.shape_rounded_login_error)); store_error_Text.setText(shop_error); flag = 1;}
                            if (referral_error_flag.equals("1")) { mReferral.setBackground(getDrawable(R.drawable.shape_rounded_login_error)); referral_error_Text.setText(referral_error); flag = 1;}

                            if (name_error_flag.equals("1")) { mUserName.setBackground(getDrawable(R.drawable.shape_rounded_login_error)); name_error_Text.setText(name_error); flag = 1;}
                            if (name2_error_flag.equals("1")) { mUserName2.setBackground(getDrawable(R.drawable.shape_rounded_login_error)); name2_error_Text.setText(name2_error); flag = 1;}
                            if (furigana_error_flag.equals("1")) { mUserFuri.setBackground(getDrawable(R.drawable.shape_rounded_login_error)); furi_error_Text.setText(furigana_error); flag = 1;}
                            if (furigana2_error_flag.equals("1")) { mUserFuri2.setBackground(getDrawable(R.drawable.shape_rounded_login_error)); furi2_error_Text.setText(furigana2_error); flag = 1;}
                            if (zipcode_error_flag.equals("1")) { mZipcode.setBackground(getDrawable(R.drawable.shape_rounded_login_error)); zipcode_error_Text.setText(zipcode_error); flag = 1;}
                            if (address_error_flag.equals("1")) { mAddress.setBackground(getDrawable(R.drawable.shape_rounded_login_error)); address_error_Text.setText(address_error); flag = 1;}
                            if (phone_error_flag.equals("1")) { mPhone.setBackground(getDrawable(R.drawable.shape_rounded_login_error)); phone_error_Text.setText(phone_error); flag = 1;}

                            if (birthday_error_flag.equals("1")) { mBirthday.setBackground(getDrawable(R.drawable.shape_rounded_login_error)); birthday_error_Text.setText(birthday_error); flag = 1;}
                            if (age_error_flag.equals("1")) { mAge.setBackground(getDrawable(R.drawable.shape_rounded_login_error)); age_error_Text.setText(age_error); flag = 1;}
                            if (gender_error_flag.equals("1")) { mGender.setBackground(getDrawable(R.drawable.shape_rounded_login_error)); gender_error_Text.setText(gender_error); flag = 1;}
                            if (job_error_flag.equals("1")) { mJob.setBackground(getDrawable(R.drawable.shape_rounded_login_error)); profession_error_Text.setText(job_error); flag = 1;}
                            if (mailMagazine_error_flag.equals("1")) { mMailMagazine.setBackground(getDrawable(R.drawable.shape_rounded_login_error)); mailMagazine_error_Text.setText(mailMagazine_error); flag = 1;}

                            if (flag == 1) {
                                signUpErrorMsg.setVisibility(View.VISIBLE);
                                signUpErrorMsg.setText(R.string.common_errormes);
                            }
                        }
                        dismissProgressDialog();
                        // Anything other than "0", including null after a parse failure, counts as
                        // failure.
                        if (!"0".equals(error_flag)) {
                            showOkDialog(getString(R.string.signup_failed));
                        } else {
                            new CheckMarkDialog(LoginActivity.this)
                                    .setText(getString(R.string.login_register))
                                    .setButton(new CheckMarkDialog.OnClickListener() {
                                        @Override
                                        public void onClick() {
                                            doBack();
                                        }
                                    })
                                    .show();

                        }
                    }

                });
            }
        });
    }

    /**
     * Same request and handling as LogIn, on the pmmember path.
     */
    protected void eparkLogIn() {

        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String app_id = getResources().getString(R.string.app_id);

        FormBody body = new FormBody.Builder()
                .add("app_id", app_id)
                .add("device_id", android_id)
                .add("mail",mMailAddress.getText().toString())
                .add("password",mPassWord.getText().toString())
                .build();

        HttpUrl.Builder builder = new HttpUrl.Builder();
        builder
                .scheme("https")
                .host("misesystem.com")
                .addPathSegment("index.php")
                .addPathSegment("services")
                .addPathSegment("pmmember")
                .addPathSegment("login");
        HttpUrl url = builder.build();
        Headers headers = Headers.of("Accept", "application/json");

        Log.d("Url", "LOGIN : login");
        Log.d("request", "LOGIN : " + app_id + ":" + android_id + "mMailAddress.getText().toString()" + mMailAddress.getText().toString());

        showProgressDialog();

        AsyncOkHttpClient.post(url, headers, body, new AsyncOkHttpClient.Callback() {
            @Override
            public void onFailure(Response response, Throwable throwable) {

                dismissProgressDialog();
                reload();
            }

            @Override
            public void onSuccess(Response response, String responseString) {
                try {
                    Log.d("response", "eparkLogIn : " + responseString);

                    JSONObject jsonObject = new JSONObject(responseString);
                    String error_code = jsonObject.getString("error_code");
                    if (error_code == null) {
                        return;
                    } else if (error_code.equals("200")) {
                        JSONObject data = jsonObject.getJSONObject("data");

                        login_error_flag = data.getString("login_error_flag");
                        login_error_message = data.getString("error_message");

                        if(login_error_flag.equals("0")) {
                            SharedPreferences.Editor editor = mPreferences.edit();
                            editor.putString("member_no", data.getString("app_member_id"));
                            editor.apply();
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("run", "run");
                        dismissProgressDialog();
                        // login_error_flag keeps its earlier value when the reply is not "200".
                        if ("0".equals(login_error_flag)) {
                            doBack();
                        } else {
                            login_error_msg.setText(login_error_message);
                            login_error_msg.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the pmmember sign-up settings. This variant always shows the mail-magazine choice.
     */
    protected void eparkLoadProfileItems(){

        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String app_id = getResources().getString(R.string.app_id);

        // Only app_id and device_id are sent. The server decides which fields are shown and
        // required.
        FormBody body = new FormBody.Builder()
                .add("app_id", app_id)
                .add("device_id", android_id)
                .build();

        HttpUrl.Builder builder = new HttpUrl.Builder();
        builder
                .scheme("https")
                .host("misesystem.com")
                .addPathSegment("index.php")
                .addPathSegment("services")
                .addPathSegment("pmmember")
                .addPathSegment("display_create_member");
        HttpUrl url = builder.build();
        Headers headers = Headers.of("Accept", "application/json");

        Log.d("Url", "DISPLAY_CREATE_MEMBER : display_create_member");
        Log.d("request", "DISPLAY_CREATE_MEMBER : " + app_id + ":" + android_id);

        showProgressDialog();

        AsyncOkHttpClient.post(url, headers, body, new AsyncOkHttpClient.Callback() {
            @Override
            public void onFailure(Response response, Throwable throwable) {

                dismissProgressDialog();
                reload();
            }

            @Override
            public void onSuccess(Response response, String responseString) {
                try {
                    Log.d("response", "PMMEMBER_DISPLAY_CREATE_MEMBER : " + responseString);

                    JSONObject jsonObject = new JSONObject(responseString);
                    String error_code = jsonObject.getString("error_code");
                    if (error_code == null) {
                        return;
                    } else if (error_code.equals("200")) {
                        final JSONObject data = jsonObject.getJSONObject("data");

                        //店舗
                        shop_display_flag = data.getString("shop_display_flag");

                        if(shop_display_flag.equals("1")) {
                            Log.d("shop_display_flag", "shop_display_flag : " + shop_display_flag);

                            JSONArray jsonArray =  data.getJSONArray("shop_list");
                            shopNameList = new ArrayList<>();
                            shopIdList = new ArrayList<>();
                            String shopName = null;
                            String shopId = null;
                            for(int i=0;i<jsonArray.length();i++){
                                shopName = jsonArray.getJSONObject(i).get("shop_name").toString();
                                shopNameList.add(shopName);
                                shopId = jsonArray.getJSONObject(i).get("id").toString();
                                shopIdList.add(shopId);
                            }
                        }

                        //共通紹介コード
                        share_code_display_flag = data.getString("share_code_display_flag");

                        //氏名
                        name_display_flag = data.getString("name_display_flag");
                        name_required_flag = data.getString("name_required_flag");

                        //氏名ふりがな
                        furigana_display_flag = data.getString("furigana_display_flag");
                        furigana_required_flag = data.getString("furigana_required_flag");

                        //zipcode_display_flag
                        zipcode_display_flag = data.getString("zipcode_display_flag");
                        zipcode_required_flag = data.getString("zipcode_required_flag");

                        //住所
                        address_display_flag = data.getString("address_display_flag");
                        address_required_flag = data.getString("address_required_flag");

                        //電話番号
                        tel_display_flag = data.getString("tel_display_flag");
                        tel_required_flag = data.getString("tel_required_flag");

                        //生年月日
                        birthday_display_flag  = data.getString("birthday_display_flag");
                        birthday_required_flag  = data.getString("birthday_required_flag");

                        //性別
                        gender_display_flag  = data.getString("gender_display_flag");
                        gender_required_flag  = data.getString("gender_required_flag");

                        if(gender_display_flag.equals("1")) {
                            Log.d("gender_display_flag", "gender_display_flag : " + gender_display_flag);

                            JSONArray jsonArray =  data.getJSONArray("gender_list");
                            genderKeyList = new ArrayList<>();
                            genderValueList = new ArrayList<>();
                            String genderKey = null;
                            String genderValue = null;
                            for(int i=0;i<jsonArray.length();i++){
                                genderKey = jsonArray.getJSONObject(i).get("key").toString();
                                genderKeyList.add(genderKey);
                                genderValue = jsonArray.getJSONObject(i).get("value").toString();
                                genderValueList.add(genderValue);
                            }
                        }

                        //年代
                        generation_display_flag  = data.getString("generation_display_flag");
                        generation_required_flag  = data.getString("generation_required_flag");

                        if(generation_display_flag.equals("1")) {
                            Log.d("generation_display_flag", "generation_display_flag : " + generation_display_flag);

                            JSONArray jsonArray =  data.getJSONArray("generation_list");
                            ageKeyList = new ArrayList<>();
                            ageValueList = new ArrayList<>();
                            String ageKey = null;
                            String ageValue = null;
                            for(int i=0;i<jsonArray.length();i++){
                                ageKey = jsonArray.getJSONObject(i).get("key").toString();
                                ageKeyList.add(ageKey);
                                ageValue = jsonArray.getJSONObject(i).get("value").toString();
                                ageValueList.add(ageValue);
                            }
                        }

                        //職業
                        job_display_flag = data.getString("job_display_flag");
                        job_required_flag = data.getString("job_required_flag");

                        //是非ですが、勝手に表示させる
                        mailMagazineKeyList = new ArrayList<>();
                        // The mail-magazine choice is fixed on the client. Key "1" matches the
                        // first label and "0" the second, the same order as the mMailMagazine
                        // picker.
                        mailMagazineValueList = new ArrayList<>();

                        mailMagazineValueList.add(getString(R.string.subscribe_mailmagazine));
                        mailMagazineValueList.add(getString(R.string.does_not_subscribe_mailmagazine));

                        mailMagazineKeyList.add("1");
                        mailMagazineKeyList.add("0");

                        // This view is touched from the network callback thread, not inside
                        // runOnUiThread.
                        sign_up_mailMagazineLayout.setVisibility(View.VISIBLE);



                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        //必須項目をいれる(常に入力)
                        sign_up_mail_requisite.setVisibility(View.VISIBLE);
                        // Mail, both password fields, nickname and store always show the required
                        // mark on this path.
                        sign_up_pass_requisite.setVisibility(View.VISIBLE);
                        sign_up_pass2_requisite.setVisibility(View.VISIBLE);
                        sign_up_nickname_requisite.setVisibility(View.VISIBLE);
                        sign_up_store_requisite.setVisibility(View.VISIBLE);

                        //店舗
                        if(!shop_display_flag.equals("0")) {
                            findViewById(R.id.sign_up_storeInputLayout).setVisibility(View.VISIBLE);
                        }

                        //紹介コード
                        if(!share_code_display_flag.equals("0")) {
                            findViewById(R.id.sign_up_referralLayout).setVisibility(View.VISIBLE);
                        }

                        if(nick_name_display_flag.equals("0") && name_display_flag.equals("0") && furigana_display_flag.equals("0") &&
                                zipcode_display_flag.equals("0") && address_display_flag.equals("0") && tel_display_flag.equals("0") &&
                                birthday_display_flag.equals("0") && gender_display_flag.equals("0") && generation_display_flag.equals("0") && job_display_flag.equals("0")){
                            profileTitle.setVisibility(View.GONE);
                        }


                        //画面制御：display
                        //氏名
                        if(name_display_flag.equals("0")){
                            findViewById(R.id.sign_up_nameLayout).setVisibility(View.GONE);
                        }
                        //ふりがな
                        if(furigana_display_flag.equals("0")){
                            findViewById(R.id.sign_up_furiLayout).setVisibility(View.GONE);
                        }
                        //郵便番号
                        if(zipcode_display_flag.equals("0")){
                            findViewById(R.id.sign_up_zipcodeLayout).setVisibility(View.GONE);
                        }
                        //住所
                        if(address_display_flag.equals("0")){
                            findViewById(R.id.sign_up_addressLayout).setVisibility(View.GONE);
                        }
                        //電話番号
                        if(tel_display_flag.equals("0")){
                            findViewById(R.id.sign_up_phoneLayout).setVisibility(View.GONE);
                        }
                        //生年月日
                        if(birthday_display_flag.equals("0")){
                            findViewById(R.id.sign_up_birthdayLayout).setVisibility(View.GONE);
                        }
                        //性別
                        if(gender_display_flag.equals("0")){
                            findViewById(R.id.sign_up_genderLayout).setVisibility(View.GONE);
                        }
                        //年代
                        if(generation_display_flag.equals("0")){
                            findViewById(R.id.sign_up_ageLayout).setVisibility(View.GONE);
                        }
                        //職業
                        if(job_display_flag.equals("0")){
                            findViewById(R.id.sign_up_professionLayout).setVisibility(View.GONE);
                        }

                        //画面制御：required
                        //氏名
                        if(name_required_flag.equals("0")){
                            sign_up_name_requisite.setVisibility(View.GONE);
                            sign_up_name2_requisite.setVisibility(View.GONE);
                        }
                        //ふりがな
                        if(furigana_required_flag.equals("0")){
                            sign_up_furi_requisite.setVisibility(View.GONE);
                            sign_up_furi2_requisite.setVisibility(View.GONE);
                        }
                        //郵便番号
                        if(zipcode_required_flag.equals("0")){
                            sign_up_zipcode_requisite.setVisibility(View.GONE);
                        }
                        //住所
                        if(address_required_flag.equals("0")){
                            sign_up_address_requisite.setVisibility(View.GONE);
                        }
                        //電話番号
                        if(tel_required_flag.equals("0")){
                            sign_up_phone_requisite.setVisibility(View.GONE);
                        }
                        //生年月日
                        if(birthday_required_flag.equals("0")){
                            sign_up_birthday_requisite.setVisibility(View.GONE);
                        }
                        //性別
                        if(gender_required_flag.equals("0")){
                            sign_up_gender_requisite.setVisibility(View.GONE);
                        }
                        //年代
                        if(generation_required_flag.equals("0")){
                            sign_up_age_requisite.setVisibility(View.GONE);
                        }
                        //職業
                        if(job_required_flag.equals("0")){
                            sign_up_profession_requisite.setVisibility(View.GONE);
                        }

                        // The sign-up area is shown only after the settings are applied, so hidden
                        // fields do not flash.
                        sign_up_base.setVisibility(View.VISIBLE);
                        dismissProgressDialog();
                    }
                });
            }
        });
    }

    /**
     * Shows the sign-up page. The form is cleared first and then refilled from fields stored by a
     * member match. A field that was never set gets null, which shows as empty.
     */
    @Override
    protected void moveToSignUpPage() {
        Log.d("Login", "LoadProfileItems");


        // The login, permission, scanner and second-step areas are all hidden, so only the form is
        // visible.
        sign_up_base.setVisibility(View.VISIBLE);
        logInBase.setVisibility(View.GONE);

        permissionBase.setVisibility(View.GONE);
        barcode_layout.setVisibility(View.GONE);
        secound_permission_base.setVisibility(View.GONE);

        if(!membership_numberInputText.getText().toString().isEmpty()){
            membership_numberInputText.setText("");
        }
        if(!mNickName.getText().toString().isEmpty()){
            mNickName.setText("");
        }
        if(!mUserName.getText().toString().isEmpty()){
            mUserName.setText("");
        }
        if(!mUserName2.getText().toString().isEmpty()){
            mUserName2.setText("");
        }
        if(!mUserFuri.getText().toString().isEmpty()){
            mUserFuri.setText("");
        }
        if(!mUserFuri2.getText().toString().isEmpty()){
            mUserFuri2.setText("");
        }
        if(!mZipcode.getText().toString().isEmpty()){
            mZipcode.setText("");
        }
        if(!mAddress.getText().toString().isEmpty()){
            mAddress.setText("");
        }
        if(!mPhone.getText().toString().isEmpty()){
            mPhone.setText("");
        }
        if(!mBirthday.getText().toString().isEmpty()){
            mBirthday.setText("");
        }
        if(!mGender.getText().toString().isEmpty()){
            mGender.setText("");
        }
        if(!mJob.getText().toString().isEmpty()){
            mJob.setText("");
        }
        if(!mSiginUpMailAddress.getText().toString().isEmpty()){
            mSiginUpMailAddress.setText("");
        }


        // A skip saved on the permission screen hides the membership number even if a code is
        // known.
        boolean SkipCheck = getSharedPreferences().getBoolean("skip",false);
        // code is set only by a confirmed match (auth_skip 0), and auth_code only by code-only
        // entry. Which one is shown follows auth_skip.
        if ((!SkipCheck && code != null) || (!SkipCheck && auth_code!=null)) {
            if(auth_skip == 0) {
                membership_numberInputLayout.setVisibility(View.VISIBLE);
                membership_number_title.setVisibility(View.VISIBLE);
                membership_numberInputText.setText(code);
            }else {
                membership_numberInputLayout.setVisibility(View.VISIBLE);
                membership_number_title.setVisibility(View.VISIBLE);
                membership_numberInputText.setText(auth_code);
            }
        }else if(SkipCheck){
            membership_numberInputLayout.setVisibility(View.GONE);
            membership_number_title.setVisibility(View.GONE);
            membership_numberInputText.setText("");
        }

        mNickName.setText(nick_name);
        mUserName.setText(name1);
        mUserName2.setText(name2);
        mUserFuri.setText(furigana1);
        mUserFuri2.setText(furigana2);
        mZipcode.setText(zipcode);
        mAddress.setText(address);
        mPhone.setText(tel);
        mBirthday.setText(birthday);
        // Only 1 and 2 have a label. Any other gender leaves the field empty.
        if(gender==1){
            mGender.setText("男性");
        }else if(gender==2){
            mGender.setText("女性");
        }
        mJob.setText(job);
        mSiginUpMailAddress.setText(mail);


        //ePark用コード
        if((epark_app_flag.equals("1"))){
            // In the epark flow, registration is handled by the EPARK_REGISTER function, and this
            // screen closes.
            gotoFunction(Function.EPARK_REGISTER);
            finish();
        }else {
            //新規会員登録時の画面遷移
            LoadProfileItems();
        }
        setMode(Mode.SIGNUP);
    }

    /**
     * Shows only the login area. The sign-up, permission, scanner and second-step areas are
     * hidden.
     */
    @Override
    protected void moveToLoginPage() {
        signUpBase.setVisibility(View.GONE);
        logInBase.setVisibility(View.VISIBLE);
        permissionBase.setVisibility(View.GONE);
        barcode_layout.setVisibility(View.GONE);
        secound_permission_base.setVisibility(View.GONE);

        setMode(Mode.LOGIN);
    }

    /**
     * Starts the takeover settings request in mode 1. onApiResultMain decides which screen
     * appears.
     */
    protected void moveToPermissionPage(){
        new MemberGetSettingTask(getBaseActivity(), 1).startTask();
        setMode(Mode.SIGNUP);
    }

    @Override
    protected void onApiResultMain(ApiTask task) {
        super.onApiResultMain(task);

        // Server booleans are turned into "1"/"0" strings, so the same checks as the JSON-based
        // responses apply.
        if (task instanceof DisplayCreateMemberTask) {

            DisplayCreateMemberTask displayCreateMemberTask = (DisplayCreateMemberTask) task;

            //**********************************************************
            //■ ①登録時に【店舗】を必要とするかへのレスポンス
            //**********************************************************
            this.shop_display_flag = (displayCreateMemberTask.isDisplayShop()) ? "1" : "0";
            // The shop list is rebuilt only when shops are shown. The picker at mStore opens only
            // in that case.
            if(shop_display_flag.equals("1")){

                Log.d("shop_display_flag", "shop_display_flag : " + shop_display_flag);

                ArrayList<DisplayCreateMemberTask.Shop> shopList = displayCreateMemberTask.getShopList();

                shopNameList = new ArrayList<>();
                shopIdList = new ArrayList<>();

                for(int i=0; i< shopList.size(); i++){
                    shopNameList.add(shopList.get(i).shop_name);
                    shopIdList.add(String.valueOf(shopList.get(i).id));
                }

            }

            //**********************************************************
            //■ ⓪紹介コードの登録
            //**********************************************************
            this.share_code_display_flag = (displayCreateMemberTask.isDisplayShareCode()) ? "1" : "0";

            //**********************************************************
            //■ ✱✱✱ニックネーム✱✱✱
            //**********************************************************
            this.nick_name_display_flag = (displayCreateMemberTask.isDisplayNickName()) ? "1" : "0";
            this.nick_name_required_flag = (displayCreateMemberTask.isRequiredNickName()) ? "1" : "0";

            //**********************************************************
            //■ ✱✱✱お名前✱✱✱
            //**********************************************************
            this.name_display_flag = (displayCreateMemberTask.isDisplayName()) ? "1" : "0";
            this.name_required_flag = (displayCreateMemberTask.isRequiredName()) ? "1" : "0";

            //**********************************************************
            //■ ✱✱✱ふりがな✱✱✱
            //**********************************************************
            this.furigana_display_flag = (displayCreateMemberTask.isDisplayHurigana()) ? "1" : "0";
            this.furigana_required_flag = (displayCreateMemberTask.isRequiredHurigana()) ? "1" : "0";

            //**********************************************************
            //■ ✱✱✱郵便番号✱✱✱
            //**********************************************************
            this.zipcode_display_flag = (displayCreateMemberTask.isDisplayZipcode()) ? "1" : "0";
            this.zipcode_required_flag = (displayCreateMemberTask.isRequiredZipcode()) ? "1" : "0";

            //**********************************************************
            //■ ✱✱✱住所✱✱✱
            //**********************************************************
            this.address_display_flag = (displayCreateMemberTask.isDisplayAddress()) ? "1" : "0";
            this.address_required_flag = (displayCreateMemberTask.isRequiredAddress()) ? "1" : "0";

            //**********************************************************
            //■ ✱✱✱電話番号✱✱✱
            //**********************************************************
            this.tel_display_flag = (displayCreateMemberTask.isDisplayTel()) ? "1" : "0";
            this.tel_required_flag = (displayCreateMemberTask.isRequiredTel()) ? "1" : "0";

            //**********************************************************
            //■ ✱✱✱生年月日✱✱✱
            //**********************************************************
            this.birthday_display_flag = (displayCreateMemberTask.isDisplayBirthday()) ? "1" : "0";
            this.birthday_required_flag = (displayCreateMemberTask.isRequiredBirthday()) ? "1" : "0";

            //**********************************************************
            //■ ✱✱✱性別✱✱✱
            //**********************************************************
            this.gender_display_flag = (displayCreateMemberTask.isDisplayGender()) ? "1" : "0";
            this.gender_required_flag = (displayCreateMemberTask.isRequiredGender()) ? "1" : "0";

            // Keys are turned into strings and added in the same loop as the labels, so the picker
            // index lines up with genderKeyList.
            if(gender_display_flag.equals("1")){
                Log.d("gender_display_flag", "gender_display_flag : " + gender_display_flag);
                ArrayList<DisplayCreateMemberTask.Gender> genderList = displayCreateMemberTask.getGenderList();

                genderKeyList = new ArrayList<>();
                genderValueList = new ArrayList<>();

                for(int i=0; i< genderList.size(); i++){
                    genderKeyList.add(String.valueOf(genderList.get(i).key));
                    genderValueList.add(genderList.get(i).value);
                }
            }

            //**********************************************************
            //■ ✱✱✱年代✱✱✱
            //**********************************************************
            this.generation_display_flag = (displayCreateMemberTask.isDisplayAge()) ? "1" : "0";
            this.generation_required_flag = (displayCreateMemberTask.isRequiredAge()) ? "1" : "0";

            if(generation_display_flag.equals("1")){
                Log.d("generation_display_flag", "generation_display_flag : " + generation_display_flag);
                ArrayList<DisplayCreateMemberTask.Age> ageList = displayCreateMemberTask.getAgeList();

                ageKeyList = new ArrayList<>();
                ageValueList = new ArrayList<>();

                for(int i=0; i< ageList.size(); i++){
                    ageKeyList.add(String.valueOf(ageList.get(i).key));
                    ageValueList.add(ageList.get(i).value);
                }
            }

            //**********************************************************
            //■ ✱✱✱職業✱✱✱
            //**********************************************************
            this.job_display_flag = (displayCreateMemberTask.isDisplayJob()) ? "1" : "0";
            this.job_required_flag = (displayCreateMemberTask.isRequiredJob()) ? "1" : "0";

            //**********************************************************
            //■ ✱✱✱プライバシーポリシー✱✱✱
            //**********************************************************
            boolean isDisplayPrivacyPolicy = displayCreateMemberTask.isDisplayPrivacyPolicy();
            String privacyPolicyURL = displayCreateMemberTask.getPrivacyPolicyURL();
            TextView agreement_link = findViewById(R.id.agreement_link_text);
            // The agreement line is shown only with a non-empty URL. Otherwise it is hidden even
            // when display is requested.
            if (isDisplayPrivacyPolicy && privacyPolicyURL != null && !privacyPolicyURL.isEmpty()) {

                String agreement_text = getString(R.string.signup_ppolicy);

                //キーワードとプライバシーポリシーのURLを結びつけるハッシュマップ
                Map<String, String> link_text_map = new HashMap<>();
                // The keyword in the agreement text is linked to the policy URL. Other URLs in the
                // text are linked by Linkify below.
                link_text_map.put(getString(R.string.signup_ppolicy_keyword), privacyPolicyURL);

                SpannableString spannable_text = Util.createSpannableString(getBaseActivity(), agreement_text, link_text_map);
                Linkify.addLinks(spannable_text, Linkify.WEB_URLS);

                agreement_link.setText(spannable_text);
                agreement_link.setMovementMethod(LinkMovementMethod.getInstance());

                agreement_link.setVisibility(View.VISIBLE);

            } else {
                agreement_link.setVisibility(View.GONE);
            }
            //=============================================
            //■ サインアップ画面項目の表示・非表示を決める
            //=============================================

            //■ 必須
            sign_up_mail_requisite.setVisibility(View.VISIBLE);
            sign_up_pass_requisite.setVisibility(View.VISIBLE);
            sign_up_pass2_requisite.setVisibility(View.VISIBLE);
            sign_up_nickname_requisite.setVisibility(View.VISIBLE);
            sign_up_store_requisite.setVisibility(View.VISIBLE);

            //■　紹介コード/店舗
            if(!shop_display_flag.equals("0")){
                findViewById(R.id.sign_up_storeInputLayout).setVisibility(View.VISIBLE);
            }

            // The referral field has no required mark and is only shown or left as it is.
            if(!share_code_display_flag.equals("0")){
                findViewById(R.id.sign_up_referralLayout).setVisibility(View.VISIBLE);
            }

            // The profile heading is hidden only when every profile field is hidden.
            if(nick_name_display_flag.equals("0") && name_display_flag.equals("0") && furigana_display_flag.equals("0") && zipcode_display_flag.equals("0")
                && address_display_flag.equals("0") && tel_display_flag.equals("0") && birthday_display_flag.equals("0") && gender_display_flag.equals("0")
                && generation_display_flag.equals("0") && job_display_flag.equals("0")){
                profileTitle.setVisibility(View.GONE);
            }

            //■　非表示
            if(nick_name_display_flag.equals("0")){
                findViewById(R.id.sign_up_nicknameLayout).setVisibility(View.GONE);
            }

            if(name_display_flag.equals("0")){
                findViewById(R.id.sign_up_nameLayout).setVisibility(View.GONE);
            }

            if(furigana_display_flag.equals("0")){
                findViewById(R.id.sign_up_furiLayout).setVisibility(View.GONE);
            }

            if(zipcode_display_flag.equals("0")){
                findViewById(R.id.sign_up_zipcodeLayout).setVisibility(View.GONE);
            }

            if(address_display_flag.equals("0")) {
                findViewById(R.id.sign_up_addressLayout).setVisibility(View.GONE);
            }

            if(tel_display_flag.equals("0")){
                findViewById(R.id.sign_up_phoneLayout).setVisibility(View.GONE);
            }

            if(birthday_display_flag.equals("0")){
                findViewById(R.id.sign_up_birthdayLayout).setVisibility(View.GONE);
            }

            if(gender_display_flag.equals("0")){
                findViewById(R.id.sign_up_genderLayout).setVisibility(View.GONE);
            }

            if(generation_display_flag.equals("0")){
                findViewById(R.id.sign_up_ageLayout).setVisibility(View.GONE);
            }

            if(job_display_flag.equals("0")){
                findViewById(R.id.sign_up_professionLayout).setVisibility(View.GONE);
            }

            //■　必須
            if(nick_name_required_flag.equals("0")){
                sign_up_nickname_requisite.setVisibility(View.GONE);
            }

            if(name_required_flag.equals("0")){
                sign_up_name_requisite.setVisibility(View.GONE);
                sign_up_name2_requisite.setVisibility(View.GONE);
            }

            if(furigana_required_flag.equals("0")){
                sign_up_furi_requisite.setVisibility(View.GONE);
                sign_up_furi2_requisite.setVisibility(View.GONE);
            }

            if(zipcode_required_flag.equals("0")){
                sign_up_zipcode_requisite.setVisibility(View.GONE);
            }

            if(address_required_flag.equals("0")){
                sign_up_address_requisite.setVisibility(View.GONE);
            }

            if(tel_required_flag.equals("0")){
                sign_up_phone_requisite.setVisibility(View.GONE);
            }

            if(birthday_required_flag.equals("0")){
                sign_up_birthday_requisite.setVisibility(View.GONE);
            }

            if(gender_required_flag.equals("0")){
                sign_up_gender_requisite.setVisibility(View.GONE);
            }

            if(generation_required_flag.equals("0")){
                sign_up_age_requisite.setVisibility(View.GONE);
            }

            if(job_required_flag.equals("0")){
                sign_up_profession_requisite.setVisibility(View.GONE);
            }

            // The sign-up area is shown last, after every field's visibility is set.
            sign_up_base.setVisibility(View.VISIBLE);

        } else if (task instanceof MemberGetSettingTask) {

            // Result of moveToPermissionPage (mode 1) or of the permission button (mode 2). It
            // decides which takeover screen is shown.
            MemberGetSettingTask memberGetSettingTask = (MemberGetSettingTask) task;

            //いったんスキップを解除する
            SharedPreferences sharedPreferences = getSharedPreferences();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The skip choice is cleared each time settings arrive, so an earlier skip does not
            // carry into a new takeover attempt.
            editor.putBoolean("skip",false);
            editor.apply();

            //approachを格納する
            key1 = memberGetSettingTask.getKey1(); //key1のapproachを格納
            key2 = memberGetSettingTask.getKey2(); //key2のapproachを格納

            // auth_skip decides between code-only lookup (non-zero) and code plus a second item
            // (0) in every branch below.
            auth_skip = memberGetSettingTask.getSkip(); //skipの数値を決める

            //会員連携が有効な場合
            if (memberGetSettingTask.isEnable()) {

                // isCoopEnable is written back to the shared config. SignUp reads it later to
                // decide whether to link the new member.
                getConfig().isCoopEnable = memberGetSettingTask.isEnable();

                //**********************************************************
                //■ ■ スキップ可能・許可型
                //**********************************************************
                if (memberGetSettingTask.getType() == 1){
                    // Type 1 can be skipped. With isAncate, the close button is hidden, so the
                    // user must choose take over or skip.
                    if (getConfig().isAncate) {
                        login_close.setVisibility(View.GONE);
                    }

                    signUpBase.setVisibility(View.GONE);
                    logInBase.setVisibility(View.GONE);
                    barcode_layout.setVisibility(View.GONE);

                    permission_button.setVisibility(View.VISIBLE);
                    permission_text.setText("会員情報引き継ぎ");

                    permission_text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Mode 2 requests the settings again. The result comes back to this
                            // method.
                            MemberGetSettingTask memberGetSettingTask = new MemberGetSettingTask(getBaseActivity(), 2);
                            memberGetSettingTask.startTask();

                        }
                    });
                    number_enterInputLayout.setVisibility(View.GONE);
                    skip_button.setVisibility(View.VISIBLE);
                    permissionBase.setVisibility(View.VISIBLE);
                    camera_button.setVisibility(View.GONE);
                    titleTake.setVisibility(View.GONE);

                    // The card image and text appear only when the server sends them. Otherwise
                    // the views keep their layout visibility.
                    if (!memberGetSettingTask.getCardImg().isEmpty()) {
                        card_image.setVisibility(View.VISIBLE);
                    }
                    if (!memberGetSettingTask.getCardImg().isEmpty()) {
                        Picasso.with(this.getApplicationContext()).load(memberGetSettingTask.getCardImg()).into(card_image);
                    }
                    if (!memberGetSettingTask.getCardText().isEmpty()) {
                        card_explain.setVisibility(View.VISIBLE);
                    }
                    if (!memberGetSettingTask.getCardText().isEmpty()) {
                        card_explain.setText(memberGetSettingTask.getCardText());
                    }

                }else if (memberGetSettingTask.getType() == 2){
                    //**********************************************************
                    //■ ■ スキップ不可・よろしいですか？型
                    //**********************************************************
                    if (!memberGetSettingTask.getInputImg().isEmpty()) {
                        card_image.setVisibility(View.VISIBLE);
                    }
                    if (!memberGetSettingTask.getInputImg().isEmpty()) {
                        Picasso.with(this.getApplicationContext()).load(memberGetSettingTask.getInputImg()).into(card_image);
                    }
                    if (!memberGetSettingTask.getInputTxt().isEmpty()) {
                        card_explain.setVisibility(View.VISIBLE);
                    }
                    if (!memberGetSettingTask.getInputTxt().isEmpty()) {
                        card_explain.setText(memberGetSettingTask.getInputTxt());
                    }
                    // Type 2 cannot be skipped. The close button is shown so the user can still
                    // leave, and any number typed earlier is cleared.
                    login_close.setVisibility(View.VISIBLE);
                    logInBase.setVisibility(View.GONE);
                    number_enterInputText.setText("");

                    //============================================
                    //■■ 会員情報引き継ぎ・auth_skip = 0　の場合
                    //============================================
                    if (auth_skip == 0) {

                        //**********************************************************
                        //■ バーコードを読み取る
                        //**********************************************************
                        if (memberGetSettingTask.getInputType() == 1){

                            // Input type 1 with auth_skip 0: the code comes only from the scanner.
                            // The key-pair check happens in startDecoding.
                            logInBase.setVisibility(View.GONE);
                            permissionBase.setVisibility(View.VISIBLE);
                            skip_button.setVisibility(View.GONE);
                            permission_button.setVisibility(View.GONE);
                            camera_button.setVisibility(View.VISIBLE);
                            camera_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // startDecoding registers the callback before the scanner view
                                    // is shown and resumed, so the first frame already has a
                                    // handler.
                                    startDecoding();

                                    logInBase.setVisibility(View.GONE);
                                    sign_up_base.setVisibility(View.GONE);
                                    permissionBase.setVisibility(View.GONE);
                                    barcode_layout.setVisibility(View.VISIBLE);
                                    isGrantedPermission(Manifest.permission.CAMERA);
                                    // Resumed here on every tap. onPause pauses the view again
                                    // when the activity leaves the foreground.
                                    barcode_view.resume();
                                }
                            });

                        //**************************************************************
                        //■ 番号を入力させる
                        //**************************************************************
                        }else if (memberGetSettingTask.getInputType() == 2){

                            //**********************************************************
                            //■ 番号 & メールアドレス
                            //**********************************************************
                            if ((memberGetSettingTask.getKey1() == 1) && (memberGetSettingTask.getKey2() == 2) || (memberGetSettingTask.getKey1() == 2) && (memberGetSettingTask.getKey2() == 1)){

                                // The key test is order-free: (1,2) and (2,1) are treated alike.
                                // && binds tighter than ||, so each pair of comparisons is grouped
                                // without extra parentheses. Pairs that include key 1 need the
                                // membership number first. The remaining pairs skip number entry
                                // and open the second screen at once.
                                logInBase.setVisibility(View.GONE);
                                permissionBase.setVisibility(View.VISIBLE);
                                number_enterLayout.setVisibility(View.VISIBLE);
                                number_enterInputLayout.setVisibility(View.VISIBLE);
                                skip_button.setVisibility(View.GONE);
                                permission_text.setText("決定");

                                permission_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // The number must be non-empty before the second screen is
                                        // shown. Otherwise the error is set on the field and
                                        // nothing else changes.
                                        if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null){

                                            permissionBase.setVisibility(View.GONE);
                                            secound_permission_base.setVisibility(View.VISIBLE);

                                            number_display.setText(number_enterInputText.getText().toString());
                                            number_display.setVisibility(View.VISIBLE);
                                            membership_title.setVisibility(View.VISIBLE);
                                            sign_up_mailLayout2.setVisibility(View.VISIBLE);
                                            sign_up_birthdayLayout2.setVisibility(View.GONE);
                                            sign_up_phoneLayout2.setVisibility(View.GONE);

                                            if (!sign_up_mailInputText2.getText().toString().isEmpty()) {
                                                sign_up_mailInputText2.setText("");
                                            }

                                            // The listener is set again on each confirm, so it
                                            // always reads the latest number and mail.
                                            search_text.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    try {
                                                        long now_day = Calendar.getInstance().getTimeInMillis();

                                                        int count = getSharedPreferences().getInt("count", 0);
                                                        long future_day = getSharedPreferences().getLong("future_day", 0);

                                                        // Lookup gate shared by every search button. Once
                                                        // the last lockout midnight has passed, no attempt
                                                        // limit applies. Inside the window, up to 4 stored
                                                        // failures still allow another attempt. With no
                                                        // stored values, future_day is 0, so the first
                                                        // branch is always taken.
                                                        if(now_day > future_day){
                                                            if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null && !sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null){
                                                                //APIを叩く
                                                                MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                        .setCode(number_enterInputText.getText().toString()).setMail(sign_up_mailInputText2.getText().toString());
                                                                builder.build().startTask();

                                                            }else {
                                                                sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                                mail_error_Text.setText("＊入力されていない項目があります。");
                                                                return;
                                                            }

                                                        }else {
                                                            //カウントが5回以上の場合
                                                            if(count > 4){
                                                                showOkDialog("時間をおいてから再度お試しください");
                                                            } else {
                                                                if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null && !sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null){
                                                                    //APIを叩く
                                                                    MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                            .setCode(number_enterInputText.getText().toString()).setMail(sign_up_mailInputText2.getText().toString());
                                                                    builder.build().startTask();
                                                                }else {
                                                                    sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                                    mail_error_Text.setText("＊入力されていない項目があります。");
                                                                    return;
                                                                }
                                                            }

                                                        }
                                                    } catch (Exception e){
                                                        // If reading the counters throws, the lookup is
                                                        // still sent, without the attempt limit.
                                                        if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null && !sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null){
                                                            //APIを叩く
                                                            MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                    .setCode(number_enterInputText.getText().toString()).setMail(sign_up_mailInputText2.getText().toString());
                                                            builder.build().startTask();
                                                        }else {
                                                            sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                            mail_error_Text.setText("＊入力されていない項目があります。");
                                                            return;
                                                        }
                                                    }
                                                }
                                            });

                                        }else {
                                            number_enterInputText.setError("文字を入力してください");
                                        }

                                    }
                                });

                            }else if ((memberGetSettingTask.getKey1() == 1) && (memberGetSettingTask.getKey2() == 3) || (memberGetSettingTask.getKey1() == 3) && (memberGetSettingTask.getKey2() == 1)) {
                                logInBase.setVisibility(View.GONE);
                                permissionBase.setVisibility(View.VISIBLE);
                                number_enterLayout.setVisibility(View.VISIBLE);
                                number_enterInputLayout.setVisibility(View.VISIBLE);
                                skip_button.setVisibility(View.GONE);
                                permission_text.setText("決定");

                                permission_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null){
                                            //2番目のパーミッションに移動させる
                                            permissionBase.setVisibility(View.GONE);
                                            secound_permission_base.setVisibility(View.VISIBLE);

                                            number_display.setText(number_enterInputText.getText().toString());
                                            number_display.setVisibility(View.VISIBLE);
                                            membership_title.setVisibility(View.VISIBLE);
                                            sign_up_phoneLayout2.setVisibility(View.VISIBLE);

                                            if (!sign_up_phoneInputText2.getText().toString().isEmpty()) {
                                                sign_up_phoneInputText2.setText("");
                                            }

                                            sign_up_mailLayout2.setVisibility(View.GONE);
                                            sign_up_birthdayLayout2.setVisibility(View.GONE);

                                            search_text.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    try {
                                                        long now_day = Calendar.getInstance().getTimeInMillis();

                                                        int count = getSharedPreferences().getInt("count", 0);
                                                        long future_day = getSharedPreferences().getLong("future_day", 0);

                                                        if(now_day > future_day){
                                                            if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null && !sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null){
                                                                //APIを叩く
                                                                MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                        .setCode(number_enterInputText.getText().toString()).setTel(sign_up_phoneInputText2.getText().toString());
                                                                builder.build().startTask();

                                                            }else {
                                                                sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                                phone_error_Text.setText("＊入力されていない項目があります。");
                                                                return;
                                                            }

                                                        }else {
                                                            //カウントが5回以上の場合
                                                            if(count > 4){
                                                                showOkDialog("時間をおいてから再度お試しください");
                                                            } else {
                                                                if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null && !sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null){
                                                                    //APIを叩く
                                                                    MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                            .setCode(number_enterInputText.getText().toString()).setTel(sign_up_phoneInputText2.getText().toString());
                                                                    builder.build().startTask();
                                                                }else {
                                                                    sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                                    phone_error_Text.setText("＊入力されていない項目があります。");
                                                                    return;
                                                                }
                                                            }

                                                        }
                                                    } catch (Exception e){
                                                        if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null && !sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null){
                                                            //APIを叩く
                                                            MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                    .setCode(number_enterInputText.getText().toString()).setTel(sign_up_phoneInputText2.getText().toString());
                                                            builder.build().startTask();
                                                        }else {
                                                            sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                            phone_error_Text.setText("＊入力されていない項目があります。");
                                                            return;
                                                        }
                                                    }
                                                }
                                            });

                                        }else {
                                            number_enterInputText.setError("文字を入力してください");
                                        }
                                    }
                                });

                            }else if ((memberGetSettingTask.getKey1() == 1) && (memberGetSettingTask.getKey2() == 4) || (memberGetSettingTask.getKey1() == 4) && (memberGetSettingTask.getKey2() == 1)) {
                                logInBase.setVisibility(View.GONE);
                                permissionBase.setVisibility(View.VISIBLE);
                                number_enterLayout.setVisibility(View.VISIBLE);
                                number_enterInputLayout.setVisibility(View.VISIBLE);
                                skip_button.setVisibility(View.GONE);
                                permission_text.setText("決定");

                                permission_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null){
                                            //2番目のパーミッションに移動させる
                                            permissionBase.setVisibility(View.GONE);
                                            secound_permission_base.setVisibility(View.VISIBLE);

                                            number_display.setText(number_enterInputText.getText().toString());
                                            number_display.setVisibility(View.VISIBLE);
                                            membership_title.setVisibility(View.VISIBLE);
                                            sign_up_birthdayLayout2.setVisibility(View.VISIBLE);

                                            if (!birthdayInputText2.getText().toString().isEmpty()) {
                                                birthdayInputText2.setText("");
                                            }

                                            sign_up_mailLayout2.setVisibility(View.GONE);
                                            sign_up_phoneLayout2.setVisibility(View.GONE);

                                            birthdayInputText2.setText("");

                                            birthdayInputText2.addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                }

                                                @Override
                                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                    //数値が入った場合にエラーを解除する
                                                    if (s.length() > 0){
                                                        birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded));
                                                    }

                                                }

                                                @Override
                                                public void afterTextChanged(Editable s) {

                                                }
                                            });

                                            birthdayInputText2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
                                                    datePickerDialogFragment.setYearminus(30); //まず日付ダイアログを 30 年前の状態で表示する
                                                    datePickerDialogFragment.setView(birthdayInputText2); //日付ダイアログで選んだ値を設定できるように、入力欄をセットする
                                                    datePickerDialogFragment.show(getSupportFragmentManager(), "datePicker");
                                                }
                                            });

                                            search_text.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    try {
                                                        long now_day = Calendar.getInstance().getTimeInMillis();

                                                        int count = getSharedPreferences().getInt("count", 0);
                                                        long future_day = getSharedPreferences().getLong("future_day", 0);

                                                        if(now_day > future_day){
                                                            if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                                //APIを叩く
                                                                MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                        .setCode(number_enterInputText.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                                builder.build().startTask();

                                                            }else {
                                                                birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                                birthday_error_Text.setText("入力されていない項目があります。");
                                                                return;
                                                            }

                                                        }else {
                                                            //カウントが5回以上の場合
                                                            if(count > 4){
                                                                showOkDialog("時間をおいてから再度お試しください");
                                                            } else {
                                                                if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                                    //APIを叩く
                                                                    MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                            .setCode(number_enterInputText.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                                    builder.build().startTask();
                                                                }else {
                                                                    birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                                    birthday_error_Text.setText("入力されていない項目があります。");
                                                                    return;
                                                                }
                                                            }

                                                        }
                                                    } catch (Exception e){
                                                        if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                            //APIを叩く
                                                            MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                    .setCode(number_enterInputText.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                            builder.build().startTask();
                                                        }else {
                                                            birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                            birthday_error_Text.setText("入力されていない項目があります。");
                                                            return;
                                                        }
                                                    }
                                                }
                                            });

                                        }else {
                                            number_enterInputText.setError("文字を入力してください");
                                        }
                                    }
                                });

                            }else if ((memberGetSettingTask.getKey1() == 2) && (memberGetSettingTask.getKey2() == 3) || (memberGetSettingTask.getKey1() == 3) && (memberGetSettingTask.getKey2() == 2)) {
                                // Neither key is the membership number (key 1), so the number
                                // field is skipped. The second screen with both inputs is shown at
                                // once, and the number display and title are hidden.
                                permissionBase.setVisibility(View.GONE);
                                secound_permission_base.setVisibility(View.VISIBLE);
                                sign_up_mailLayout2.setVisibility(View.VISIBLE);

                                if (!sign_up_mailInputText2.getText().toString().isEmpty()) {
                                    sign_up_mailInputText2.setText("");
                                }

                                sign_up_phoneLayout2.setVisibility(View.VISIBLE);

                                if (!sign_up_phoneInputText2.getText().toString().isEmpty()) {
                                    sign_up_phoneInputText2.setText("");
                                }

                                sign_up_birthdayLayout2.setVisibility(View.GONE);
                                membership_title.setVisibility(View.GONE);
                                number_display.setVisibility(View.GONE);

                                search_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        try {
                                            long now_day = Calendar.getInstance().getTimeInMillis();

                                            int count = getSharedPreferences().getInt("count", 0);
                                            long future_day = getSharedPreferences().getLong("future_day", 0);

                                            if(now_day > future_day){
                                                if (!sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null && !sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null){
                                                    //APIを叩く
                                                    MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                            .setMail(sign_up_mailInputText2.getText().toString()).setTel(sign_up_phoneInputText2.getText().toString());
                                                    builder.build().startTask();

                                                }else {
                                                    sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                    mail_error_Text.setText("入力されていない項目があります。");
                                                    sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                    phone_error_Text.setText("入力されていない項目があります。");
                                                    return;
                                                }

                                            }else {
                                                //カウントが5回以上の場合
                                                if(count > 4){
                                                    showOkDialog("時間をおいてから再度お試しください");
                                                } else {
                                                    if (!sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null && !sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null){
                                                        //APIを叩く
                                                        MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                .setMail(sign_up_mailInputText2.getText().toString()).setTel(sign_up_phoneInputText2.getText().toString());
                                                        builder.build().startTask();
                                                    }else {
                                                        sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                        mail_error_Text.setText("入力されていない項目があります。");
                                                        sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                        phone_error_Text.setText("入力されていない項目があります。");
                                                        return;
                                                    }
                                                }

                                            }
                                        }catch (Exception e){
                                            if (!sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null && !sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null){
                                                //APIを叩く
                                                MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                        .setMail(sign_up_mailInputText2.getText().toString()).setTel(sign_up_phoneInputText2.getText().toString());
                                                builder.build().startTask();
                                            }else {
                                                sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                mail_error_Text.setText("入力されていない項目があります。");
                                                sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                phone_error_Text.setText("入力されていない項目があります。");
                                                return;
                                            }
                                        }
                                    }
                                });

                            }else if ((memberGetSettingTask.getKey1() == 2) && (memberGetSettingTask.getKey2() == 4) || (memberGetSettingTask.getKey1() == 4) && (memberGetSettingTask.getKey2() == 2)) {
                                permissionBase.setVisibility(View.GONE);
                                secound_permission_base.setVisibility(View.VISIBLE);
                                sign_up_mailLayout2.setVisibility(View.VISIBLE);

                                if (!sign_up_mailInputText2.getText().toString().isEmpty()) {
                                    sign_up_mailInputText2.setText("");
                                }

                                sign_up_birthdayLayout2.setVisibility(View.VISIBLE);

                                if (!birthdayInputText2.getText().toString().isEmpty()) {
                                    birthdayInputText2.setText("");
                                }

                                sign_up_phoneLayout2.setVisibility(View.GONE);
                                membership_title.setVisibility(View.GONE);
                                number_display.setVisibility(View.GONE);

                                birthdayInputText2.setText("");

                                birthdayInputText2.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        //数値が入った場合にエラーを解除する
                                        if (s.length() > 0){
                                            birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded));
                                        }

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });

                                birthdayInputText2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
                                        datePickerDialogFragment.setYearminus(30); //まず日付ダイアログを 30 年前の状態で表示する
                                        datePickerDialogFragment.setView(birthdayInputText2); //日付ダイアログで選んだ値を設定できるように、入力欄をセットする
                                        datePickerDialogFragment.show(getSupportFragmentManager(), "datePicker");
                                    }
                                });

                                search_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        try {
                                            long now_day = Calendar.getInstance().getTimeInMillis();

                                            int count = getSharedPreferences().getInt("count", 0);
                                            long future_day = getSharedPreferences().getLong("future_day", 0);

                                            if(now_day > future_day){
                                                if (!sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                    //APIを叩く
                                                    MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                            .setMail(sign_up_mailInputText2.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                    builder.build().startTask();

                                                }else {
                                                    sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                    mail_error_Text.setText("入力されていない項目があります。");
                                                    birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                    birthday_error_Text.setText("入力されていない項目があります。");
                                                    return;
                                                }

                                            }else {
                                                //カウントが5回以上の場合
                                                if(count > 4){
                                                    showOkDialog("時間をおいてから再度お試しください");
                                                } else {
                                                    if (!sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                        //APIを叩く
                                                        MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                .setMail(sign_up_mailInputText2.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                        builder.build().startTask();
                                                    }else {
                                                        sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                        mail_error_Text.setText("入力されていない項目があります。");
                                                        birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                        birthday_error_Text.setText("入力されていない項目があります。");
                                                        return;
                                                    }
                                                }

                                            }
                                        }catch (Exception e){
                                            if (!sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                //APIを叩く
                                                MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                        .setMail(sign_up_mailInputText2.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                builder.build().startTask();
                                            }else {
                                                sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                mail_error_Text.setText("入力されていない項目があります。");
                                                birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                birthday_error_Text.setText("入力されていない項目があります。");
                                                return;
                                            }
                                        }

                                    }
                                });

                            }else if ((memberGetSettingTask.getKey1() == 3) && (memberGetSettingTask.getKey2() == 4) || (memberGetSettingTask.getKey1() == 4) && (memberGetSettingTask.getKey2() == 3)) {
                                permissionBase.setVisibility(View.GONE);
                                secound_permission_base.setVisibility(View.VISIBLE);
                                sign_up_phoneLayout2.setVisibility(View.VISIBLE);

                                if (!sign_up_phoneInputText2.getText().toString().isEmpty()) {
                                    sign_up_phoneInputText2.setText("");
                                }

                                sign_up_birthdayLayout2.setVisibility(View.VISIBLE);

                                if (!birthdayInputText2.getText().toString().isEmpty()) {
                                    birthdayInputText2.setText("");
                                }

                                sign_up_mailLayout2.setVisibility(View.GONE);
                                membership_title.setVisibility(View.GONE);
                                number_display.setVisibility(View.GONE);

                                birthdayInputText2.setText("");

                                birthdayInputText2.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        //数値が入った場合にエラーを解除する
                                        if (s.length() > 0){
                                            birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded));
                                        }

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });

                                birthdayInputText2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
                                        datePickerDialogFragment.setYearminus(30); //まず日付ダイアログを 30 年前の状態で表示する
                                        datePickerDialogFragment.setView(birthdayInputText2); //日付ダイアログで選んだ値を設定できるように、入力欄をセットする
                                        datePickerDialogFragment.show(getSupportFragmentManager(), "datePicker");
                                    }
                                });

                                search_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        try {
                                            long now_day = Calendar.getInstance().getTimeInMillis();

                                            int count = getSharedPreferences().getInt("count", 0);
                                            long future_day = getSharedPreferences().getLong("future_day", 0);

                                            if(now_day > future_day){
                                                if (!sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                    //APIを叩く
                                                    MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                            .setTel(sign_up_phoneInputText2.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                    builder.build().startTask();

                                                }else {
                                                    sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                    phone_error_Text.setText("入力されていない項目があります。");
                                                    birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                    birthday_error_Text.setText("入力されていない項目があります。");
                                                    return;
                                                }

                                            }else {
                                                //カウントが5回以上の場合
                                                if(count > 4){
                                                    showOkDialog("時間をおいてから再度お試しください");
                                                } else {
                                                    if (!sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                        //APIを叩く
                                                        MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                .setTel(sign_up_phoneInputText2.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                        builder.build().startTask();
                                                    }else {
                                                        sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                        phone_error_Text.setText("入力されていない項目があります。");
                                                        birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                        birthday_error_Text.setText("入力されていない項目があります。");
                                                        return;
                                                    }
                                                }

                                            }
                                        }catch (Exception e){
                                            if (!sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                //APIを叩く
                                                MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                        .setTel(sign_up_phoneInputText2.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                builder.build().startTask();
                                            }else {
                                                sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                phone_error_Text.setText("入力されていない項目があります。");
                                                birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                birthday_error_Text.setText("入力されていない項目があります。");
                                                return;
                                            }
                                        }

                                    }
                                });

                            }

                        //**************************************************************
                        //■ バーコードで読み取る & 番号を入力させる
                        //**************************************************************
                        } else if (memberGetSettingTask.getInputType() == 3){

                            if ((memberGetSettingTask.getKey1() == 1) && (memberGetSettingTask.getKey2() == 2) || (memberGetSettingTask.getKey1() == 2) && (memberGetSettingTask.getKey2() == 1)){

                                // Input type 3 offers both routes: the camera button leads to
                                // startDecoding, and number entry works as in type 2.
                                camera_button.setVisibility(View.VISIBLE);

                                camera_button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        startDecoding();

                                        logInBase.setVisibility(View.GONE);
                                        sign_up_base.setVisibility(View.GONE);
                                        permissionBase.setVisibility(View.GONE);
                                        barcode_layout.setVisibility(View.VISIBLE);
                                        isGrantedPermission(Manifest.permission.CAMERA);
                                        barcode_view.resume();
                                    }
                                });

                                logInBase.setVisibility(View.GONE);
                                permissionBase.setVisibility(View.VISIBLE);
                                number_enterLayout.setVisibility(View.VISIBLE);
                                number_enterInputLayout.setVisibility(View.VISIBLE);
                                skip_button.setVisibility(View.GONE);
                                permission_text.setText("決定");

                                permission_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null){
                                            permissionBase.setVisibility(View.GONE);
                                            secound_permission_base.setVisibility(View.VISIBLE);

                                            number_display.setText(number_enterInputText.getText().toString());
                                            number_display.setVisibility(View.VISIBLE);
                                            membership_title.setVisibility(View.VISIBLE);
                                            sign_up_mailLayout2.setVisibility(View.VISIBLE);

                                            if (!sign_up_mailInputText2.getText().toString().isEmpty()) {
                                                sign_up_mailInputText2.setText("");
                                            }

                                            sign_up_phoneLayout2.setVisibility(View.GONE);
                                            sign_up_birthdayLayout2.setVisibility(View.GONE);

                                            search_text.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    try {
                                                        long now_day = Calendar.getInstance().getTimeInMillis();

                                                        int count = getSharedPreferences().getInt("count", 0);
                                                        long future_day = getSharedPreferences().getLong("future_day", 0);

                                                        if(now_day > future_day){
                                                            if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null && !sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null){
                                                                //APIを叩く
                                                                MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                        .setCode(number_enterInputText.getText().toString()).setMail(sign_up_mailInputText2.getText().toString());
                                                                builder.build().startTask();

                                                            }else {
                                                                sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                                mail_error_Text.setText("＊入力されていない項目があります。");
                                                                return;
                                                            }

                                                        }else {
                                                            //カウントが5回以上の場合
                                                            if(count > 4){
                                                                showOkDialog("時間をおいてから再度お試しください");
                                                            } else {
                                                                if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null && !sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null){
                                                                    //APIを叩く
                                                                    MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                            .setCode(number_enterInputText.getText().toString()).setMail(sign_up_mailInputText2.getText().toString());
                                                                    builder.build().startTask();
                                                                }else {
                                                                    sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                                    mail_error_Text.setText("＊入力されていない項目があります。");
                                                                    return;
                                                                }
                                                            }

                                                        }
                                                    } catch (Exception e){
                                                        if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null && !sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null){
                                                            //APIを叩く
                                                            MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                    .setCode(number_enterInputText.getText().toString()).setMail(sign_up_mailInputText2.getText().toString());
                                                            builder.build().startTask();
                                                        }else {
                                                            sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                            mail_error_Text.setText("＊入力されていない項目があります。");
                                                            return;
                                                        }
                                                    }
                                                }
                                            });

                                        }else {
                                            number_enterInputText.setError("文字を入力してください");
                                        }

                                    }
                                });

                            }else if ((memberGetSettingTask.getKey1() == 1) && (memberGetSettingTask.getKey2() == 3) || (memberGetSettingTask.getKey1() == 3) && (memberGetSettingTask.getKey2() == 1)) {

                                camera_button.setVisibility(View.VISIBLE);

                                //バーコードを読み込む
                                camera_button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        startDecoding();

                                        logInBase.setVisibility(View.GONE);
                                        sign_up_base.setVisibility(View.GONE);
                                        permissionBase.setVisibility(View.GONE);
                                        barcode_layout.setVisibility(View.VISIBLE);
                                        isGrantedPermission(Manifest.permission.CAMERA);
                                        barcode_view.resume();

                                    }
                                });

                                logInBase.setVisibility(View.GONE);
                                permissionBase.setVisibility(View.VISIBLE);
                                number_enterLayout.setVisibility(View.VISIBLE);
                                number_enterInputLayout.setVisibility(View.VISIBLE);
                                skip_button.setVisibility(View.GONE);
                                permission_text.setText("決定");

                                permission_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null){
                                            //2番目のパーミッションに移動させる
                                            permissionBase.setVisibility(View.GONE);
                                            secound_permission_base.setVisibility(View.VISIBLE);

                                            number_display.setText(number_enterInputText.getText().toString());
                                            number_display.setVisibility(View.VISIBLE);
                                            membership_title.setVisibility(View.VISIBLE);
                                            sign_up_phoneLayout2.setVisibility(View.VISIBLE);

                                            if (!sign_up_phoneInputText2.getText().toString().isEmpty()) {
                                                sign_up_phoneInputText2.setText("");
                                            }

                                            sign_up_mailLayout2.setVisibility(View.GONE);
                                            sign_up_birthdayLayout2.setVisibility(View.GONE);

                                            search_text.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    try {
                                                        long now_day = Calendar.getInstance().getTimeInMillis();

                                                        int count = getSharedPreferences().getInt("count", 0);
                                                        long future_day = getSharedPreferences().getLong("future_day", 0);

                                                        if(now_day > future_day){
                                                            if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null && !sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null){
                                                                //APIを叩く
                                                                MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                        .setCode(number_enterInputText.getText().toString()).setTel(sign_up_phoneInputText2.getText().toString());
                                                                builder.build().startTask();

                                                            }else {
                                                                sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                                phone_error_Text.setText("＊入力されていない項目があります。");
                                                                return;
                                                            }

                                                        }else {
                                                            //カウントが5回以上の場合
                                                            if(count > 4){
                                                                showOkDialog("時間をおいてから再度お試しください");
                                                            } else {
                                                                if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null && !sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null){
                                                                    //APIを叩く
                                                                    MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                            .setCode(number_enterInputText.getText().toString()).setTel(sign_up_phoneInputText2.getText().toString());
                                                                    builder.build().startTask();
                                                                }else {
                                                                    sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                                    phone_error_Text.setText("＊入力されていない項目があります。");
                                                                    return;
                                                                }
                                                            }

                                                        }
                                                    } catch (Exception e){
                                                        if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null && !sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null){
                                                            //APIを叩く
                                                            MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                    .setCode(number_enterInputText.getText().toString()).setTel(sign_up_phoneInputText2.getText().toString());
                                                            builder.build().startTask();
                                                        }else {
                                                            sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                            phone_error_Text.setText("＊入力されていない項目があります。");
                                                            return;
                                                        }
                                                    }
                                                }
                                            });

                                        }else {
                                            number_enterInputText.setError("文字を入力してください");
                                        }
                                    }
                                });

                            }else if ((memberGetSettingTask.getKey1() == 1) && (memberGetSettingTask.getKey2() == 4) || (memberGetSettingTask.getKey1() == 4) && (memberGetSettingTask.getKey2() == 1)) {

                                //バーコードを読み込む
                                camera_button.setVisibility(View.VISIBLE);

                                camera_button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        startDecoding();

                                        logInBase.setVisibility(View.GONE);
                                        sign_up_base.setVisibility(View.GONE);
                                        permissionBase.setVisibility(View.GONE);
                                        barcode_layout.setVisibility(View.VISIBLE);
                                        isGrantedPermission(Manifest.permission.CAMERA);
                                        barcode_view.resume();

                                    }
                                });

                                logInBase.setVisibility(View.GONE);
                                permissionBase.setVisibility(View.VISIBLE);
                                number_enterLayout.setVisibility(View.VISIBLE);
                                number_enterInputLayout.setVisibility(View.VISIBLE);
                                skip_button.setVisibility(View.GONE);
                                permission_text.setText("決定");

                                permission_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null){
                                            //2番目のパーミッションに移動させる
                                            permissionBase.setVisibility(View.GONE);
                                            secound_permission_base.setVisibility(View.VISIBLE);

                                            number_display.setText(number_enterInputText.getText().toString());
                                            number_display.setVisibility(View.VISIBLE);
                                            membership_title.setVisibility(View.VISIBLE);
                                            sign_up_birthdayLayout2.setVisibility(View.VISIBLE);

                                            if (!birthdayInputText2.getText().toString().isEmpty()) {
                                                birthdayInputText2.setText("");
                                            }

                                            sign_up_mailLayout2.setVisibility(View.GONE);
                                            sign_up_phoneLayout2.setVisibility(View.GONE);

                                            birthdayInputText2.setText("");

                                            birthdayInputText2.addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                }

                                                @Override
                                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                    //数値が入った場合にエラーを解除する
                                                    if (s.length() > 0){
                                                        birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded));
                                                    }

                                                }

                                                @Override
                                                public void afterTextChanged(Editable s) {

                                                }
                                            });

                                            birthdayInputText2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
                                                    datePickerDialogFragment.setYearminus(30); //まず日付ダイアログを 30 年前の状態で表示する
                                                    datePickerDialogFragment.setView(birthdayInputText2); //日付ダイアログで選んだ値を設定できるように、入力欄をセットする
                                                    datePickerDialogFragment.show(getSupportFragmentManager(), "datePicker");
                                                }
                                            });

                                            search_text.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    try {
                                                        long now_day = Calendar.getInstance().getTimeInMillis();

                                                        int count = getSharedPreferences().getInt("count", 0);
                                                        long future_day = getSharedPreferences().getLong("future_day", 0);

                                                        if(now_day > future_day){
                                                            if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                                //APIを叩く
                                                                MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                        .setCode(number_enterInputText.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                                builder.build().startTask();

                                                            }else {
                                                                birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                                birthday_error_Text.setText("入力されていない項目があります。");
                                                                return;
                                                            }

                                                        }else {
                                                            //カウントが5回以上の場合
                                                            if(count > 4){
                                                                showOkDialog("時間をおいてから再度お試しください");
                                                            } else {
                                                                if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                                    //APIを叩く
                                                                    MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                            .setCode(number_enterInputText.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                                    builder.build().startTask();
                                                                }else {
                                                                    birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                                    birthday_error_Text.setText("入力されていない項目があります。");
                                                                    return;
                                                                }
                                                            }

                                                        }
                                                    } catch (Exception e){
                                                        if (!number_enterInputText.getText().toString().equals("") && number_enterInputText.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                            //APIを叩く
                                                            MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                    .setCode(number_enterInputText.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                            builder.build().startTask();
                                                        }else {
                                                            birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                            birthday_error_Text.setText("入力されていない項目があります。");
                                                            return;
                                                        }
                                                    }
                                                }
                                            });

                                        }else {
                                            number_enterInputText.setError("文字を入力してください");
                                        }

                                    }
                                });

                            }else if ((memberGetSettingTask.getKey1() == 2) && (memberGetSettingTask.getKey2() == 3) || (memberGetSettingTask.getKey1() == 3) && (memberGetSettingTask.getKey2() == 2)) {
                                permissionBase.setVisibility(View.GONE);
                                secound_permission_base.setVisibility(View.VISIBLE);
                                sign_up_mailLayout2.setVisibility(View.VISIBLE);

                                if (!sign_up_mailInputText2.getText().toString().isEmpty()) {
                                    sign_up_mailInputText2.setText("");
                                }

                                sign_up_phoneLayout2.setVisibility(View.VISIBLE);

                                if (!sign_up_phoneInputText2.getText().toString().isEmpty()) {
                                    sign_up_phoneInputText2.setText("");
                                }

                                sign_up_birthdayLayout2.setVisibility(View.GONE);
                                membership_title.setVisibility(View.GONE);
                                number_display.setVisibility(View.GONE);

                                search_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        try {
                                            long now_day = Calendar.getInstance().getTimeInMillis();

                                            int count = getSharedPreferences().getInt("count", 0);
                                            long future_day = getSharedPreferences().getLong("future_day", 0);

                                            if(now_day > future_day){
                                                if (!sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null && !sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null){
                                                    //APIを叩く
                                                    MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                            .setMail(sign_up_mailInputText2.getText().toString()).setTel(sign_up_phoneInputText2.getText().toString());
                                                    builder.build().startTask();

                                                }else {
                                                    sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                    mail_error_Text.setText("入力されていない項目があります。");
                                                    sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                    phone_error_Text.setText("入力されていない項目があります。");
                                                    return;
                                                }

                                            }else {
                                                //カウントが5回以上の場合
                                                if(count > 4){
                                                    showOkDialog("時間をおいてから再度お試しください");
                                                } else {
                                                    if (!sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null && !sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null){
                                                        //APIを叩く
                                                        MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                .setMail(sign_up_mailInputText2.getText().toString()).setTel(sign_up_phoneInputText2.getText().toString());
                                                        builder.build().startTask();
                                                    }else {
                                                        sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                        mail_error_Text.setText("入力されていない項目があります。");
                                                        sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                        phone_error_Text.setText("入力されていない項目があります。");
                                                        return;
                                                    }
                                                }

                                            }
                                        }catch (Exception e){
                                            if (!sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null && !sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null){
                                                //APIを叩く
                                                MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                        .setMail(sign_up_mailInputText2.getText().toString()).setTel(sign_up_phoneInputText2.getText().toString());
                                                builder.build().startTask();
                                            }else {
                                                sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                mail_error_Text.setText("入力されていない項目があります。");
                                                sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                phone_error_Text.setText("入力されていない項目があります。");
                                                return;
                                            }
                                        }
                                    }
                                });

                            }else if ((memberGetSettingTask.getKey1() == 2) && (memberGetSettingTask.getKey2() == 4) || (memberGetSettingTask.getKey1() == 4) && (memberGetSettingTask.getKey2() == 2)) {
                                permissionBase.setVisibility(View.GONE);
                                secound_permission_base.setVisibility(View.VISIBLE);
                                sign_up_mailLayout2.setVisibility(View.VISIBLE);

                                if (!sign_up_mailInputText2.getText().toString().isEmpty()) {
                                    sign_up_mailInputText2.setText("");
                                }

                                sign_up_birthdayLayout2.setVisibility(View.VISIBLE);

                                if (!birthdayInputText2.getText().toString().isEmpty()) {
                                    birthdayInputText2.setText("");
                                }

                                sign_up_phoneLayout2.setVisibility(View.GONE);
                                membership_title.setVisibility(View.GONE);
                                number_display.setVisibility(View.GONE);

                                birthdayInputText2.setText("");

                                birthdayInputText2.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        //数値が入った場合にエラーを解除する
                                        if (s.length() > 0){
                                            birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded));
                                        }

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });

                                birthdayInputText2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
                                        datePickerDialogFragment.setYearminus(30); //まず日付ダイアログを 30 年前の状態で表示する
                                        datePickerDialogFragment.setView(birthdayInputText2); //日付ダイアログで選んだ値を設定できるように、入力欄をセットする
                                        datePickerDialogFragment.show(getSupportFragmentManager(), "datePicker");
                                    }
                                });

                                search_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        try {
                                            long now_day = Calendar.getInstance().getTimeInMillis();

                                            int count = getSharedPreferences().getInt("count", 0);
                                            long future_day = getSharedPreferences().getLong("future_day", 0);

                                            if(now_day > future_day){
                                                if (!sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                    //APIを叩く
                                                    MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                            .setMail(sign_up_mailInputText2.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                    builder.build().startTask();

                                                }else {
                                                    sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                    mail_error_Text.setText("入力されていない項目があります。");
                                                    birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                    birthday_error_Text.setText("入力されていない項目があります。");
                                                    return;
                                                }

                                            }else {
                                                //カウントが5回以上の場合
                                                if(count > 4){
                                                    showOkDialog("時間をおいてから再度お試しください");
                                                } else {
                                                    if (!sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                        //APIを叩く
                                                        MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                .setMail(sign_up_mailInputText2.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                        builder.build().startTask();
                                                    }else {
                                                        sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                        mail_error_Text.setText("入力されていない項目があります。");
                                                        birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                        birthday_error_Text.setText("入力されていない項目があります。");
                                                        return;
                                                    }
                                                }

                                            }
                                        }catch (Exception e){
                                            if (!sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                //APIを叩く
                                                MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                        .setMail(sign_up_mailInputText2.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                builder.build().startTask();
                                            }else {
                                                sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                mail_error_Text.setText("入力されていない項目があります。");
                                                birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                birthday_error_Text.setText("入力されていない項目があります。");
                                                return;
                                            }
                                        }
                                    }
                                });

                            }else if ((memberGetSettingTask.getKey1() == 3) && (memberGetSettingTask.getKey2() == 4) || (memberGetSettingTask.getKey1() == 4) && (memberGetSettingTask.getKey2() == 3)) {
                                permissionBase.setVisibility(View.GONE);
                                secound_permission_base.setVisibility(View.VISIBLE);
                                sign_up_phoneLayout2.setVisibility(View.VISIBLE);

                                if (!sign_up_phoneInputText2.getText().toString().isEmpty()) {
                                    sign_up_phoneInputText2.setText("");
                                }

                                sign_up_birthdayLayout2.setVisibility(View.VISIBLE);

                                if (!birthdayInputText2.getText().toString().isEmpty()) {
                                    birthdayInputText2.setText("");
                                }

                                sign_up_mailLayout2.setVisibility(View.GONE);
                                membership_title.setVisibility(View.GONE);
                                number_display.setVisibility(View.GONE);

                                birthdayInputText2.setText("");

                                birthdayInputText2.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        //数値が入った場合にエラーを解除する
                                        if (s.length() > 0){
                                            birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded));
                                        }

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });

                                birthdayInputText2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
                                        datePickerDialogFragment.setYearminus(30); //まず日付ダイアログを 30 年前の状態で表示する
                                        datePickerDialogFragment.setView(birthdayInputText2); //日付ダイアログで選んだ値を設定できるように、入力欄をセットする
                                        datePickerDialogFragment.show(getSupportFragmentManager(), "datePicker");
                                    }
                                });

                                search_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        try {
                                            long now_day = Calendar.getInstance().getTimeInMillis();

                                            int count = getSharedPreferences().getInt("count", 0);
                                            long future_day = getSharedPreferences().getLong("future_day", 0);

                                            if(now_day > future_day){
                                                if (!sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                    //APIを叩く
                                                    MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                            .setTel(sign_up_phoneInputText2.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                    builder.build().startTask();

                                                }else {
                                                    sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                    phone_error_Text.setText("入力されていない項目があります。");
                                                    birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                    birthday_error_Text.setText("入力されていない項目があります。");
                                                    return;
                                                }

                                            }else {
                                                //カウントが5回以上の場合
                                                if(count > 4){
                                                    showOkDialog("時間をおいてから再度お試しください");
                                                } else {
                                                    if (!sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                        //APIを叩く
                                                        MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                .setTel(sign_up_phoneInputText2.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                        builder.build().startTask();
                                                    }else {
                                                        sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                        phone_error_Text.setText("入力されていない項目があります。");
                                                        birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                        birthday_error_Text.setText("入力されていない項目があります。");
                                                        return;
                                                    }
                                                }

                                            }
                                        }catch (Exception e){
                                            if (!sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                //APIを叩く
                                                MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                        .setTel(sign_up_phoneInputText2.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                builder.build().startTask();
                                            }else {
                                                sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                phone_error_Text.setText("入力されていない項目があります。");
                                                birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                birthday_error_Text.setText("入力されていない項目があります。");
                                                return;
                                            }
                                        }
                                    }
                                });

                            }

                        //**********************************************************
                        //■ メアド・電話番号・生年月日で入力
                        //**********************************************************
                        } else if (memberGetSettingTask.getInputType() == 0) {
                            // Input type 0 supports only pairs without key 1. A pair that includes
                            // key 1 leaves the permission screen as it is.
                            if ((memberGetSettingTask.getKey1() == 2) && (memberGetSettingTask.getKey2() == 3) || (memberGetSettingTask.getKey1() == 3) && (memberGetSettingTask.getKey2() == 2)){
                                permissionBase.setVisibility(View.GONE);
                                secound_permission_base.setVisibility(View.VISIBLE);
                                sign_up_mailLayout2.setVisibility(View.VISIBLE);

                                if (!sign_up_mailInputText2.getText().toString().isEmpty()) {
                                    sign_up_mailInputText2.setText("");
                                }

                                sign_up_phoneLayout2.setVisibility(View.VISIBLE);

                                if (!sign_up_phoneInputText2.getText().toString().isEmpty()) {
                                    sign_up_phoneInputText2.setText("");
                                }

                                sign_up_birthdayLayout2.setVisibility(View.GONE);
                                membership_title.setVisibility(View.GONE);
                                number_display.setVisibility(View.GONE);

                                search_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        try {
                                            long now_day = Calendar.getInstance().getTimeInMillis();

                                            int count = getSharedPreferences().getInt("count", 0);
                                            long future_day = getSharedPreferences().getLong("future_day", 0);

                                            if(now_day > future_day){
                                                if (!sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null && !sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null){
                                                    //APIを叩く
                                                    MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                            .setMail(sign_up_mailInputText2.getText().toString()).setTel(sign_up_phoneInputText2.getText().toString());
                                                    builder.build().startTask();

                                                }else {
                                                    sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                    mail_error_Text.setText("入力されていない項目があります。");
                                                    sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                    phone_error_Text.setText("入力されていない項目があります。");
                                                    return;
                                                }

                                            }else {
                                                //カウントが5回以上の場合
                                                if(count > 4){
                                                    showOkDialog("時間をおいてから再度お試しください");
                                                } else {
                                                    if (!sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null && !sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null){
                                                        //APIを叩く
                                                        MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                .setMail(sign_up_mailInputText2.getText().toString()).setTel(sign_up_phoneInputText2.getText().toString());
                                                        builder.build().startTask();
                                                    }else {
                                                        sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                        mail_error_Text.setText("入力されていない項目があります。");
                                                        sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                        phone_error_Text.setText("入力されていない項目があります。");
                                                        return;
                                                    }
                                                }

                                            }
                                        }catch (Exception e){
                                            if (!sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null && !sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null){
                                                //APIを叩く
                                                MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                        .setMail(sign_up_mailInputText2.getText().toString()).setTel(sign_up_phoneInputText2.getText().toString());
                                                builder.build().startTask();
                                            }else {
                                                sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                mail_error_Text.setText("入力されていない項目があります。");
                                                sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                phone_error_Text.setText("入力されていない項目があります。");
                                                return;
                                            }
                                        }
                                    }
                                });

                            }else if ((memberGetSettingTask.getKey1() == 2) && (memberGetSettingTask.getKey2() == 4) || (memberGetSettingTask.getKey1() == 4) && (memberGetSettingTask.getKey2() == 2)) {
                                permissionBase.setVisibility(View.GONE);
                                secound_permission_base.setVisibility(View.VISIBLE);
                                sign_up_mailLayout2.setVisibility(View.VISIBLE);

                                if (!sign_up_mailInputText2.getText().toString().isEmpty()) {
                                    sign_up_mailInputText2.setText("");
                                }

                                sign_up_birthdayLayout2.setVisibility(View.VISIBLE);

                                if (!birthdayInputText2.getText().toString().isEmpty()) {
                                    birthdayInputText2.setText("");
                                }

                                sign_up_phoneLayout2.setVisibility(View.GONE);
                                membership_title.setVisibility(View.GONE);
                                number_display.setVisibility(View.GONE);

                                birthdayInputText2.setText("");

                                birthdayInputText2.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        //数値が入った場合にエラーを解除する
                                        if (s.length() > 0){
                                            birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded));
                                        }

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });

                                birthdayInputText2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
                                        datePickerDialogFragment.setYearminus(30); //まず日付ダイアログを 30 年前の状態で表示する
                                        datePickerDialogFragment.setView(birthdayInputText2); //日付ダイアログで選んだ値を設定できるように、入力欄をセットする
                                        datePickerDialogFragment.show(getSupportFragmentManager(), "datePicker");
                                    }
                                });

                                search_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        try {
                                            long now_day = Calendar.getInstance().getTimeInMillis();

                                            int count = getSharedPreferences().getInt("count", 0);
                                            long future_day = getSharedPreferences().getLong("future_day", 0);

                                            if(now_day > future_day){
                                                if (!sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                    //APIを叩く
                                                    MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                            .setMail(sign_up_mailInputText2.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                    builder.build().startTask();

                                                }else {
                                                    sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                    mail_error_Text.setText("入力されていない項目があります。");
                                                    birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                    birthday_error_Text.setText("入力されていない項目があります。");
                                                    return;
                                                }

                                            }else {
                                                //カウントが5回以上の場合
                                                if(count > 4){
                                                    showOkDialog("時間をおいてから再度お試しください");
                                                } else {
                                                    if (!sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                        //APIを叩く
                                                        MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                .setMail(sign_up_mailInputText2.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                        builder.build().startTask();
                                                    }else {
                                                        sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                        mail_error_Text.setText("入力されていない項目があります。");
                                                        birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                        birthday_error_Text.setText("入力されていない項目があります。");
                                                        return;
                                                    }
                                                }

                                            }
                                        }catch (Exception e){
                                            if (!sign_up_mailInputText2.getText().toString().equals("") && sign_up_mailInputText2.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                //APIを叩く
                                                MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                        .setMail(sign_up_mailInputText2.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                builder.build().startTask();
                                            }else {
                                                sign_up_mailInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                mail_error_Text.setText("入力されていない項目があります。");
                                                birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                birthday_error_Text.setText("入力されていない項目があります。");
                                                return;
                                            }
                                        }
                                    }
                                });

                            }else if ((memberGetSettingTask.getKey1() == 3) && (memberGetSettingTask.getKey2() == 4) || (memberGetSettingTask.getKey1() == 4) && (memberGetSettingTask.getKey2() == 3)) {
                                permissionBase.setVisibility(View.GONE);
                                secound_permission_base.setVisibility(View.VISIBLE);
                                sign_up_phoneLayout2.setVisibility(View.VISIBLE);

                                if (!sign_up_phoneInputText2.getText().toString().isEmpty()) {
                                    sign_up_phoneInputText2.setText("");
                                }

                                sign_up_birthdayLayout2.setVisibility(View.VISIBLE);

                                if (!birthdayInputText2.getText().toString().isEmpty()) {
                                    birthdayInputText2.setText("");
                                }

                                sign_up_mailLayout2.setVisibility(View.GONE);
                                membership_title.setVisibility(View.GONE);
                                number_display.setVisibility(View.GONE);

                                birthdayInputText2.setText("");

                                birthdayInputText2.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        //数値が入った場合にエラーを解除する
                                        if (s.length() > 0){
                                            birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded));
                                        }

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });

                                birthdayInputText2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
                                        datePickerDialogFragment.setYearminus(30); //まず日付ダイアログを 30 年前の状態で表示する
                                        datePickerDialogFragment.setView(birthdayInputText2); //日付ダイアログで選んだ値を設定できるように、入力欄をセットする
                                        datePickerDialogFragment.show(getSupportFragmentManager(), "datePicker");
                                    }
                                });

                                search_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        try {
                                            long now_day = Calendar.getInstance().getTimeInMillis();

                                            int count = getSharedPreferences().getInt("count", 0);
                                            long future_day = getSharedPreferences().getLong("future_day", 0);

                                            if(now_day > future_day){
                                                if (!sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                    //APIを叩く
                                                    MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                            .setTel(sign_up_phoneInputText2.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                    builder.build().startTask();

                                                }else {
                                                    sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                    phone_error_Text.setText("入力されていない項目があります。");
                                                    birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                    birthday_error_Text.setText("入力されていない項目があります。");
                                                    return;
                                                }

                                            }else {
                                                //カウントが5回以上の場合
                                                if(count > 4){
                                                    showOkDialog("時間をおいてから再度お試しください");
                                                } else {
                                                    if (!sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                        //APIを叩く
                                                        MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                                .setTel(sign_up_phoneInputText2.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                        builder.build().startTask();
                                                    }else {
                                                        sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                        phone_error_Text.setText("入力されていない項目があります。");
                                                        birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                        birthday_error_Text.setText("入力されていない項目があります。");
                                                        return;
                                                    }
                                                }

                                            }
                                        }catch (Exception e){
                                            if (!sign_up_phoneInputText2.getText().toString().equals("") && sign_up_phoneInputText2.getText().toString() != null && !birthdayInputText2.getText().toString().equals("") && birthdayInputText2.getText().toString() != null){
                                                //APIを叩く
                                                MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                                        .setTel(sign_up_phoneInputText2.getText().toString()).setBirthday(birthdayInputText2.getText().toString());
                                                builder.build().startTask();
                                            }else {
                                                sign_up_phoneInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                phone_error_Text.setText("入力されていない項目があります。");
                                                birthdayInputText2.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
                                                birthday_error_Text.setText("入力されていない項目があります。");
                                                return;
                                            }
                                        }
                                    }
                                });

                            }
                        }

                    //**************************************************************
                    //■ バーコードを読み取る
                    //**************************************************************
                    } else if (memberGetSettingTask.getInputType() == 1) {

                        // This branch runs when auth_skip is non-zero: the membership number alone
                        // decides the next step, and no second item is asked for.
                        logInBase.setVisibility(View.GONE);
                        permissionBase.setVisibility(View.VISIBLE);
                        skip_button.setVisibility(View.GONE);
                        permission_button.setVisibility(View.GONE);
                        camera_button.setVisibility(View.VISIBLE);
                        camera_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                startDecoding();

                                logInBase.setVisibility(View.GONE);
                                sign_up_base.setVisibility(View.GONE);
                                permissionBase.setVisibility(View.GONE);
                                barcode_layout.setVisibility(View.VISIBLE);
                                isGrantedPermission(Manifest.permission.CAMERA);
                                barcode_view.resume();
                            }
                        });

                    //**************************************************************
                    //■ 番号を入力させる
                    //**************************************************************
                    } else if (memberGetSettingTask.getInputType() == 2) {

                        // With auth_skip non-zero, input type 2 leaves out the camera, while type
                        // 3 below adds it next to number entry.
                        logInBase.setVisibility(View.GONE);
                        permissionBase.setVisibility(View.VISIBLE);
                        number_enterLayout.setVisibility(View.VISIBLE);
                        number_enterInputLayout.setVisibility(View.VISIBLE);
                        skip_button.setVisibility(View.GONE);
                        permission_text.setText("決定");

                        permission_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The number is taken as typed. An empty value is sent too when
                                // login == 1, and it reaches sign-up as an empty code.
                                auth_code = number_enterInputText.getText().toString();

                                //遷移先--------------------------------------------------------------------------
                                if (login == 1) {
                                    MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                            .setCode(auth_code)
                                            .setDo_link(1);

                                    builder.build().startTask();
                                } else {

                                    if (getConfig().isAncate) {
                                        Intent intent = new Intent(LoginActivity.this, AncateActivity.class);
                                        if (!auth_code.isEmpty()) {
                                            intent.putExtra("code", auth_code);
                                        }
                                        startActivity(intent);
                                    } else {

                                        moveToSignUpPage();
                                    }
                                }
                            }
                        });

                    //**************************************************************
                    //■ バーコードで読み取る & 番号を入力させる
                    //**************************************************************
                    } else if (memberGetSettingTask.getInputType() == 3) {

                        camera_button.setVisibility(View.VISIBLE);

                        camera_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                startDecoding();

                                logInBase.setVisibility(View.GONE);
                                sign_up_base.setVisibility(View.GONE);
                                permissionBase.setVisibility(View.GONE);
                                barcode_layout.setVisibility(View.VISIBLE);
                                isGrantedPermission(Manifest.permission.CAMERA);
                                barcode_view.resume();
                            }
                        });

                        logInBase.setVisibility(View.GONE);
                        permissionBase.setVisibility(View.VISIBLE);
                        number_enterLayout.setVisibility(View.VISIBLE);
                        number_enterInputLayout.setVisibility(View.VISIBLE);
                        skip_button.setVisibility(View.GONE);
                        permission_text.setText("決定");

                        permission_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                auth_code = number_enterInputText.getText().toString();

                                //遷移先--------------------------------------------------------------------------
                                if (login == 1) {
                                    MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                            .setCode(auth_code)
                                            .setDo_link(1);

                                    builder.build().startTask();
                                } else {

                                    if (getConfig().isAncate) {
                                        Intent intent = new Intent(LoginActivity.this, AncateActivity.class);
                                        if (!auth_code.isEmpty()) {
                                            intent.putExtra("code", auth_code);
                                        }
                                        startActivity(intent);
                                    } else {

                                        moveToSignUpPage();
                                    }
                                }
                            }
                        });

                    //**************************************************************
                    //■ 番号を入力させる
                    //**************************************************************
                    } else if (memberGetSettingTask.getInputType() == 0) {

                        // Input type 0 behaves like type 2 on this path.
                        logInBase.setVisibility(View.GONE);
                        permissionBase.setVisibility(View.VISIBLE);
                        number_enterLayout.setVisibility(View.VISIBLE);
                        number_enterInputLayout.setVisibility(View.VISIBLE);
                        skip_button.setVisibility(View.GONE);
                        permission_text.setText("決定");

                        permission_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                auth_code = number_enterInputText.getText().toString();

                                //遷移先--------------------------------------------------------------------------
                                if (login == 1) {
                                    MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                            .setCode(auth_code)
                                            .setDo_link(1);

                                    builder.build().startTask();
                                } else {

                                    if (getConfig().isAncate) {
                                        Intent intent = new Intent(LoginActivity.this, AncateActivity.class);
                                        if (!auth_code.isEmpty()) {
                                            intent.putExtra("code", auth_code);
                                        }
                                        startActivity(intent);
                                    } else {

                                        moveToSignUpPage();
                                    }
                                }
                            }
                        });
                    }
                }
            }else {
                // Takeover is disabled. isCoopEnable is still stored as false, so SignUp does not
                // try to link.
                getConfig().isCoopEnable = memberGetSettingTask.isEnable();

                //会員連携が無効な場合はそのまま画面遷移
                if (getConfig().isAncate) {
                    // finish comes before startActivity, so this screen is not left underneath
                    // AncateActivity.
                    finish();
                    startActivity(new Intent(getApplication(), AncateActivity.class));
                } else {
                    moveToSignUpPage();
                }
            }

        }else if (task instanceof MemberAuthTask){

            MemberAuthTask memberAuthTask = (MemberAuthTask) task;

            // Lookup results: do_link 0 is a match check only, and do_link 1 is the actual link.
            if(memberAuthTask.isSuccess()){

                if(memberAuthTask.getDo_link() == 0){

                    // The match dialog runs the next step only after it is dismissed.
                    try {
                        //ダイアログを出す
                        showOkDialog("一致する会員情報が見つかりました", new DialogInterface.OnDismissListener() {

                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {

                                // The scanner is paused here because decoding already stopped on
                                // the scan and the next screen replaces this one.
                                barcode_view.pause();

                                number_enterInputText.setText("");

                                if (getConfig().isAncate) {

                                    Intent intent = new Intent(LoginActivity.this, AncateActivity.class);

                                    // Only non-empty values are passed on, so AncateActivity can
                                    // tell a missing value from a blank one.
                                    if (!memberAuthTask.getCode().isEmpty()) {
                                        intent.putExtra("code", memberAuthTask.getCode());
                                    }
                                    if (!memberAuthTask.getNickName().isEmpty()) {
                                        intent.putExtra("nick_name", memberAuthTask.getNickName());
                                    }
                                    if (!memberAuthTask.getName1().isEmpty()) {
                                        intent.putExtra("name1", memberAuthTask.getName1());
                                    }
                                    if (!memberAuthTask.getName2().isEmpty()) {
                                        intent.putExtra("name2", memberAuthTask.getName2());
                                    }
                                    if (!memberAuthTask.getFurigana1().isEmpty()) {
                                        intent.putExtra("furigana1", memberAuthTask.getFurigana1());
                                    }
                                    if (!memberAuthTask.getFurigana2().isEmpty()) {
                                        intent.putExtra("furigana2", memberAuthTask.getFurigana2());
                                    }
                                    if (!memberAuthTask.getZipcode().isEmpty()) {
                                        intent.putExtra("zipcode", memberAuthTask.getZipcode());
                                    }
                                    if (!memberAuthTask.getAddress().isEmpty()) {
                                        intent.putExtra("address", memberAuthTask.getAddress());
                                    }
                                    if (!memberAuthTask.getTel().isEmpty()) {
                                        intent.putExtra("tel", memberAuthTask.getTel());
                                    }
                                    // The literal text "null" is treated like an empty birthday.
                                    // An empty string is always put, so the extra is present
                                    // either way.
                                    if (!memberAuthTask.getBirthday().isEmpty() && !memberAuthTask.getBirthday().equals("null")) {
                                        intent.putExtra("birthday", memberAuthTask.getBirthday());
                                    } else {
                                        intent.putExtra("birthday", "");
                                    }
                                    // A gender of 0 means none was returned, and the extra is left
                                    // out.
                                    if (memberAuthTask.getGender() != 0) {
                                        intent.putExtra("gender", memberAuthTask.getGender());
                                    }
                                    if (!memberAuthTask.getJob().isEmpty()) {
                                        intent.putExtra("job", memberAuthTask.getJob());
                                    }
                                    if (!memberAuthTask.getMail().isEmpty()) {
                                        intent.putExtra("mail", memberAuthTask.getMail());
                                    }

                                    finish();
                                    startActivity(intent);

                                } else if (login == 1) {

                                    // With login == 1 the match is linked at once by repeating the
                                    // lookup with do_link 1. The result comes back to this method.
                                    MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                            .setCode(memberAuthTask.getCode())
                                            .setMail(memberAuthTask.getMail())
                                            .setTel(memberAuthTask.getTel())
                                            .setBirthday(memberAuthTask.getBirthday())
                                            .setDo_link(1);

                                    builder.build().startTask();

                                } else {

                                    // These fields fill the sign-up form in moveToSignUpPage.
                                    // Fields the match does not provide keep their earlier values.
                                    if (!memberAuthTask.getCode().isEmpty()) {
                                        code = memberAuthTask.getCode();
                                    }
                                    if (!memberAuthTask.getCode().isEmpty()) {
                                        membership_numberInputLayout.setVisibility(View.VISIBLE);
                                    }
                                    if (!memberAuthTask.getNickName().isEmpty()) {
                                        nick_name = memberAuthTask.getNickName();
                                    }
                                    if (!memberAuthTask.getName1().isEmpty()) {
                                        name1 = memberAuthTask.getName1();
                                    }
                                    if (!memberAuthTask.getName2().isEmpty()) {
                                        name2 = memberAuthTask.getName2();
                                    }
                                    if (!memberAuthTask.getFurigana1().isEmpty()) {
                                        furigana1 = memberAuthTask.getFurigana1();
                                    }
                                    if (!memberAuthTask.getFurigana2().isEmpty()) {
                                        furigana2 = memberAuthTask.getFurigana2();
                                    }
                                    if (!memberAuthTask.getZipcode().isEmpty()) {
                                        zipcode = memberAuthTask.getZipcode();
                                    }
                                    if (!memberAuthTask.getAddress().isEmpty()) {
                                        address = memberAuthTask.getAddress();
                                    }
                                    if (!memberAuthTask.getTel().isEmpty()) {
                                        tel = memberAuthTask.getTel();
                                    }
                                    // As above, "null" is treated as empty. birthday is always
                                    // overwritten here, unlike the other fields.
                                    if (!memberAuthTask.getBirthday().isEmpty() && !memberAuthTask.getBirthday().equals("null")) {
                                        birthday = memberAuthTask.getBirthday();
                                    } else {
                                        birthday = "";
                                    }
                                    if (memberAuthTask.getGender() != 0) {
                                        gender = memberAuthTask.getGender();
                                    }
                                    if (!memberAuthTask.getJob().isEmpty()) {
                                        job = memberAuthTask.getJob();
                                    }
                                    if (!memberAuthTask.getMail().isEmpty()) {
                                        mail = memberAuthTask.getMail();
                                    }

                                    moveToSignUpPage();

                                }

                            }
                        });
                    } catch (NullPointerException e) {
                    }
                }else if(memberAuthTask.getDo_link() == 1){
                    //=======================================
                    //■■ 会員情報引き継ぎに成功した場合
                    //=======================================
                    if(memberAuthTask.isSuccess()){
                        // After a link, login == 1 leads to NUMBER_READ and any other value leads
                        // to HOME.
                        Toast.makeText(getApplicationContext(), "会員情報の引き継ぎが完了しました", Toast.LENGTH_LONG).show();
                        if(login != 1){
                            //ホーム画面へ
                            gotoFunction(Function.HOME);
                        }
                        if(login == 1){
                            gotoFunction(Function.NUMBER_READ);
                        }

                        //=======================================
                        //■■ 会員情報引き継ぎに失敗した場合
                        //=======================================
                    }else {
                        //通知
                        Toast.makeText(getApplicationContext(), "会員情報の引き継ぎに失敗しました", Toast.LENGTH_LONG).show();
                        if(login != 1){
                            //ホーム画面へ
                            gotoFunction(Function.HOME);
                        }
                        if(login == 1){
                            gotoFunction(Function.NUMBER_READ);
                        }
                    }
                }

            }else {

                //失敗回数を数え、翌日0時まで再試行を制限する
                Calendar next_day = Calendar.getInstance();
                // Lockout window: HOUR_OF_DAY 24 rolls over to 00:00:00.000 of the next day,
                // because Calendar is lenient by default. A failure at 15:30 therefore sets
                // future_day to the coming midnight. Every failure pushes future_day forward to
                // the next midnight again.
                next_day.set(Calendar.HOUR_OF_DAY,24);
                next_day.set(Calendar.MINUTE,0);
                next_day.set(Calendar.SECOND,0);
                next_day.set(Calendar.MILLISECOND,0);
                long next_day_milliSec = next_day.getTimeInMillis();

                int count = getSharedPreferences().getInt("count", 0);
                //前回の制限が過ぎていれば数え直す
                if (Calendar.getInstance().getTimeInMillis() > getSharedPreferences().getLong("future_day", 0)) {
                    // If the previous lockout window has already passed, the failure count starts
                    // over. Otherwise the new failure adds to the count kept for the current day.
                    count = 0;
                }

                // The search buttons let a lookup through while count <= 4. After the 5th failure
                // of a day the stored count is 5, and every later try before midnight shows only
                // the "try later" dialog. The first failure after midnight resets the count to 0
                // and then stores 1.
                count = count + 1;
                showOkDialog("会員情報が見つかりませんでした\n入力した内容にお間違いないかご確認下さい");

                //登録状態をSharedに登録
                SharedPreferences sharedPreferences = getSharedPreferences();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("count",count);
                editor.putLong("future_day",next_day_milliSec);
                editor.apply();
            }
        }
    }

    /**
     * Holds the two top-level login layouts and the buttons that switch between them.
     * epark_login_button leaves for LOGIN_EPARK and finishes this screen.
     */
    private static class ViewHolder {
        public final View general_login_main;
        public final View riraku_login_main;
        public final View pm_login_button;
        public final View epark_login_button;

        public ViewHolder(final Activity parentActivity){
            this.general_login_main = parentActivity.findViewById(R.id.general_login_main);
            this.riraku_login_main = parentActivity.findViewById(R.id.riraku_login_main);
            this.pm_login_button = parentActivity.findViewById(R.id.pm_login_button);
            this.epark_login_button = parentActivity.findViewById(R.id.epark_login_button);
        }
    }
}
