package com.seldetia.mark.nss.net;

import com.seldetia.mark.nss.volley.BaseVO;

/**
 * WeChat's answer to an auth code; openid is missing when WeChat refuses the code.
 */
public class WxInfo extends BaseVO {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
