/*
 * Two small helpers: one opens an activity with a load_url extra, the other tests a string for
 * content.
 */
package com.seldetia.mark.nss.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class CommonUtils {
    public static void goToWeb(Context context, Class<?> activity, String url) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("load_url", url);
        context.startActivity(intent);
    }

    /**
     * True when text is neither null nor empty.
     */
    public static boolean checkNull(String text) {
        return !TextUtils.isEmpty(text);
    }
}
