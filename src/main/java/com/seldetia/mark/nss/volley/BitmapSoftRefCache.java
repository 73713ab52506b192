/*
 * Volley ImageLoader cache that keeps each bitmap behind a SoftReference keyed by URL, so the
 * garbage collector may reclaim bitmaps under memory pressure. Lookups prune entries whose bitmap
 * is gone. Nothing else limits the map's size.
 */
package com.seldetia.mark.nss.volley;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

public class BitmapSoftRefCache implements ImageLoader.ImageCache {

    @SuppressWarnings("unused")
    private static final String TAG = "BitmapSoftRefCache";
    /**
     * Insertion-ordered map; putting an existing key replaces that entry's reference.
     */
    private LinkedHashMap<String, SoftReference<Bitmap>> map = new LinkedHashMap<String, SoftReference<Bitmap>>();

    // Serves the cached bitmap while its reference holds; drops the entry once it was collected.
    @Override
    public Bitmap getBitmap(String url) {
        SoftReference<Bitmap> softRef = map.get(url);

        if (softRef != null) {
            Bitmap bmp = softRef.get();

            if (bmp == null) {
                map.remove(url);
            }
            return bmp;
        }

        return null;
    }

    @Override
    public void putBitmap(String key, Bitmap value) {
        SoftReference<Bitmap> softRef = new SoftReference<Bitmap>(value);

        map.put(key, softRef);
    }
}
