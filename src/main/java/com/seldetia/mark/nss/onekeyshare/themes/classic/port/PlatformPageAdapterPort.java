/*
 * Portrait share-grid adapter that only fixes lineSize at four, so the page's GridView lays out
 * four columns and five cells take two rows.
 */
package com.seldetia.mark.nss.onekeyshare.themes.classic.port;

import com.seldetia.mark.nss.onekeyshare.themes.classic.PlatformPage;
import com.seldetia.mark.nss.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * Portrait cells, four to a line.
 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {
	public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> cells) {
		super(page, cells, 4);
	}
}
