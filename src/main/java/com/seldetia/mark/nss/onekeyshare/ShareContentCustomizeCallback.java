/*
 * Callback handed a Platform and its ShareParams, which the implementer may modify.
 */
package com.seldetia.mark.nss.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
