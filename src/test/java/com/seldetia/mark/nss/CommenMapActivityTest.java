/*
 * Robolectric tests of CommenMapActivity running against AppServer. open sets up the server, a
 * token, location permission and an orientation sensor, launches the activity with type and role
 * extras, feeds it a GPS fix and waits for the markers. The tests check the title, the map centre,
 * marker icons by role, the publish and settings pages, direction from the sensor, refetching on
 * drag, the info panel and the call flow.
 */
package com.seldetia.mark.nss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.seldetia.mark.nss.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class CommenMapActivityTest {
    private static final String SITE = "https://www.agri-portal.example/index.php/Mobile/";
    private CommenMapActivity activity;
    private MapView map;

    /** Opens the map for the type and role, feeds it a fix and waits for the markers. */
    private void open(int type, int role, int markers) throws Exception {
        // Started before the activity, so its first requests find a server.
        AppServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, because setup runs its whole start-up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The token k1 shows up in the expected page URLs as token/k1.
        SPUtils.put(app, "key", "k1");
        // Without this sensor, getDefaultSensor would find no orientation sensor for the direction
        // test.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        Intent intent = new Intent(app, CommenMapActivity.class).putExtra("type", type).putExtra("role", role);
        activity = Robolectric.buildActivity(CommenMapActivity.class, intent).setup().visible().get();
        map = activity.findViewById(R.id.bmapView);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30);
        fix.setLongitude(120);
        // Sent after setup, so the listeners the activity registered receive the fix.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Markers are counted as child views of the MapView.
        Wait.until(() -> map.getChildCount() == markers);
    }

    private int icon(View view) {
        // The resource id the drawable was created from, compared against R.mipmap ids.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void drag(float dy) {
        // Presses at (100, 100), then moves dy pixels down, with no release.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100 + dy, 0));
    }

    private void tap(int marker) throws Exception {
        map.getChildAt(marker).performClick();
        // Polls until the info panel rl_info is visible instead of checking right after the click.
        Wait.until(() -> activity.findViewById(R.id.rl_info).getVisibility() == View.VISIBLE);
    }

    /** The load_url of the page that a click opens; idles so that ButterKnife takes the next click. */
    private String clicked(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off the queue, so each call reads the activity
        // started by its own click.
        return shadowOf(activity).getNextStartedActivity().getStringExtra("load_url");
    }

    @Test
    public void farmMapCentresOnTheFixShowsPeopleByRoleAndTurnsWithTheSensor() throws Exception {
        open(1, 1, 2);
        assertEquals("农机帮", text(R.id.title_tv));
        // The map centre must equal the fix to within 1e-9 degrees.
        assertEquals(30, map.getMap().getMapStatus().target.latitude, 1e-9);
        assertEquals(120, map.getMap().getMapStatus().target.longitude, 1e-9);
        assertEquals(R.mipmap.nav_farmers, icon(map.getChildAt(0)));
        assertEquals(R.mipmap.nav_machinery, icon(map.getChildAt(1)));
        // The expected URL is SITE, then the page path, then token/k1.
        assertEquals(SITE + "FarmMachinery/release_task/token/k1", clicked(R.id.btn_fabu));
        assertEquals(SITE + "FarmMachinery/user_info/token/k1/role/1", clicked(R.id.get_set));

        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // An azimuth of 90 in values[0] must reach the map's location data as direction 90.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION)).setValues(new float[]{90, 0, 0}).build());
        assertEquals(90, map.getMap().getLocationData().direction, 0);
    }

    @Test
    public void vegetableMapForASellerPublishesDemands() throws Exception {
        open(2, 2, 2);
        assertEquals("菜价比对", text(R.id.title_tv));
        assertEquals(R.mipmap.nav_greengrocer, icon(map.getChildAt(1)));
        assertEquals("发布需求", text(R.id.tv_fabu));
        assertEquals(SITE + "VegetablePrices/release_task_seller/token/k1", clicked(R.id.btn_fabu));
    }

    @Test
    public void movingTheMapFetchesTheNewAreaAndKeepsAnUnchangedList() throws Exception {
        open(1, 2, 2);
        // On the farm map, role 2 gets no publish button.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_fabu).getVisibility());
        View first = map.getChildAt(0);
        // Counts AppServer answers before the 5-pixel drag and then waits for at least one more,
        // so even a small move must fetch again.
        int answers = AppServer.answered.get();
        drag(5);
        Wait.until(() -> AppServer.answered.get() > answers);
        // Gives the answer time to be applied before idling, then checks that marker 0 is still
        // the very same View and not a rebuilt one.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, map.getChildAt(0));
        // A 600-pixel drag moves to an area where the test expects one marker, with the tools
        // icon.
        drag(600);
        Wait.until(() -> map.getChildCount() == 1);
        assertEquals(R.mipmap.nav_tools, icon(map.getChildAt(0)));
    }

    @Test
    public void markerTapShowsTheFarmPanelByRole() throws Exception {
        open(1, 1, 2);
        tap(1);
        assertEquals("拖拉机", text(R.id.tv_hint1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_extr).getVisibility());
        assertEquals(R.mipmap.icon_owner, icon(activity.findViewById(R.id.iv_role)));
        // The detail page URL carries the tapped person's id, 102.
        assertEquals(SITE + "FarmMachinery/detail_machine_owner/id/102", clicked(R.id.ll_detail));
        tap(0);
        assertEquals("需要机型", text(R.id.tv_tip1));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_extr).getVisibility());

        // A drag hides the panel; the return button opens the index page and finishes the
        // activity.
        drag(5);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_info).getVisibility());
        assertEquals("https://www.agri-portal.example/index.php/mobile/index/index", clicked(R.id.return_iv));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void markerTapShowsTheVegetablePanelAndAFailedRequestToasts() throws Exception {
        open(2, 1, 2);
        assertEquals("发布菜品", text(R.id.tv_fabu));
        tap(0);
        assertEquals("供应菜品", text(R.id.tv_tip1));
        tap(1);
        assertEquals("500斤", text(R.id.tv_hint3));

        // NetValues reads nss.server at every request, so the next tap sends its request to this
        // address, which the test expects to fail with a toast starting with error.
        System.setProperty("nss.server", "http://127.0.0.1:1");
        map.getChildAt(0).performClick();
        Wait.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("error"));
    }

    @Test
    public void callAsksForThePermissionThenDials() throws Exception {
        open(1, 1, 2);
        tap(1);
        activity.findViewById(R.id.btn_call).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        String[] call = {Manifest.permission.CALL_PHONE};
        // A grant starts an ACTION_CALL to the tapped person's number; a denial shows a toast
        // instead.
        activity.onRequestPermissionsResult(0x6F, call, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(new Intent(Intent.ACTION_CALL, android.net.Uri.parse("tel:13800000012")).toUri(0),
                shadowOf(activity).getNextStartedActivity().toUri(0));
        activity.onRequestPermissionsResult(0x6F, call, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请先开启打电话权限", ShadowToast.getTextOfLatestToast());

        // Moves to the one-marker area, whose person has no phone number, so the call button only
        // shows a toast.
        drag(600);
        Wait.until(() -> map.getChildCount() == 1);
        tap(0);
        assertEquals("帮忙农活", text(R.id.tv_tip1));
        activity.findViewById(R.id.btn_call).performClick();
        assertEquals("该用户暂未设置号码", ShadowToast.getTextOfLatestToast());
    }
}
