package com.jaldaza.NA1800011.activity;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jaldaza.NA1800011.R;
import com.jaldaza.NA1800011.okhttp3.AsyncOkHttpClient;
import com.jaldaza.NA1800011.task.MemberGetSettingTask;
import com.fenneno.activity.BaseLoginActivity;
import com.fenneno.enums.Function;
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

public class LoginActivity extends BaseLoginActivity<BaseLoginActivityViewHolder> {

    private View sign_up_mailMagazineLayout;
    private TextView sign_up_mail_requisite;
    private TextView sign_up_pass_requisite;
    private TextView sign_up_pass2_requisite;
    private TextView sign_up_nickname_requisite;
    private TextView sign_up_store_requisite;
    private TextView sign_up_name_requisite;
    private TextView sign_up_name2_requisite;
    private TextView sign_up_furi_requisite;
    private TextView sign_up_furi2_requisite;
    private TextView sign_up_zipcode_requisite;
    private TextView sign_up_address_requisite;
    private TextView sign_up_phone_requisite;
    private TextView sign_up_birthday_requisite;
    private TextView sign_up_gender_requisite;
    private TextView sign_up_age_requisite;
    private TextView sign_up_profession_requisite;

    private View logInBase;
    private View permissionBase;
    private View secound_permission_base;
    private View sign_up_base;
    private View signUpBase;
    private EditText mSiginUpMailAddress;
    private EditText mMailAddress;
    private EditText mPassWord;
    private EditText mPhone;
    private List<String> shopNameList;
    private List<String> shopIdList;
    private EditText mZipcode;
    private EditText mAddress;
    private SharedPreferences mPreferences;
    private List<String> ageKeyList;
    private List<String> genderKeyList;


    private TextView login_error_msg;


    private String shop_display_flag;
    private String nick_name;
    private String nick_name_display_flag;
    private String name1;
    private String name2;
    private String furigana1;
    private String furigana2;
    private String zipcode;
    private String address;
    private String tel;
    private String birthday;
    private int gender;
    private String job;
    private String mail;
    private int auth_skip;
    private String code;
    private String auth_code;
    private TextView membership_numberInputText;
    private LinearLayout membership_numberInputLayout;
    private TextView membership_number_title;
    private EditText mNickName;
    private EditText mUserName;
    private EditText mUserName2;
    private EditText mUserFuri;
    private EditText mUserFuri2;
    private EditText mBirthday;
    private EditText mGender;
    private EditText mJob;
    private TextView profileTitle;
    private View barcode_layout;
    private List<String> mailMagazineValueList;
    private List<String> mailMagazineKeyList;
    private List<String> ageValueList;

    private List<String> genderValueList;
    private String epark_app_flag;
    private String share_code_display_flag;
    private String name_display_flag;
    private String name_required_flag;
    private String furigana_display_flag;
    private String furigana_required_flag;
    private String zipcode_display_flag;
    private String zipcode_required_flag;
    private String address_display_flag;
    private String address_required_flag;
    private String tel_display_flag;
    private String tel_required_flag;
    private String birthday_display_flag;
    private String birthday_required_flag;
    private String gender_display_flag;
    private String gender_required_flag;
    private String generation_display_flag;
    private String generation_required_flag;
    private String job_display_flag;
    private String job_required_flag;
    private String login_error_flag;
    private String login_error_message;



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
                        if (login_error_flag.equals("0")) {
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

    protected void eparkLoadProfileItems(){

        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String app_id = getResources().getString(R.string.app_id);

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
                        mailMagazineValueList = new ArrayList<>();

                        mailMagazineValueList.add(getString(R.string.subscribe_mailmagazine));
                        mailMagazineValueList.add(getString(R.string.does_not_subscribe_mailmagazine));

                        mailMagazineKeyList.add("1");
                        mailMagazineKeyList.add("0");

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

                        sign_up_base.setVisibility(View.VISIBLE);
                        dismissProgressDialog();
                    }
                });
            }
        });
    }

    @Override
    protected void moveToSignUpPage() {
        Log.d("Login", "LoadProfileItems");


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


        boolean SkipCheck = getSharedPreferences().getBoolean("skip",false);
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
        if(gender==1){
            mGender.setText("男性");
        }else if(gender==2){
            mGender.setText("女性");
        }
        mJob.setText(job);
        mSiginUpMailAddress.setText(mail);


        //ePark用コード
        if((epark_app_flag.equals("1"))){
            gotoFunction(Function.EPARK_REGISTER);
            finish();
        }else {
            //新規会員登録時の画面遷移
            LoadProfileItems();
        }
        setMode(Mode.SIGNUP);
    }

    @Override
    protected void moveToLoginPage() {
        signUpBase.setVisibility(View.GONE);
        logInBase.setVisibility(View.VISIBLE);
        permissionBase.setVisibility(View.GONE);
        barcode_layout.setVisibility(View.GONE);
        secound_permission_base.setVisibility(View.GONE);

        setMode(Mode.LOGIN);
    }

    protected void moveToPermissionPage(){
        new MemberGetSettingTask(getBaseActivity(), 1).startTask();
        setMode(Mode.SIGNUP);
    }
}
