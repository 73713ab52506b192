/*
 * Plain holder pairing a text label and a bitmap with a click listener.
 */
package com.seldetia.mark.nss.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
	public String label;
	public Bitmap logo;
	public View.OnClickListener listener;
}
