package com.seldetia.mark.nss.net;

import com.seldetia.mark.nss.volley.BaseVO;

/**
 * check_reg's answer: status 200 with the login key in result, else a msg.
 */
public class LoginBean extends BaseVO {
    public int status;
    public String result;
    private String msg;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
