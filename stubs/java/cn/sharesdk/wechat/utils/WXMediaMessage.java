// Stand-in for ShareSDK's WeChat message (not served): what WeChat asks about or shows.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
	public Object mediaObject;
}
