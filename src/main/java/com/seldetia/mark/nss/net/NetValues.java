/*
 * Sends the app's GET requests through one shared Volley queue and turns each JSON answer into the
 * bean class that the calling method names. Each request method builds a URL from the nss.server
 * or nss.weixin host, adds its query parameters and hands off to get. get parses on Volley's
 * worker thread and delivers the bean, or a ParseError, to the listeners it was given.
 */
package com.seldetia.mark.nss.net;

import android.content.Context;
import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.seldetia.mark.nss.MapBean;
import com.seldetia.mark.nss.R;
import com.seldetia.mark.nss.volley.BaseVO;
import com.seldetia.mark.nss.volley.MyErrorListener;
import com.seldetia.mark.nss.volley.MyReponseListener;

/**
 * The hosts are settings: the system properties nss.server and nss.weixin.
 */
public class NetValues {
    /**
     * Created once, by the first getInstance call; contexts passed in later are ignored.
     */
    private static NetValues instance;
    private final Context context;
    private final RequestQueue queue;
    private final Gson gson = new Gson();

    private NetValues(Context context) {
        // Keeps the application context, so the singleton holds no Activity.
        this.context = context.getApplicationContext();
        queue = Volley.newRequestQueue(this.context);
    }

    public static synchronized NetValues getInstance(Context context) {
        if (instance == null) {
            instance = new NetValues(context);
        }
        return instance;
    }

    /**
     * Read at every call, so changing the property redirects the next request.
     */
    private static String server() {
        return System.getProperty("nss.server", "https://www.agri-portal.example");
    }

    private static String weixin() {
        return System.getProperty("nss.weixin", "https://api.weixin.qq.com");
    }

    /** ne and sw each "lng,lat". */
    public void get_near_list(int type, String ne, String sw, MyReponseListener listener, MyErrorListener errorListener) {
        get(server() + "/index.php/Api/Map/near_list", MapBean.class, listener, errorListener,
                "type", type, "ne", ne, "sw", sw);
    }

    /**
     * Type 1 parses into UserInfo; any other type parses into UserInfob.
     */
    public void get_user_info(String user_id, int role, int type, String token, MyReponseListener listener, MyErrorListener errorListener) {
        get(server() + "/index.php/Api/Map/user_info", type == 1 ? UserInfo.class : UserInfob.class, listener, errorListener,
                "user_id", user_id, "role", role, "type", type, "token", token);
    }

    /**
     * Passes the auth code together with the app id and secret taken from string resources.
     */
    public void getwx_OpenID(String code, MyReponseListener listener, MyErrorListener errorListener) {
        get(weixin() + "/sns/oauth2/access_token", WxInfo.class, listener, errorListener,
                "appid", context.getString(R.string.wx_app_id), "secret", context.getString(R.string.wx_app_secret),
                "code", code, "grant_type", "authorization_code");
    }

    public void getWx_info(String access_token, String openid, MyReponseListener listener, MyErrorListener errorListener) {
        get(weixin() + "/sns/userinfo", WxUserInfo.class, listener, errorListener,
                "access_token", access_token, "openid", openid);
    }

    public void checkReg(String openid, String type, String nickname, String headimgurl, MyReponseListener listener, MyErrorListener errorListener) {
        get(server() + "/index.php/Api/Login/check_reg", LoginBean.class, listener, errorListener,
                "openid", openid, "type", type, "nickname", nickname, "headimgurl", headimgurl);
    }

    /** A GET of url with the params, given as name, value, name, value... */
    private void get(String url, final Class<? extends BaseVO> bean, final MyReponseListener listener, MyErrorListener errorListener, Object... params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Names sit at even indexes, each followed by its value; an odd count makes params[i + 1]
        // throw, and a null value becomes the text null. For "type", 1, "ne", ne the query is
        // ?type=1&ne=..., with each part encoded by the builder.
        for (int i = 0; i < params.length; i += 2) {
            builder.appendQueryParameter((String) params[i], String.valueOf(params[i + 1]));
        }
        queue.add(new Request<BaseVO>(Request.Method.GET, builder.build().toString(), errorListener) {
            @Override
            protected Response<BaseVO> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Decodes with the charset the headers name, or with Volley's default when
                    // they name none.
                    String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    // An empty body makes Gson return null, which is then delivered as the
                    // response.
                    return Response.success(gson.fromJson(json, bean), HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception e) {
                    // Any failure to decode or parse reaches errorListener as a ParseError.
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(BaseVO response) {
                // Runs on the main thread, and only after parsing succeeded.
                listener.onResponse(response);
            }
        });
    }
}
