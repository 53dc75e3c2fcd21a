package com.jaldaza.NA1800011.activity;

import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldaza.NA1800011.R;
import com.jaldaza.NA1800011.common.Common;
import com.jaldaza.NA1800011.okhttp3.AsyncOkHttpClient;
import com.fenneno.activity.BaseLoginActivity;
import com.fenneno.task.DisplayCreateMemberTask;
import com.fenneno.viewholder.BaseLoginActivityViewHolder;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseLoginActivity<BaseLoginActivityViewHolder> {
    private EditText mMailAddress;
    private EditText mSiginUpMailAddress;
    private TextInputLayout mMailLayout;
    private TextInputLayout mPassLayout;
    private EditText mPassWord;
    private EditText mSiginUpPassWord;
    private EditText mSiginUpPassWord2;
    private EditText mUserName;
    private EditText mUserName2;
    private EditText mUserFuri;
    private EditText mUserFuri2;
    private EditText mZipcode;
    private EditText mAddress;
    private EditText mPhone;
    private EditText mNickName;
    private EditText mStore;
    private EditText mBirthday;
    private EditText mGender;
    private EditText mAge;
    private EditText mJob;
    private EditText mMailMagazine;
    private TextView mail_error_Text;
    private TextView pass_error_Text;
    private TextView pass2_error_Text;
    private TextView name_error_Text;
    private TextView name2_error_Text;
    private TextView furi_error_Text;
    private TextView furi2_error_Text;
    private TextView zipcode_error_Text;
    private TextView address_error_Text;
    private TextView phone_error_Text;
    private TextView nickname_error_Text;
    private TextView store_error_Text;
    private TextView birthday_error_Text;
    private TextView gender_error_Text;
    private TextView age_error_Text;
    private TextView profession_error_Text;
    private TextView mailMagazine_error_Text;
    private TextView login_error_msg;
    private String login_error_flag;
    private String login_error_message;
    private String name_required_flag;
    private String furigana_required_flag;

    private String address_required_flag;
    private String zipcode_required_flag;
    private String tel_required_flag;
    private String birthday_required_flag;
    private String gender_required_flag;
    private String nick_name_required_flag;
    private String generation_required_flag;
    private String job_required_flag;
    private String shop_display_flag;

    private SharedPreferences mPreferences;


    protected void LogIn(){
/*
** 1.　フロントでログインpostするコード
*/

        //set id,pass,android_id
        String android_id = Settings.Secure.getString(
                getContentResolver(), Settings.Secure.ANDROID_ID);

        //リソースからのapp_idの抽出
        String strAPP_ID = getResources().getString(R.string.app_id);

        // 入力したユーザID、パスワード、Android ID、app_idを設定
        String strPostUserLogin = mMailAddress.getText().toString();
        String strPostPassLogin = mPassWord.getText().toString();
        String strPostAppIDLogin = strAPP_ID;
        String strPostAppDeviceID = android_id;


        /**
         *
         * POSTするパラメータの値をセットする
         */
        FormBody getFormBody = new FormBody.Builder()
                .add("app_id", strPostAppIDLogin)
                .add("device_id", strPostAppDeviceID)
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
                + strPostAppIDLogin + ":"
                + strPostAppDeviceID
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
        AsyncOkHttpClient.post(apiUrl, postHeader, getFormBody,  new AsyncOkHttpClient.Callback() {

            @Override
            public void onFailure(Response response, Throwable throwable) {
                dismissProgressDialog();
                reload();
            }

            @Override
            public void onSuccess(Response response, final String response_resutl_error_arry) {


                /*
                **レスポンスの処理
                **response_resutl_error_arryはレスポンス
                 */
                JSONObject JSON_Object = null;
                String error_code = "";
                JSONObject JSON_data = null;

                try {
                    Log.d("response", "LOGIN : " + response_resutl_error_arry);

                    JSON_Object = new JSONObject(response_resutl_error_arry);
                    error_code = JSON_Object.getString("error_code");
                    if (error_code == null) {
                        return;
                    }else if ((error_code.equals("200")) ) {


                        JSON_data = JSON_Object.getJSONObject("data");
                        login_error_flag = JSON_data.getString("login_error_flag");

                        //JSON_data.getStringでログインの結果メッセージを取得する。
                        login_error_message = JSON_data.getString("error_message");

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

    protected void LoadProfileItems(){
       new DisplayCreateMemberTask(getBaseActivity()).startTask();
    }

    /**
     * @return false:必須未入力, true:OK
     */
    private boolean loginRequiredErrorCheck(){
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

        if (Common.epark_app_flag.equals("1") && mMailMagazine.getText().length() < 1) {
            mMailMagazine.setBackground(getDrawable(R.drawable.shape_rounded_login_error));
            mailMagazine_error_Text.setText(getString(R.string.common_errormes_essential));

            requiredErrorFlag = false;
        }

        return requiredErrorFlag;
    }


}
