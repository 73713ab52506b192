// Stand-in for ShareSDK's Platform (not served): a named platform whose share hands the params on
// to Android's ACTION_SEND.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

public class Platform {
	private final Context context;
	private final String name;

	public Platform(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void share(ShareParams params) {
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
		context.startActivity(intent.putExtra(Intent.EXTRA_TEXT, params.getText()));
	}

	/** The text to share, taken from a map under "text". */
	public static class ShareParams {
		private String text;

		public ShareParams(Map<String, Object> params) {
			text = (String) params.get("text");
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}
}
