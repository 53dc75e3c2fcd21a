package com.jaldaza.NA1800011.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.journeyapps.barcodescanner.BarcodeView;
import com.jaldaza.NA1800011.R;
import com.jaldaza.NA1800011.common.Common;
import com.jaldaza.NA1800011.fragment.DatePickerDialogFragment;
import com.jaldaza.NA1800011.view.SpinnerDialog;
import com.fenneno.activity.BaseLoginActivity;
import com.fenneno.enums.Function;
import com.fenneno.enums.JaldazaLocale;
import com.fenneno.util.Util;
import com.fenneno.view.YesNoDialog;
import com.fenneno.viewholder.BaseLoginActivityViewHolder;
import com.squareup.picasso.Picasso;
import java.util.Arrays;
import java.util.List;

public class LoginActivity extends BaseLoginActivity<BaseLoginActivityViewHolder> {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setViewHolder(new BaseLoginActivityViewHolder<>(this));

        Intent[] intent = {getIntent()};

        holder = new ViewHolder(this);

        mPreferences = getSharedPreferences(this);

        epark_app_flag = Common.epark_app_flag;

        Log.d("epark_app_flag", "epark_app_flag: " + epark_app_flag);
        try {
            ancate = intent[0].getExtras().getInt("ancate");
            type_api = intent[0].getExtras().getInt("type_api");
            login = intent[0].getExtras().getInt("login");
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

        sign_up_mail_requisite = findViewById(R.id.sign_up_mailMagazine_requisite);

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
                if (requiredErrorCheck()) {
                    YesNoDialog summary_Dialog = new YesNoDialog(LoginActivity.this);
                    summary_Dialog.setTitleVisibility(false)
                            .setContent(getString(R.string.login_register_message) + "\n" + mSiginUpMailAddress.getText())
                            .setNegativeButton(getString(R.string.common_modify), null)
                            .setPositiveButton("OK", new YesNoDialog.OnClickListener() {
                                @Override
                                public void onClick() {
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
                if (ancate == 1) {
                    SharedPreferences.Editor editor = getSharedPreferences().edit();
                    editor.putBoolean("skip", true);
                    editor.apply();
                    intent[0] = new Intent(LoginActivity.this, AncateActivity.class);
                    intent[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent[0]);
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
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login_error_msg.setVisibility(View.GONE);
                    if (loginRequiredErrorCheck()) {
                        //ログイン
                        LogIn();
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
                DatePickerDialogFragment mYearminus = new DatePickerDialogFragment();
                mYearminus.setYearminus(30);
                mYearminus.setView(mBirthday);
                mYearminus.show(getSupportFragmentManager(), "datePicker");
            }
        });
                mAge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> values = null;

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
                holder.general_login_main.setVisibility(View.VISIBLE);
                holder.riraku_login_main.setVisibility(View.GONE);
            }
        });

        holder.epark_login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoFunction(Function.LOGIN_EPARK);
                finish();
            }
        });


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
        Integer width = size.x;

        if (Common.new_member_banner_image != null && !Common.new_member_banner_image.equals("")) {
            Picasso.with(this)
                    .load(Common.new_member_banner_image)
                    .resize(width - 50, (width - 50) * 80 / 340)
                    .into(signupHere);
        }

        mMailMagazine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            closeButton.setVisibility(View.INVISIBLE);
        }

        boolean isDirectSignUp = getIntent().getBooleanExtra("directSignUp",false);

        if ( Boolean.valueOf(isDirectSignUp)) {
            membership_numberInputLayout.setVisibility(View.GONE);
            membership_numberInputText.setText("");
            moveToSignUpPage();
        }
    }

    private String epark_app_flag;

    private String gender_display_flag, generation_display_flag, shop_display_flag;

    private int ancate;
    private int login;


    private EditText mMailAddress, mPassWord;

    private SharedPreferences mPreferences;

    private View logInBase, signUpBase, loginbutton, signUpbutton, permissionBase;
    private View lineLogInbutton;
    private View skip_button;

    private View number_enterLayout;
    private ImageView closeButton;

    // TextViews
    private TextView profileTitle;
    private TextView login_error_msg, login_password_reminder;
    private TextView mail_error_Text, pass_error_Text, pass2_error_Text
            , nickname_error_Text, referral_error_Text,
            name_error_Text, name2_error_Text, furi_error_Text, furi2_error_Text,
            address_error_Text, phone_error_Text, birthday_error_Text,
            gender_error_Text, age_error_Text, profession_error_Text, mailMagazine_error_Text;

    private TextView sign_up_mail_requisite, sign_up_pass_requisite, sign_up_pass2_requisite
        , sign_up_nickname_requisite, sign_up_store_requisite, sign_up_name_requisite
        , sign_up_name2_requisite, sign_up_furi_requisite, sign_up_furi2_requisite,
            sign_up_zipcode_requisite, sign_up_address_requisite, sign_up_phone_requisite, sign_up_birthday_requisite,
            sign_up_gender_requisite, sign_up_age_requisite, sign_up_profession_requisite;

    //EditText
    private EditText mSiginUpMailAddress,mSiginUpPassWord, mSiginUpPassWord2,
            mNickName, mStore, mReferral, mUserName, mUserName2, mUserFuri, mUserFuri2,
            mZipcode, mAddress, mPhone, mBirthday, mGender, mAge, mJob, mMailMagazine;

    private TextInputLayout   mPassLayout,mMailLayout,mSiginUpPassLayout,mSiginUpPassLayout2
        ,mSiginUpMailLayout, mNickNameLayout, mReferralLayout, mUserLayout, mUserLayout2
        , mFuriLayout, mFuriLayout2, mZipcodeLayout, mAddressLayout, mPhoneLayout, mBirthdayLayout
        , mGenderLayout, mAgeLayout, mJobLayout, mMailMagazineLayout;

    private RelativeLayout mStoreLayout;

    private View sign_up_base;

    private View sign_up_mailMagazineLayout;
    private TextView sign_up_mailMagazine_requisite;

    private TextView caution_require_signin;

    private TextView signUpErrorMsg;

    private List<String> mailMagazineKeyList;
    private List<String> mailMagazineValueList;

    private List<String> genderKeyList;
    private List<String> genderValueList;

    private List<String> ageKeyList;
    private List<String> ageValueList;

    private List<String> shopNameList;
    private List<String> shopIdList;

    private TextView login_caution_message;

    private View permission_button;

    private View barcode_layout;
    private BarcodeView barcode_view;
    private View camera_button;

    private TextView card_explain;

    private ImageView card_image;

    private TextInputLayout number_enterInputLayout,sign_up_mailInputLayout2,birthdayInputLayout2;

    private View camera_alert;

    private TextView permission_text;
    private TextView number_display;

    private EditText sign_up_mailInputText2, sign_up_phoneInputText2, birthdayInputText2;
    private TextInputEditText number_enterInputText;
    private View sign_up_mailLayout2, sign_up_phoneLayout2, sign_up_birthdayLayout2;

    private TextView membership_title;

    private View secound_permission_base;

    private TextView camera_text;

    private LinearLayout membership_numberInputLayout;
    private TextView membership_numberInputText;
    private TextView membership_number_title;

    private Button search_text;

    private TextView permitted_number;

    private ImageView login_close;

    private View permitted_base;

    private ViewHolder holder;
}
