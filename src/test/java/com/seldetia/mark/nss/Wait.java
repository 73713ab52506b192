/*
 * Polls a condition and idles the main looper after each 50 ms sleep, so posted callbacks run.
 */
package com.seldetia.mark.nss;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper while the network answers. */
public class Wait {
    public static void until(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds, about 10 seconds; a condition that is already true skips the sleep,
        // and one still false at the end fails the assertion.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

}
