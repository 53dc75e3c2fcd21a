/*
 * Static helpers: one maps the device language onto the app's two locales, the other turns each
 * occurrence of given words in a text into a link.
 */
package com.fenneno.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.fenneno.enums.JaldazaLocale;

import java.util.Locale;
import java.util.Map;

public class Util {

    // 端末の言語（日本語以外は英語として扱う）
    public static JaldazaLocale getLocale() {
        // Only language codes are compared, so any Japanese region gives JA, and French, for
        // example, gives EN.
        return Locale.JAPANESE.getLanguage().equals(Locale.getDefault().getLanguage()) ? JaldazaLocale.JA : JaldazaLocale.EN;
    }

    // text の中のキーワードを、対応するURLへのリンクにする
    public static SpannableString createSpannableString(Context context, String text, Map<String, String> linkMap) {
        SpannableString spannable = new SpannableString(text);
        for (Map.Entry<String, String> link : linkMap.entrySet()) {
            int start = text.indexOf(link.getKey());
            while (start >= 0) {
                int end = start + link.getKey().length();
                spannable.setSpan(new URLSpan(link.getValue()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Searching again from end finds each later occurrence without overlap: in "a
                // terms b terms" with the key "terms", spans start at 2 and 10.
                start = text.indexOf(link.getKey(), end);
            }
        }
        return spannable;
    }
}
