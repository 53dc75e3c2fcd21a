package com.jaldaza.NA1800011.activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.jaldaza.NA1800011.R;
import com.jaldaza.NA1800011.common.Checker;
import com.jaldaza.NA1800011.fragment.DatePickerDialogFragment;
import com.jaldaza.NA1800011.task.MemberAuthTask;
import com.jaldaza.NA1800011.task.MemberGetSettingTask;
import com.fenneno.activity.BaseLoginActivity;
import com.fenneno.viewholder.BaseLoginActivityViewHolder;
import java.util.Calendar;
import java.util.List;

public class LoginActivity extends BaseLoginActivity<BaseLoginActivityViewHolder> {

    private ViewHolder holder;

    private int login;

    private int auth_skip;

    private Button search_text;

    private TextInputEditText number_enterInputText;

    private TextView number_display;

    private TextView membership_title;

    private EditText sign_up_mailInputText2;

    private EditText sign_up_phoneInputText2;

    private String auth_code;

    private EditText birthdayInputText2;

    private View sign_up_mailLayout2;

    private View sign_up_birthdayLayout2;

    private View sign_up_phoneLayout2;

    private TextView mail_error_Text;

    private TextView phone_error_Text;

    private TextView birthday_error_Text;

    private String epark_app_flag;

    private BarcodeView barcode_view;

    private int key1;

    private int key2;

    private View permissionBase;

    private View secound_permission_base;
    private View barcode_layout;

    private int type_api;



    private void startDecoding() {

        barcode_view.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                final String brString = result.getText();

                barcode_view.stopDecoding();
                permissionBase.setVisibility(View.GONE);
                secound_permission_base.setVisibility(View.VISIBLE);
                barcode_layout.setVisibility(View.GONE);


                if (auth_skip == 0) {
                    if ((key1 == 1 && key2 == 2) || (key1 == 2 && key2 == 1)) { // 1=入会2=メール

                        if (!brString.isEmpty()) {
                            permissionBase.setVisibility(View.GONE);
                            secound_permission_base.setVisibility(View.VISIBLE);
                            number_display.setText(brString);
                            number_display.setVisibility(View.VISIBLE);
                            membership_title.setVisibility(View.VISIBLE);
                            sign_up_mailLayout2.setVisibility(View.VISIBLE);
                            sign_up_birthdayLayout2.setVisibility(View.GONE);
                            sign_up_phoneLayout2.setVisibility(View.GONE);

                            if (!sign_up_mailInputText2.getText().toString().isEmpty()) {
                                sign_up_mailInputText2.setText("");
                            }

                            search_text.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {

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
                                                showOkDialog("時間をおいてから再度お試しください");
                                            }
                                        }
                                    } catch (Exception e) {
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
                            birthdayInputText2.setText("");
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
                                    DatePickerDialogFragment myDatePicker = new DatePickerDialogFragment();
                                    myDatePicker.setYearminus(30);
                                    myDatePicker.setView(birthdayInputText2);
                                    myDatePicker.show(getSupportFragmentManager(), "datePicker");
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

                    auth_code = brString;

                    if (login == 1) {
                        new MemberAuthTask.Builder(getBaseActivity())
                                .setCode(auth_code)
                                .setDo_link(1)
                                .build()
                                .startTask();
                    } else {
                        if (getConfig().isAncate) {
                            Intent intent = new Intent(LoginActivity.this, AncateActivity.class);
                            // extra の追加
                            if (!auth_code.isEmpty()) {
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


    @Override
    public void onResume() {
        super.onResume();
        if (Checker.isNetworkConnected(LoginActivity.this))
            return;

        if (epark_app_flag.equals("1")) { // リラクのログイン画面
            holder.general_login_main.setVisibility(View.GONE);
            holder.riraku_login_main.setVisibility(View.VISIBLE);
        } else {  // 通常ログイン画面
            holder.riraku_login_main.setVisibility(View.GONE);
            if (getConfig().isAncate) {
                if (type_api == 1) {
                    moveToPermissionPage();
                    type_api = 0;
                }
            } else {
                if (login == 1) {
                    if (type_api == 1) {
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

    public void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }


}
