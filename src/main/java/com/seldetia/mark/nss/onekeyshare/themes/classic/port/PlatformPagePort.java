/*
 * Portrait variant of the classic platform page. It requests sensor-driven portrait orientation
 * before delegating to the base onCreate. It overrides newAdapter so the cells are laid out by
 * PlatformPageAdapterPort.
 */
package com.seldetia.mark.nss.onekeyshare.themes.classic.port;

import com.seldetia.mark.nss.onekeyshare.OnekeyShareThemeImpl;
import com.seldetia.mark.nss.onekeyshare.themes.classic.PlatformPage;
import com.seldetia.mark.nss.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPagePort extends PlatformPage {

	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		requestSensorPortraitOrientation();
		super.onCreate();
	}


	@Override
	protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
		return new PlatformPageAdapterPort(this, cells);
	}

}
