/*
 * Landscape variant of the classic platform page. It requests sensor-driven landscape orientation
 * before the base onCreate runs. It swaps in PlatformPageAdapterLand as the adapter built from the
 * page's cells.
 */
package com.seldetia.mark.nss.onekeyshare.themes.classic.land;

import com.seldetia.mark.nss.onekeyshare.OnekeyShareThemeImpl;
import com.seldetia.mark.nss.onekeyshare.themes.classic.PlatformPage;
import com.seldetia.mark.nss.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPageLand extends PlatformPage {
	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		requestSensorLandscapeOrientation();
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
		return new PlatformPageAdapterLand(this, cells);
	}
}
