/*
 * Fetches the sign-up form settings and, in the background step, turns the shop, gender and
 * generation arrays into typed lists. The flag getters read single numeric fields of the same
 * response, where 1 means on and anything else means off. Before a request, or after a failed one,
 * the data stays empty, so every flag reads false and every list is empty. Display and required
 * flags are separate fields, so a field can be reported as required without being displayed.
 */
package com.fenneno.task;

import com.fenneno.activity.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 会員登録画面に出す項目・必須項目と、店舗・性別・年代の選択肢を取得する
 */
public class DisplayCreateMemberTask extends JSONTask {

    public static class Shop {
        public int id;
        public String shop_name;
    }

    public static class Gender {
        public int key;
        public String value;
    }

    public static class Age {
        public int key;
        public String value;
    }

    private final ArrayList<Shop> shopList = new ArrayList<>();
    private final ArrayList<Gender> genderList = new ArrayList<>();
    private final ArrayList<Age> ageList = new ArrayList<>();

    public DisplayCreateMemberTask(BaseActivity activity) {
        super(activity);
        // The request path becomes services/member/display_create_member under INDEX_PHP.
        segment("services");
        segment("member");
        segment("display_create_member");
    }

    @Override
    protected void mainProcess() throws Exception {
        JSONArray shops = getData().optJSONArray("shop_list");
        // A missing key, or one that is not an array, gives null and skips the loop, leaving the
        // list empty; an entry without id or shop_name throws, and ApiTask turns that into the
        // network error.
        for (int i = 0; shops != null && i < shops.length(); i++) {
            Shop shop = new Shop();
            shop.id = shops.getJSONObject(i).getInt("id");
            shop.shop_name = shops.getJSONObject(i).getString("shop_name");
            shopList.add(shop);
        }
        JSONArray genders = getData().optJSONArray("gender_list");
        for (int i = 0; genders != null && i < genders.length(); i++) {
            JSONObject item = genders.getJSONObject(i);
            Gender gender = new Gender();
            gender.key = item.getInt("key");
            gender.value = item.getString("value");
            genderList.add(gender);
        }
        // The server key is generation_list, while the class calls it Age.
        JSONArray ages = getData().optJSONArray("generation_list");
        for (int i = 0; ages != null && i < ages.length(); i++) {
            JSONObject item = ages.getJSONObject(i);
            Age age = new Age();
            age.key = item.getInt("key");
            age.value = item.getString("value");
            ageList.add(age);
        }
    }

    /**
     * optInt gives 0 for a missing or non-numeric key and turns the string "1" into 1, so only a
     * value of 1 is on; 2 or an absent key is off.
     */
    private boolean isOn(String key) {
        return getInt(key) == 1;
    }

    public boolean isDisplayShop() {
        return isOn("shop_display_flag");
    }

    public boolean isDisplayShareCode() {
        return isOn("share_code_display_flag");
    }

    public boolean isDisplayNickName() {
        return isOn("nick_name_display_flag");
    }

    /**
     * Each required flag is a separate field and is not combined with its display flag.
     */
    public boolean isRequiredNickName() {
        return isOn("nick_name_required_flag");
    }

    public boolean isDisplayName() {
        return isOn("name_display_flag");
    }

    public boolean isRequiredName() {
        return isOn("name_required_flag");
    }

    public boolean isDisplayHurigana() {
        return isOn("furigana_display_flag");
    }

    public boolean isRequiredHurigana() {
        return isOn("furigana_required_flag");
    }

    public boolean isDisplayZipcode() {
        return isOn("zipcode_display_flag");
    }

    public boolean isRequiredZipcode() {
        return isOn("zipcode_required_flag");
    }

    public boolean isDisplayAddress() {
        return isOn("address_display_flag");
    }

    public boolean isRequiredAddress() {
        return isOn("address_required_flag");
    }

    public boolean isDisplayTel() {
        return isOn("tel_display_flag");
    }

    public boolean isRequiredTel() {
        return isOn("tel_required_flag");
    }

    public boolean isDisplayBirthday() {
        return isOn("birthday_display_flag");
    }

    public boolean isRequiredBirthday() {
        return isOn("birthday_required_flag");
    }

    public boolean isDisplayGender() {
        return isOn("gender_display_flag");
    }

    public boolean isRequiredGender() {
        return isOn("gender_required_flag");
    }

    public boolean isDisplayAge() {
        return isOn("generation_display_flag");
    }

    public boolean isRequiredAge() {
        return isOn("generation_required_flag");
    }

    public boolean isDisplayJob() {
        return isOn("job_display_flag");
    }

    public boolean isRequiredJob() {
        return isOn("job_required_flag");
    }

    public boolean isDisplayPrivacyPolicy() {
        return isOn("privacy_policy_display_flag");
    }

    public String getPrivacyPolicyURL() {
        // A missing key gives the getString default, never null.
        return getString("privacy_policy_url");
    }

    /**
     * Returns the list itself, not a copy; it is filled only in mainProcess.
     */
    public ArrayList<Shop> getShopList() {
        return shopList;
    }

    public ArrayList<Gender> getGenderList() {
        return genderList;
    }

    public ArrayList<Age> getAgeList() {
        return ageList;
    }
}
