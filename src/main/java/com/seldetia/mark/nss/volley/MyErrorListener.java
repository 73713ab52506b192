/*
 * Base Volley error listener whose handler does nothing; the shown subclasses override it and call
 * super first.
 */
package com.seldetia.mark.nss.volley;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * volley 自定义 Error错误监听
 */
public abstract class MyErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
