package com.jaldaza.NA1800011.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.BarcodeView;
import com.jaldaza.NA1800011.R;
import com.jaldaza.NA1800011.fragment.DatePickerDialogFragment;
import com.jaldaza.NA1800011.task.MemberAuthTask;
import com.jaldaza.NA1800011.task.MemberGetSettingTask;
import com.fenneno.activity.BaseLoginActivity;
import com.fenneno.enums.Function;
import com.fenneno.task.ApiTask;
import com.fenneno.task.DisplayCreateMemberTask;
import com.fenneno.util.Util;
import com.fenneno.viewholder.BaseLoginActivityViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseLoginActivity<BaseLoginActivityViewHolder> {

    private ImageView login_close;
    private int login;

    //会員コード入力画面
    private View skip_button;
    private View permission_button;
    private TextView permission_text;
    private View permissionBase;
    private View number_enterLayout;
    private TextInputLayout number_enterInputLayout;
    private TextInputEditText number_enterInputText;

    private View secound_permission_base;
    private View camera_button;
    private TextView card_explain;
    private TextView number_display;
    private Button search_text;
    private TextView membership_title;

    //カメラ
    private View barcode_layout;
    private BarcodeView barcode_view;

    //サインアップパーミッション
    private TextView titleTake;
    private ImageView card_image;

    //メールアドレス、電話番号ボタン画面
    private View signUpBase;
    private View logInBase;

    //サインアップ画面の追加項目
    private TextView profileTitle;
    private EditText sign_up_phoneInputText2;
    private View sign_up_phoneLayout2;
    private EditText sign_up_mailInputText2;
    private View sign_up_mailLayout2;
    private EditText birthdayInputText2;
    private View sign_up_birthdayLayout2;

    private LinearLayout membership_numberInputLayout;

    //エラーメッセージ
    private TextView phone_error_Text;
    private TextView mail_error_Text;
    private TextView birthday_error_Text;

    //=============================================
    //■ 要求項目 表示
    //=============================================
    private View sign_up_base;
    private TextView sign_up_nickname_requisite;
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
    private TextView sign_up_mail_requisite;
    private TextView sign_up_pass_requisite;
    private TextView sign_up_pass2_requisite;
    private TextView sign_up_store_requisite;

    //=============================================
    //■ 最初に表示する情報の表示・非表示フラグ
    //=============================================
    private String name_display_flag;
    private String share_code_display_flag;
    private String shop_display_flag;
    private String nick_name_display_flag;
    private String birthday_display_flag;
    private String furigana_display_flag;
    private String zipcode_display_flag;
    private String address_display_flag;
    private String job_display_flag;
    private String gender_display_flag;
    private String generation_display_flag;
    private String tel_display_flag;

    //=============================================
    //■ 「必須」表示・非表示フラグ
    //=============================================
    private String nick_name_required_flag;
    private String name_required_flag;
    private String furigana_required_flag;
    private String zipcode_required_flag;
    private String address_required_flag;
    private String tel_required_flag;
    private String birthday_required_flag;
    private String gender_required_flag;
    private String generation_required_flag;
    private String job_required_flag;

    //=============================================
    //■ 最初から表示している項目への入力値保持用
    //=============================================
    private String code;
    private String nick_name;
    private String name1;
    private String name2;
    private String furigana1;
    private String furigana2;
    private String zipcode;
    private String address;
    private String tel;
    private String mail;
    private String birthday;
    private String job;
    private int gender;
    private String auth_code;

    //=============================================
    //■ 会員連携設定
    //=============================================
    private int auth_skip;
    private int key1;
    private int key2;

    //================================
    //■ 選択リスト・店舗*
    //================================
    private List<String> shopNameList;
    private List<String> shopIdList;

    //=============================================
    //■ 選択リスト・性別*
    //=============================================
    private List<String> genderKeyList;
    private List<String> genderValueList;

    //=============================================
    //■ 選択リスト・年代*
    //=============================================
    private List<String> ageKeyList;
    private List<String> ageValueList;

    @Override
    protected void onApiResultMain(ApiTask task) {
        super.onApiResultMain(task);

        if (task instanceof DisplayCreateMemberTask) {

            DisplayCreateMemberTask displayCreateMemberTask = (DisplayCreateMemberTask) task;

            //**********************************************************
            //■ ①登録時に【店舗】を必要とするかへのレスポンス
            //**********************************************************
            this.shop_display_flag = (displayCreateMemberTask.isDisplayShop()) ? "1" : "0";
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
            if (isDisplayPrivacyPolicy && privacyPolicyURL != null && !privacyPolicyURL.isEmpty()) {

                String agreement_text = getString(R.string.signup_ppolicy);

                //キーワードとプライバシーポリシーのURLを結びつけるハッシュマップ
                Map<String, String> link_text_map = new HashMap<>();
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

            if(!share_code_display_flag.equals("0")){
                findViewById(R.id.sign_up_referralLayout).setVisibility(View.VISIBLE);
            }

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

            sign_up_base.setVisibility(View.VISIBLE);

        } else if (task instanceof MemberGetSettingTask) {

            MemberGetSettingTask memberGetSettingTask = (MemberGetSettingTask) task;

            //いったんスキップを解除する
            SharedPreferences sharedPreferences = getSharedPreferences();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("skip",false);
            editor.apply();

            //approachを格納する
            key1 = memberGetSettingTask.getKey1(); //key1のapproachを格納
            key2 = memberGetSettingTask.getKey2(); //key2のapproachを格納

            auth_skip = memberGetSettingTask.getSkip(); //skipの数値を決める

            //会員連携が有効な場合
            if (memberGetSettingTask.isEnable()) {

                getConfig().isCoopEnable = memberGetSettingTask.isEnable();

                //**********************************************************
                //■ ■ スキップ可能・許可型
                //**********************************************************
                if (memberGetSettingTask.getType() == 1){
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

                            MemberGetSettingTask memberGetSettingTask = new MemberGetSettingTask(getBaseActivity(), 2);
                            memberGetSettingTask.startTask();

                        }
                    });
                    number_enterInputLayout.setVisibility(View.GONE);
                    skip_button.setVisibility(View.VISIBLE);
                    permissionBase.setVisibility(View.VISIBLE);
                    camera_button.setVisibility(View.GONE);
                    titleTake.setVisibility(View.GONE);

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
                        }else if (memberGetSettingTask.getInputType() == 2){

                            //**********************************************************
                            //■ 番号 & メールアドレス
                            //**********************************************************
                            if ((memberGetSettingTask.getKey1() == 1) && (memberGetSettingTask.getKey2() == 2) || (memberGetSettingTask.getKey1() == 2) && (memberGetSettingTask.getKey2() == 1)){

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
                                            sign_up_birthdayLayout2.setVisibility(View.GONE);
                                            sign_up_phoneLayout2.setVisibility(View.GONE);

                                            if (!sign_up_mailInputText2.getText().toString().isEmpty()) {
                                                sign_up_mailInputText2.setText("");
                                            }

                                            search_text.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    try {
                                                        Calendar next_day = Calendar.getInstance();
                                                        long now_day = next_day.getTimeInMillis();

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
                                                        Calendar next_day = Calendar.getInstance();
                                                        long now_day = next_day.getTimeInMillis();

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
                                                        Calendar next_day = Calendar.getInstance();
                                                        long now_day = next_day.getTimeInMillis();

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
                                            Calendar next_day = Calendar.getInstance();
                                            long now_day = next_day.getTimeInMillis();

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
                                            Calendar next_day = Calendar.getInstance();
                                            long now_day = next_day.getTimeInMillis();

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
                                            Calendar next_day = Calendar.getInstance();
                                            long now_day = next_day.getTimeInMillis();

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
                                                        Calendar next_day = Calendar.getInstance();
                                                        long now_day = next_day.getTimeInMillis();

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
                                                        Calendar next_day = Calendar.getInstance();
                                                        long now_day = next_day.getTimeInMillis();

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
                                                        Calendar next_day = Calendar.getInstance();
                                                        long now_day = next_day.getTimeInMillis();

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
                                            Calendar next_day = Calendar.getInstance();
                                            long now_day = next_day.getTimeInMillis();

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
                                            Calendar next_day = Calendar.getInstance();
                                            long now_day = next_day.getTimeInMillis();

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
                                            Calendar next_day = Calendar.getInstance();
                                            long now_day = next_day.getTimeInMillis();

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
                                            Calendar next_day = Calendar.getInstance();
                                            long now_day = next_day.getTimeInMillis();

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
                                            Calendar next_day = Calendar.getInstance();
                                            long now_day = next_day.getTimeInMillis();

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
                                            Calendar next_day = Calendar.getInstance();
                                            long now_day = next_day.getTimeInMillis();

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
                getConfig().isCoopEnable = memberGetSettingTask.isEnable();

                //会員連携が無効な場合はそのまま画面遷移
                if (getConfig().isAncate) {
                    finish();
                    startActivity(new Intent(getApplication(), AncateActivity.class));
                } else {
                    moveToSignUpPage();
                }
            }

        }else if (task instanceof MemberAuthTask){

            MemberAuthTask memberAuthTask = (MemberAuthTask) task;

            if(memberAuthTask.isSuccess()){

                if(memberAuthTask.getDo_link() == 0){

                    try {
                        //ダイアログを出す
                        showOkDialog("一致する会員情報が見つかりました", new DialogInterface.OnDismissListener() {

                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {

                                barcode_view.pause();

                                number_enterInputText.setText("");

                                if (getConfig().isAncate) {

                                    Intent intent = new Intent(LoginActivity.this, AncateActivity.class);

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
                                    if (!memberAuthTask.gettel().isEmpty()) {
                                        intent.putExtra("tel", memberAuthTask.gettel());
                                    }
                                    if (!memberAuthTask.getBirthday().isEmpty() && !memberAuthTask.getBirthday().equals("null")) {
                                        intent.putExtra("birthday", memberAuthTask.getBirthday());
                                    } else {
                                        intent.putExtra("birthday", "");
                                    }
                                    if (memberAuthTask.getGender() != 0) {
                                        intent.putExtra("gender", memberAuthTask.getGender());
                                    }
                                    if (!memberAuthTask.getJob().isEmpty()) {
                                        intent.putExtra("job", memberAuthTask.getJob());
                                    }
                                    if (!memberAuthTask.getmail().isEmpty()) {
                                        intent.putExtra("mail", memberAuthTask.getmail());
                                    }

                                    finish();
                                    startActivity(intent);

                                } else if (login == 1) {

                                    MemberAuthTask.Builder builder = new MemberAuthTask.Builder(getBaseActivity())
                                            .setCode(memberAuthTask.getCode())
                                            .setMail(memberAuthTask.getmail())
                                            .setTel(memberAuthTask.gettel())
                                            .setBirthday(memberAuthTask.getBirthday())
                                            .setDo_link(1);

                                    builder.build().startTask();

                                } else {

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
                                    if (!memberAuthTask.gettel().isEmpty()) {
                                        tel = memberAuthTask.gettel();
                                    }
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
                                    if (!memberAuthTask.getmail().isEmpty()) {
                                        mail = memberAuthTask.getmail();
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
                next_day.set(Calendar.HOUR_OF_DAY,24);
                long next_day_milliSec = next_day.getTimeInMillis();

                int count = getSharedPreferences().getInt("count", 0);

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

    private static class ViewHolder {
        public final View general_login_main;
        public final View riraku_login_main;
        public final View pm_login_button;
        public final View epark_login_button;

        public ViewHolder(Activity activity) {
            general_login_main = activity.findViewById(R.id.general_login_main);
            riraku_login_main = activity.findViewById(R.id.riraku_login_main);
            pm_login_button = activity.findViewById(R.id.pm_login_button);
            epark_login_button = activity.findViewById(R.id.epark_login_button);
        }
    }

}
