/*
 * Receives WeChat login results and logs the user in through a chain of Volley requests made via
 * NetValues. handleIntent reads a SendAuth response and exchanges its code for an openid and
 * access token. getwxinfo then fetches the user profile, and checkReg registers or logs in with
 * the openid, nickname and avatar URL. Each step starts only from the previous step's success
 * callback, so the order is fixed. A 200 status stores the returned key and opens MainActivity;
 * most failure paths post EventData(11, "") on EventBus and finish.
 */
package com.seldetia.mark.nss.wxapi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.android.volley.VolleyError;
import com.seldetia.mark.nss.MainActivity;
import com.seldetia.mark.nss.net.LoginBean;
import com.seldetia.mark.nss.net.NetValues;
import com.seldetia.mark.nss.net.WxInfo;
import com.seldetia.mark.nss.net.WxUserInfo;
import com.seldetia.mark.nss.utils.EventData;
import com.seldetia.mark.nss.utils.SPUtils;
import com.seldetia.mark.nss.volley.BaseVO;
import com.seldetia.mark.nss.volley.MyErrorListener;
import com.seldetia.mark.nss.volley.MyReponseListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WechatHandlerActivity {

    /**
     * Base page address; the login key is appended as "/key/<result>" to form MainActivity's
     * load_url.
     */
    String url = "https://www.shop.example/index.php/Mobile/Index/index";

    Dialog dialog;
    NetValues netValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("WXEntryActivity", "onCreate");
        // Must be set before handleIntent, which calls it at once.
        netValues = NetValues.getInstance(this);
        // A fresh launch arrives here, while delivery to an existing instance arrives through
        // onNewIntent; both go through handleIntent.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("WXEntryActivity", "onNewIntent");
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Any errCode other than ERR_OK only toasts and finishes, without posting an event.
        SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());
        Log.e("WXEntryActivity", "handleIntent" + resp.errCode);
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Trades the one-time code for openid and access token; the BaseVO response is cast to
            // WxInfo.
            netValues.getwx_OpenID(resp.code, new MyReponseListener() {
                @Override
                public void onResponse(BaseVO response) {
                    WxInfo wxInfo = (WxInfo) response;
                    // A null response does nothing, leaving the activity open.
                    if (wxInfo != null) {
                        if (wxInfo.getOpenid() != null) {
                            // The same openid is saved under both "open_id" and "wx_openid".
                            SPUtils.put(WXEntryActivity.this, "open_id", wxInfo.getOpenid());
                        }
                        Log.d("wxinfo", "openid:" + wxInfo.getOpenid());
                        if (wxInfo.getOpenid() != null) {
                            Toast.makeText(WXEntryActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
                            SPUtils.put(WXEntryActivity.this, "wx_openid", wxInfo.getOpenid());
                            getwxinfo(wxInfo);
                        } else {
                            // No openid: posts the event with an empty payload and finishes.
                            EventBus.getDefault().post(new EventData(11, ""));
                            finish();
                        }

                    }
                }
            }, new MyErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                    EventBus.getDefault().post(new EventData(11, ""));
                    finish();
                }
            });
        } else {
            Toast.makeText(WXEntryActivity.this, " 授权失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void getwxinfo(final WxInfo wxInfo) {
        // Uses the access token and openid from the previous step to fetch the user profile.
        netValues.getWx_info(wxInfo.getAccess_token(), wxInfo.getOpenid(), new MyReponseListener() {
            @Override
            public void onResponse(BaseVO response) {
                // Any exception, such as a null nickname or a failed cast, posts the empty event
                // and finishes.
                try {
                    WxUserInfo wxUserInfo = (WxUserInfo) response;
                    if (wxUserInfo != null) {
                        // Nickname arrives decoded as ISO-8859-1; re-decode its bytes with the default charset
                        netValues.checkReg(wxInfo.getOpenid(), "weixin", new String(wxUserInfo.getNickname().getBytes("ISO-8859-1")), wxUserInfo.getHeadimgurl(), new MyReponseListener() {
                            @Override
                            public void onResponse(BaseVO t) {
                                LoginBean checkLoginBean = (LoginBean) t;
                                // Only status 200 counts as success; any other status toasts the
                                // server message instead.
                                if (checkLoginBean.status == 200) {
                                    SPUtils.put(WXEntryActivity.this, "key", checkLoginBean.getResult());
                                    Intent it = new Intent(WXEntryActivity.this, MainActivity.class);
                                    // For a result of "abc", load_url becomes the base address
                                    // followed by "/key/abc".
                                    it.putExtra("load_url", url + "/key/" + checkLoginBean.result);
                                    // The key is posted as the payload, under the same event code
                                    // the failure paths use with an empty payload.
                                    EventBus.getDefault().post(new EventData(11, checkLoginBean.result));
                                    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in
                                    // the task and clears activities above it instead of stacking
                                    // a new one.
                                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(it);
                                } else {
                                    Toast.makeText(WXEntryActivity.this, "" + checkLoginBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                                // Reached on both status branches, so the activity closes once the
                                // check answers.
                                finish();
                            }
                        }, new MyErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                super.onErrorResponse(error);
                                EventBus.getDefault().post(new EventData(11, ""));
                                finish();
                            }
                        });
                    } else {
                        // A null profile toasts, posts the empty event and finishes.
                        Toast.makeText(WXEntryActivity.this, "未获取到用户信息", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new EventData(11, ""));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new EventData(11, ""));
                    finish();
                }


            }
        }, new MyErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                EventBus.getDefault().post(new EventData(11, ""));
                finish();
            }
        });
    }


    /*微信发来消息请求时启动本应用*/
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // Starts the app's own launcher intent.
        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Checks the message and its payload for null before the instanceof cast.
        if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
        }
    }


}
