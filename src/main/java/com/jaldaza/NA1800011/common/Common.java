/*
 * Process-wide static settings for the login and sign-up screens, plus two small view helpers.
 * Every screen shares the fields, and they go back to their initial values only when the process
 * restarts.
 */
package com.jaldaza.NA1800011.common;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jaldaza.NA1800011.R;

public class Common {

    // "1": EPARK（リラク）アプリ
    public static String epark_app_flag = "0";
    // 「新規会員登録はこちら」を表示する
    public static boolean displaySignUpFlag = true;
    // ログイン画面に出すメッセージ
    public static String login_page_message = null;
    // 「新規会員登録はこちら」のバナー画像
    public static String new_member_banner_image = null;

    // 行間を設定する
    public static void BetweenTheLines_vertical(TextView textView, float add, float mult) {
        textView.setLineSpacing(add, mult);
    }

    // ツールバーの動きを止めて元の位置に戻す
    public static void stopActionBarEnd(Activity activity) {
        View toolbar = activity.findViewById(R.id.toolbar);
        // A layout without a toolbar makes this a no-op.
        if (toolbar != null) {
            toolbar.clearAnimation();
            // Clearing the animation does not reset translation, so Y is set back to 0 separately.
            toolbar.setTranslationY(0);
        }
    }
}
