/*
 * Builds the share chooser as a grid inside a Dialog and routes each tap. show stores the activity
 * and creates the dialog before calling onCreate, because the grid, the adapter's cells and
 * setContentView all need them. The subclass picks the adapter, and with it the column count.
 */
package com.seldetia.mark.nss.onekeyshare.themes.classic;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.sharesdk.framework.Platform;

import com.seldetia.mark.nss.onekeyshare.CustomerLogo;
import com.seldetia.mark.nss.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;

/**
 * The share page in a Dialog: a tap on a platform shares, on a custom entry calls its listener.
 */
public abstract class PlatformPage {
	protected final OnekeyShareThemeImpl impl;
	protected Activity activity;
	protected Dialog dialog;

	public PlatformPage(OnekeyShareThemeImpl impl) {
		this.impl = impl;
	}

	public void show(Activity activity) {
		this.activity = activity;
		dialog = new Dialog(activity);
		onCreate();
		dialog.show();
	}

	public void onCreate() {
		// Platforms come first and custom entries after them, so any position below the platform
		// count is a platform.
		ArrayList<Object> cells = new ArrayList<Object>(impl.platforms);
		cells.addAll(impl.customerLogos);
		final PlatformPageAdapter adapter = newAdapter(cells);
		GridView grid = new GridView(activity);
		grid.setNumColumns(adapter.lineSize);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The dialog closes before the share or the listener runs.
				dialog.dismiss();
				Object cell = adapter.getItem(position);
				// Any cell that is not a Platform is taken to be a CustomerLogo.
				if (cell instanceof Platform) {
					impl.share((Platform) cell);
				} else {
					((CustomerLogo) cell).listener.onClick(view);
				}
			}
		});
		dialog.setContentView(grid);
	}

	/**
	 * Helpers for subclasses that lock the activity to sensor-driven portrait or landscape.
	 */
	protected void requestSensorPortraitOrientation() {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
	}

	protected void requestSensorLandscapeOrientation() {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
	}

	protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> cells);
}
