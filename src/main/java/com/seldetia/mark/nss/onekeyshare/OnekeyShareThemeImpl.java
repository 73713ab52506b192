package com.seldetia.mark.nss.onekeyshare;

import android.app.Activity;
import android.content.res.Configuration;

import cn.sharesdk.framework.Platform;

import com.seldetia.mark.nss.onekeyshare.themes.classic.PlatformPage;
import com.seldetia.mark.nss.onekeyshare.themes.classic.land.PlatformPageLand;
import com.seldetia.mark.nss.onekeyshare.themes.classic.port.PlatformPagePort;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds what is to be shared and shows the share page that offers it.
 */
public class OnekeyShareThemeImpl {
	public HashMap<String, Object> shareParamsMap = new HashMap<String, Object>();
	public ArrayList<Platform> platforms = new ArrayList<Platform>();
	public ArrayList<CustomerLogo> customerLogos = new ArrayList<CustomerLogo>();
	public ShareContentCustomizeCallback customizeCallback;

	public void show(Activity activity) {
		int orientation = activity.getResources().getConfiguration().orientation;
		PlatformPage page = orientation == Configuration.ORIENTATION_LANDSCAPE
				? new PlatformPageLand(this) : new PlatformPagePort(this);
		page.show(activity);
	}

	/** Shares the held params through the platform, after the callback has changed them for it. */
	public void share(Platform platform) {
		Platform.ShareParams params = new Platform.ShareParams(shareParamsMap);
		if (customizeCallback != null) {
			customizeCallback.onShare(platform, params);
		}
		platform.share(params);
	}
}
