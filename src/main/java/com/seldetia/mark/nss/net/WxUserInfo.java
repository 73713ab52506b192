/*
 * Holds the nickname and head image URL that Gson reads from the WeChat answer to getWx_info.
 */
package com.seldetia.mark.nss.net;

import com.seldetia.mark.nss.volley.BaseVO;

public class WxUserInfo extends BaseVO {
    private String nickname;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
