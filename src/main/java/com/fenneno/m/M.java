/*
 * Central registry of resource IDs and shared string keys. The per-type holder objects have plain
 * int fields that init fills by reflection, looking up the resource whose name equals each field
 * name. Until init runs with a Context, every such field reads 0. The nested classes hold fixed
 * keys and path names plus mutable static settings that other code assigns at runtime.
 */
package com.fenneno.m;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.HashSet;

@SuppressWarnings("WeakerAccess")
public class M {


    /**
     * Single shared instances, so IDs filled once by init are visible everywhere through M.layout,
     * M.id and so on.
     */
    public static final Mlayout    layout    = new Mlayout();
    public static final Manim      anim      = new Manim();
    public static final Mid        id        = new Mid();
    public static final Mstring    string    = new Mstring();
    public static final Mmipmap    mipmap    = new Mmipmap();
    public static final Mdrawable  drawable  = new Mdrawable();
    public static final Mstyle     style     = new Mstyle();
    public static final Mcolor     color     = new Mcolor();
    public static final Mattr      attr      = new Mattr();

    /**
     * Call this before reading any resource field, typically at application start. Each call
     * repeats the lookups and overwrites earlier values.
     */
    public static final void init(Context context) {
        setField(context, anim, "anim");
        setField(context, drawable, "drawable");
        setField(context, id, "id");
        setField(context, layout, "layout");
        setField(context, mipmap, "mipmap");
        setField(context, string, "string");
        setField(context, style, "style");
        setField(context, attr, "attr");
    }

    // 各フィールドにフィールド名と同名のリソースIDを設定する
    private static void setField(Context context, Object target, String resourceType) {
        // getFields returns only public fields, including inherited ones, so package-private or
        // private fields are never filled.
        for (Field field : target.getClass().getFields()) {
            try {
                // toGenericString of an instance int field in Mid reads like "public int
                // com.fenneno.m.Mid.appbar". The prefix therefore selects public, non-static,
                // non-final int fields of com.fenneno classes, while static or final ones fail the
                // match.
                if (field.toGenericString().startsWith("public int com.fenneno")) {
                    // For example, Mid.appbar with type "id" becomes getIdentifier("appbar", "id",
                    // packageName). A name with no matching resource yields 0.
                    field.set(target, context.getResources().getIdentifier(field.getName(), resourceType, context.getPackageName()));
                }
            } catch (IllegalAccessException e) {
                // A failure is only logged, and the loop carries on with the remaining fields.
                e.printStackTrace();
            }
        }
    }

    /**
     * Fixed key strings for saved values. Callers should use the constants rather than retype the
     * literals.
     */
    public static class share {
        public final static String MEMBER_NO = "member_no";
        public final static String LAST_FUNCTION = "last_function";
        public final static String LAST_BUNDLE = "last_bundle";
        public final static String PREF_JALDAZA = "pref_jaldaza";

        // Save Values
        public final static String SAVE_ANDROID_ID = "android_id";
    }

    public static class bundle {
        /**
         * The value differs from the constant's name, so readers and writers of this extra must
         * both go through LOGIN_HIDE_MESSAGE.
         */
        public final static String LOGIN_HIDE_MESSAGE = "isFromDrawerLoginPageButton";

        public final static String URL = "url";
        public final static String TITLE = "title";
        public final static String MEMBER_ID = "member_id";
        public final static String ROOM_ID = "room_id";
        public final static String FUNCTION_CODE = "function_code";
        public final static String BIKOU = "bikou";
        public final static String PAGE = "page";
        public final static String BROWSER_TYPE = "browser_type";

        public final static String SHOP_ID = "shop_id";

        public final static String TEL = "tel";
        public final static String TALK = "talk";
        public final static String AD_ID = "ad_id";
        // intentのデータ
        public final static String BUNDLE = "bundle";

        // error message関係
        public final static String ERROR_MESSAGE = "error_message";

        // success message関係
        public final static String SUCCESS_MESSAGE = "success_message";
    }

    /**
     * Lowercase name strings, except inspectionnew, whose value is "inspectionNew". The exact
     * casing is what gets passed on.
     */
    public static class url {

        public final static String coupon = "coupon";
        public final static String stamp = "stamp";
        public final static String shop = "shop";
        public final static String gpscoupon = "gpscoupon";
        public final static String bbs = "bbs";
        public final static String mypage = "mypage";

        public final static String tel = "tel";
        public final static String talk = "talk";
        public final static String epark = "epark";
        public final static String member = "member";
        public final static String staff = "staff";

        public final static String message = "message";
        public final static String device = "device";

        public final static String app = "app";

        public final static String services = "services";
        public final static String pmmenu = "pmmenu";
        public final static String pmmember = "pmmember";

        public final static String diary = "diary";

        public final static String inspection = "inspection";
        public final static String inspectionnew = "inspectionNew";

        public final static String ad = "ad";
        public final static String friend = "friend";
        public final static String notification = "notification";

        public final static String layout = "layout";

        public final static String other = "other";
        public final static String logout = "logout";

    }

    /**
     * Non-final statics, so any code can reassign them at runtime. Fields without an initializer
     * stay null until set, and SCHEME, INDEX_PHP and the two flags start with the defaults shown.
     */
    public static class constant {
        public static String CHAT_SERVER_URL = "";
        public static String user_name;

        public static String HOST = "";
        public static String SERVICES = "services";

        public static String image;
        public static String web_link1;
        public static String blog_url;
        public static String SCHEME = "http";
        public static String INDEX_PHP = "index.php";
        public static boolean IS_POST_API = true;

        public static String side_menu_facebook_url;
        public static String side_menu_twitter_url;
        public static String side_menu_instagram_url;
        public static String side_menu_web_url;
        public static boolean IS_CUSTOM_PROGRESS = true;

        //【プッシュ通知設定】
        public static HashSet<Integer> notPushSet;
    }
}
