/*
 * Checks, with Robolectric supplying Android's Bitmap, that a bitmap put under a URL key comes
 * back as the very same instance, and that a key never put gives null.
 */
package com.seldetia.mark.nss.volley;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapSoftRefCacheTest {
    @Test
    public void putBitmapIsGotBackUnderItsKey() {
        BitmapSoftRefCache cache = new BitmapSoftRefCache();
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        cache.putBitmap("http://img.example/1.png", bitmap);
        assertSame(bitmap, cache.getBitmap("http://img.example/1.png"));
        assertNull(cache.getBitmap("http://img.example/2.png"));
    }
}
