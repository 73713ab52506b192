package com.seldetia.mark.nss.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class CommonUtils {
    /**
     * Opens the page at url in the given activity, which reads it from load_url.
     */
    public static void goToWeb(Context context, Class<?> activity, String url) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("load_url", url);
        context.startActivity(intent);
    }

    /**
     * True when the string has content.
     */
    public static boolean checkNull(String text) {
        return !TextUtils.isEmpty(text);
    }
}
