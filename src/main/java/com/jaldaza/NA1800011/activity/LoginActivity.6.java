package com.jaldaza.NA1800011.activity;

import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.jaldaza.NA1800011.R;
import com.jaldaza.NA1800011.okhttp3.AsyncOkHttpClient;
import com.jaldaza.NA1800011.view.CheckMarkDialog;
import com.fenneno.activity.BaseLoginActivity;
import com.fenneno.viewholder.BaseLoginActivityViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Sign-up submission flow: posts the registration form, reads the server's error and display
// flags, and refreshes the screen.
public class LoginActivity extends BaseLoginActivity<BaseLoginActivityViewHolder> {
    private TextView profileTitle;
    private TextView signUpErrorMsg;

    private TextView pass_error_Text;

    private TextView profession_error_Text;

    private TextView referral_error_Text;

    private TextView nickname_error_Text;

    private TextView store_error_Text;

    private TextView name_error_Text;
    private TextView name2_error_Text;
    private TextView furi_error_Text;
    private TextView furi2_error_Text;
    private TextView zipcode_error_Text;
    private TextView address_error_Text;
    private TextView phone_error_Text;
    private TextView birthday_error_Text;
    private TextView gender_error_Text;
    private TextView age_error_Text;
    private TextView mailMagazine_error_Text;
    private TextView mail_error_Text;

    private String setStore = "";
    private String setGender = "";
    private String setAge = "";
    private String setMailMagazine = "";

    private EditText mSiginUpMailAddress;
    private EditText mSiginUpPassWord;
    private EditText mSiginUpPassWord2;

    private EditText mUserName;
    private EditText mNickName;
    private EditText mStore;
    private EditText mReferral;

    private EditText mUserName2;
    private EditText mUserFuri;
    private EditText mUserFuri2;
    private EditText mZipcode;
    private EditText mAddress;
    private EditText mPhone;
    private EditText mBirthday;
    private EditText mGender;
    private EditText mJob;
    private EditText mAge;
    private EditText mMailMagazine;

    private TextInputLayout mUserLayout;
    private TextInputLayout mFuriLayout;
    private TextInputLayout mUserLayout2;
    private TextInputLayout mFuriLayout2;
    private TextInputLayout mZipcodeLayout;
    private TextInputLayout mAddressLayout;
    private TextInputLayout mPhoneLayout;
    private TextInputLayout mGenderLayout;
    private TextInputLayout mAgeLayout;
    private TextInputLayout mBirthdayLayout;
    private TextInputLayout mJobLayout;

    private String mail_value;
    private String password_value;
    private String password_confirm_value;
    private String nick_name_value;
    private String shop_value;
    private String name_value;
    private String name2_value;
    private String furigana_value;
    private String furigana2_value;
    private String zipcode_value;
    private String address_value;
    private String phone_value;
    private String birthday_value;
    private String age_value;
    private String gender_value;
    private String job_value;

    private String error_flag;
    private String mail_error_flag;
    private String password_error_flag;
    private String nick_name_error_flag;
    private String shop_error_flag;
    private String referral_error_flag;
    private String name_error_flag;
    private String name2_error_flag;
    private String furigana_error_flag;
    private String furigana2_error_flag;
    private String zipcode_error_flag;
    private String address_error_flag;
    private String phone_error_flag;
    private String birthday_error_flag;
    private String age_error_flag;
    private String gender_error_flag;
    private String job_error_flag;
    private String mailMagazine_error_flag;

    private String mail_error;
    private String password_error;
    private String nick_name_error;
    private String shop_error;
    private String referral_error;
    private String name_error;
    private String name2_error;
    private String furigana_error;
    private String furigana2_error;
    private String zipcode_error;
    private String address_error;
    private String phone_error;
    private String birthday_error;
    private String age_error;
    private String gender_error;
    private String job_error;
    private String mailMagazine_error;

    private String nick_name_display_flag;
    private String shop_display_flag;
    private String name_display_flag;
    private String name_required_flag;
    private String furigana_display_flag;
    private String furigana_required_flag;
    private String zipcode_display_flag;
    private String zipcode_required_flag;
    private String address_display_flag;
    private String address_required_flag;
    private String birthday_display_flag;
    private String birthday_required_flag;
    private String gender_display_flag;
    private String gender_required_flag;
    private String generation_display_flag;
    private String generation_required_flag;
    private String job_display_flag;
    private String job_required_flag;
    private String tel_display_flag;
    private String tel_required_flag;

    private List<String> shopNameList;
    private List<String> shopIdList;
    private List<String> genderKeyList;
    private List<String> genderValueList;
    private List<String> ageKeyList;
    private List<String> ageValueList;

    private SharedPreferences mPreferences;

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
                            genderKeyList =new ArrayList<>();;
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
                        mail_value       = data.getString("mail_value");;
                        password_value   = data.getString("password_value");;
                        password_confirm_value = data.getString("password_confirm_value");;
                        nick_name_value  = data.getString("nick_name_value");;
                        shop_value       = data.getString("shop_value");;
                        name_value       = data.getString("name1_value");;
                        name2_value      = data.getString("name2_value");;
                        furigana_value   = data.getString("furigana1_value");;
                        furigana2_value  = data.getString("furigana2_value");;
                        zipcode_value    = data.getString("zipcode_value");;
                        address_value    = data.getString("address_value");;
                        phone_value      = data.getString("tel_value");;
                        birthday_value   = data.getString("birthday_value");;
                        age_value        = data.getString("generation_value");;
                        gender_value     = data.getString("gender_value");;
                        job_value        = data.getString("job_value");;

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
                        if (error_flag.equals("1")) {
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
                            }else { mZipcode.setText(zipcode_value);};
                            if(address_display_flag.equals("0")) {mAddressLayout.setVisibility(View.GONE);
                            }else { mAddress.setText(address_value);};
                            if(tel_display_flag.equals("0")) {mPhoneLayout.setVisibility(View.GONE);
                            }else { mPhone.setText(phone_value);};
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
                        if (error_flag.equals("1")) {
                            String msg = getString(R.string.signup_failed);

                            showOkDialog(msg);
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
}
