/*
 * Landscape share-grid adapter that only fixes lineSize at six, so the page's GridView lays out
 * six columns and seven cells take two rows.
 */
package com.seldetia.mark.nss.onekeyshare.themes.classic.land;

import com.seldetia.mark.nss.onekeyshare.themes.classic.PlatformPage;
import com.seldetia.mark.nss.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * Landscape cells, six to a line.
 */
public class PlatformPageAdapterLand extends PlatformPageAdapter {
	public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> cells) {
		super(page, cells, 6);
	}
}
