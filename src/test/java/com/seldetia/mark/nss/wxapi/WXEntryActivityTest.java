/*
 * Drives WXEntryActivity through WeChat's callbacks under Robolectric and checks what it leaves
 * behind: stored preferences, toasts, posted EventData and the next started activity. Before each
 * test, AppServer.start points the app's server and WeChat hosts at the loopback server, and the
 * test instance subscribes to the default EventBus, so events collects whatever the activity
 * posts. login packs a SendAuth response into the intent extras the way WeChat hands it over, then
 * waits until the activity is finishing, so the assertions see the whole outcome of the login.
 */
package com.seldetia.mark.nss.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.seldetia.mark.nss.MainActivity;
import com.seldetia.mark.nss.Wait;
import com.seldetia.mark.nss.utils.EventData;
import com.seldetia.mark.nss.utils.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * JUnit makes a fresh instance for each test, so this list starts empty and holds only that
     * test's events, in the order they were delivered.
     */
    public final List<EventData> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventData event) {
        events.add(event);
    }

    @Before
    public void start() throws Exception {
        // This also resets nss.server and nss.weixin to the live server before each test, which
        // undoes the unreachable hosts that one test sets.
        AppServer.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        // The default bus outlives each test, so unregistering keeps old instances from staying
        // subscribed.
        EventBus.getDefault().unregister(this);
    }

    /** Starts WXEntryActivity as WeChat does after a login, and waits until it finishes. */
    private WXEntryActivity login(int errCode, String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup().get();
        Wait.until(activity::isFinishing);
        return activity;
    }

    @Test
    public void goodCodeStoresTheKeyAndOpensTheShop() throws Exception {
        WXEntryActivity activity = login(BaseResp.ErrCode.ERR_OK, "good-code");
        String key = AppServer.keys.get("wx-openid-1");
        assertEquals("小明", AppServer.nicknames.get("wx-openid-1"));
        assertEquals("wx-openid-1", SPUtils.get(activity, "open_id", ""));
        assertEquals("wx-openid-1", SPUtils.get(activity, "wx_openid", ""));
        assertEquals(key, SPUtils.get(activity, "key", ""));
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertEquals(11, events.get(0).type);
        assertEquals(key, events.get(0).data);
        Intent shop = new Intent(activity, MainActivity.class)
                .putExtra("load_url", "https://www.shop.example/index.php/Mobile/Index/index/key/" + key)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Intent has no value equality, so both intents are compared as URIs, which carry the
        // component, the flags and the string extra.
        assertEquals(shop.toUri(0), shadowOf(activity).getNextStartedActivity().toUri(0));
    }

    @Test
    public void cancelUnknownCodeAndRefusedRegistrationEachFinish() throws Exception {
        login(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals(" 授权失败", ShadowToast.getTextOfLatestToast());

        login(BaseResp.ErrCode.ERR_OK, "unknown-code");
        assertEquals("", events.get(0).data);

        login(BaseResp.ErrCode.ERR_OK, "blank-code");
        assertEquals("缺少openid", ShadowToast.getTextOfLatestToast());
        // The three logins yield a single EventData between them, and its data is empty.
        assertEquals(1, events.size());
    }

    @Test
    public void failedRegistrationOrExchangeFinishesWithTheEmptyEvent() throws Exception {
        // The first login can reach only the WeChat host; after the second property is set, the
        // second login reaches neither host.
        System.setProperty("nss.server", "http://127.0.0.1:1");
        login(BaseResp.ErrCode.ERR_OK, "good-code");
        System.setProperty("nss.weixin", "http://127.0.0.1:1");
        login(BaseResp.ErrCode.ERR_OK, "good-code");
        // Concatenating the two values shows that both are empty, and get(1) fails unless at least
        // two events arrived.
        assertEquals("", events.get(0).data + events.get(1).data);
    }

    @Test
    public void messageRequestFromWeChatOpensTheLauncher() {
        Bundle extras = new Bundle();
        new GetMessageFromWX.Req().toBundle(extras);
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup().get();
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    }
}
