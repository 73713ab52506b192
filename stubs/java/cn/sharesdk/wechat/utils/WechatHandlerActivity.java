// Stand-in for ShareSDK's WeChat handler (not served): an Activity that hands a request from
// WeChat, read from the intent's extras as opensdk writes them, to its two callbacks.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;

public class WechatHandlerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		int command = extras == null ? 0 : extras.getInt("_wxapi_command_type");
		if (command == ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX) {
			onGetMessageFromWXReq(new WXMediaMessage());
		} else if (command == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
			onShowMessageFromWXReq(new WXMediaMessage());
		}
	}

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
