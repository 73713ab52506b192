package com.seldetia.mark.nss.volley;

import com.android.volley.Response;

/**
 * volley 自定义 响应监听
 */
public abstract class MyReponseListener implements Response.Listener<BaseVO> {
}
