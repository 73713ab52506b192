/*
 * Supplies the share grid's cells from the list built by PlatformPage, and carries lineSize, the
 * column count that the page sets on its GridView.
 */
package com.seldetia.mark.nss.onekeyshare.themes.classic;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.seldetia.mark.nss.onekeyshare.CustomerLogo;

import java.util.ArrayList;

/**
 * The share page's cells, lineSize to a line: a platform's name, or a custom entry's label over its logo.
 */
public class PlatformPageAdapter extends BaseAdapter {
	protected final PlatformPage page;
	private final ArrayList<Object> cells;
	public final int lineSize;

	public PlatformPageAdapter(PlatformPage page, ArrayList<Object> cells, int lineSize) {
		this.page = page;
		this.cells = cells;
		this.lineSize = lineSize;
	}

	public int getCount() {
		return cells.size();
	}

	public Object getItem(int position) {
		return cells.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new TextView is made on every call and convertView goes unused; page.activity must
		// already be set, which show does before the grid asks for cells.
		TextView cell = new TextView(page.activity);
		cell.setGravity(Gravity.CENTER);
		Object item = cells.get(position);
		if (item instanceof Platform) {
			cell.setText(((Platform) item).getName());
		} else {
			CustomerLogo logo = (CustomerLogo) item;
			cell.setText(logo.label);
			// The logo sits above the label, drawn at the bitmap's own size.
			cell.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(page.activity.getResources(), logo.logo), null, null);
		}
		return cell;
	}
}
