/*
 * Checks that the app's launcher intent shows the index page in MainActivity's WebView, and that a
 * later intent carrying load_url switches the page.
 */
package com.seldetia.mark.nss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private String shown(ActivityController<MainActivity> controller) {
        // The URL that Robolectric's WebView shadow recorded as last loaded.
        return shadowOf(controller.get().webView).getLastLoadedUrl();
    }

    /** Also the README's start: the server, then the launcher activity, printing what it shows. */
    @Test
    public void launcherShowsTheIndexThenEachLoadUrl() throws Exception {
        AppServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the manifest instead of naming MainActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Prints the activity's short class name and the page it shows.
        System.out.println(launch.getComponent().getShortClassName() + " shows " + shown(controller));
        assertEquals("https://www.agri-portal.example/index.php/mobile/index/index", shown(controller));

        // newIntent drives onNewIntent, so the page changes without a new activity.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("load_url", "http://page.example/a"));
        assertEquals("http://page.example/a", shown(controller));
    }
}
