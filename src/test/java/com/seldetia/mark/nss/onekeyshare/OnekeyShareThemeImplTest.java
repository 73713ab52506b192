/*
 * Robolectric tests of the share page. showAndTap fills an OnekeyShareThemeImpl with share text,
 * two platforms, one custom entry and a callback that records each platform and tags the text with
 * it, shows the page over a plain activity and may tap one grid cell. The tests check orientation,
 * adapter and cell order, and what each kind of tap does.
 */
package com.seldetia.mark.nss.onekeyshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.seldetia.mark.nss.onekeyshare.themes.classic.land.PlatformPageAdapterLand;
import com.seldetia.mark.nss.onekeyshare.themes.classic.port.PlatformPageAdapterPort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OnekeyShareThemeImplTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity and heard
     * list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();
    private Dialog page;
    private GridView grid;

    /** Shows the page over the activity with two platforms and a custom entry, and taps a cell. */
    private void showAndTap(int cell) {
        OnekeyShareThemeImpl impl = new OnekeyShareThemeImpl();
        impl.shareParamsMap.put("text", "白菜1.2元/斤");
        impl.platforms.add(new Platform(activity, "Wechat"));
        impl.platforms.add(new Platform(activity, "QQ"));
        CustomerLogo logo = new CustomerLogo();
        logo.label = "复制链接";
        logo.logo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The custom entry's listener records its label, so heard shows which path ran.
        logo.listener = view -> heard.add(logo.label);
        impl.customerLogos.add(logo);
        impl.customizeCallback = (platform, params) -> {
            heard.add(platform.getName());
            // Appends @ and the platform name, so the shared text shows that the callback ran
            // before sharing.
            params.setText(params.getText() + " @" + platform.getName());
        };
        impl.show(activity);
        page = ShadowDialog.getLatestDialog();
        // The dialog's content frame holds, as its first child, the GridView that setContentView
        // placed.
        grid = (GridView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(page.isShowing());
        // A negative cell only shows the page.
        if (cell >= 0) {
            // Position and id are both the cell index, matching the adapter's getItemId.
            grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
            // The tap must close the page.
            assertFalse(page.isShowing());
        }
    }

    @Test
    public void portraitPageListsPlatformsThenCustomEntries() {
        showAndTap(-1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(grid.getAdapter() instanceof PlatformPageAdapterPort);
        String cells = "";
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            cells += ((TextView) grid.getAdapter().getView(i, null, grid)).getText() + ",";
        }
        // Platforms in the order they were added, then the custom entry.
        assertEquals("Wechat,QQ,复制链接,", cells);
    }

    /**
     * The land qualifier puts the configuration in landscape, so show picks the landscape page.
     */
    @Test
    @Config(qualifiers = "land")
    public void landscapePageUsesTheLandscapeAdapter() {
        showAndTap(-1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(grid.getAdapter() instanceof PlatformPageAdapterLand);
    }

    @Test
    public void platformTapSharesTheParamsTheCallbackChanged() {
        showAndTap(1);
        // The callback ran once, for the tapped platform only.
        assertEquals("[QQ]", heard.toString());
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The sent text carries the callback's change.
        assertEquals("白菜1.2元/斤 @QQ", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void customEntryTapCallsItsListener() {
        showAndTap(2);
        // Only the label is recorded, so a custom tap skips the share callback.
        assertEquals("[复制链接]", heard.toString());
    }
}
