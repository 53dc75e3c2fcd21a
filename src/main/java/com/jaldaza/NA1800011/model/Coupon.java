/*
 * Holds one coupon as the server sends it, built from a JSON object and passed between Android
 * components as a Parcelable. The JSON constructor reads each key with org.json's opt methods, so
 * a missing key gives 0 for the int fields and an empty string for the text fields. writeToParcel
 * and the private Parcel constructor must write and read the ten fields in the same order and with
 * the same types. CREATOR is how Android reaches that private constructor when it unpacks a
 * parcel. Every field is final and only has a getter, so an instance does not change after it is
 * built.
 */
package com.jaldaza.NA1800011.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Coupon implements Parcelable {

    private final int id;
    private final String coupon_no;
    private final String name;
    private final String discount_detail;
    private final String coupon_image;
    private final int is_new;
    private final int remaining_num;// 0: 枚数制限なし
    private final int is_due_date;
    private final String due_date;// yyyy-MM-dd HH:mm:ss
    private final String details;// 利用条件

    public Coupon(JSONObject json) {
        id = json.optInt("id");
        coupon_no = json.optString("coupon_no");
        name = json.optString("name");
        discount_detail = json.optString("discount_detail");
        // Passing null as the fallback makes a missing image key yield null instead of an empty
        // string, unlike every other text field here, so callers can test for the absence of an
        // image.
        coupon_image = json.optString("coupon_image", null);
        is_new = json.optInt("is_new");
        remaining_num = json.optInt("remaining_num");
        is_due_date = json.optInt("is_due_date");
        due_date = json.optString("due_date");
        details = json.optString("details");
    }

    /**
     * Reads in exactly the order writeToParcel writes; moving one field in either method without
     * the other shifts every later value into the wrong field.
     */
    private Coupon(Parcel in) {
        id = in.readInt();
        coupon_no = in.readString();
        name = in.readString();
        discount_detail = in.readString();
        coupon_image = in.readString();
        is_new = in.readInt();
        remaining_num = in.readInt();
        is_due_date = in.readInt();
        due_date = in.readString();
        details = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(coupon_no);
        dest.writeString(name);
        dest.writeString(discount_detail);
        dest.writeString(coupon_image);
        dest.writeInt(is_new);
        dest.writeInt(remaining_num);
        dest.writeInt(is_due_date);
        dest.writeString(due_date);
        dest.writeString(details);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no special objects such as file descriptors.
        return 0;
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getCoupon_no() {
        return coupon_no;
    }

    public String getName() {
        return name;
    }

    public String getDiscount_detail() {
        return discount_detail;
    }

    public String getCoupon_image() {
        return coupon_image;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getRemaining_num() {
        return remaining_num;
    }

    public int getIs_due_date() {
        return is_due_date;
    }

    public String getDue_date() {
        return due_date;
    }

    public String getDetails() {
        return details;
    }
}
