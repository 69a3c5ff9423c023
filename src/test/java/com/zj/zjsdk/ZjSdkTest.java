/*
 * Tests SDK start-up, weighted ad picking, the signed draw-count upload and the game page, all
 * against a ZjSdkServer listening on the port of RequestTask.HOST. In setUp a receiver for the
 * init-complete broadcast is registered, and each result it receives is appended to initResults,
 * so tests count and inspect init outcomes there. The static await() polls a condition while
 * running main-looper tasks; the other test classes use it for their asynchronous callbacks too.
 * The server records what it receives in configRequests and draws, and tests assert on those
 * records.
 */
package com.zj.zjsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebView;

import com.zj.zjsdk.core.config.AdConfigProvider;
import com.zj.zjsdk.core.config.ConfigManager;
import com.zj.zjsdk.core.config.ZjAdConfig;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.db.ZjSdkDbManager;
import com.zj.zjsdk.core.receiver.InitMessageReceiver;
import com.zj.zjsdk.core.request.RequestTask;
import com.zj.zjsdk.net.request.SignedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.x;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stub.ZjSdkServer;

@RunWith(RobolectricTestRunner.class)
public class ZjSdkTest {
    private ZjSdkServer server;
    private Application app;
    /**
     * One entry per init-complete broadcast, true for a successful init.
     */
    private final List<Boolean> initResults = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The SDK always sends to RequestTask.HOST, so the server takes that URI's port instead of
        // choosing its own.
        server = new ZjSdkServer(URI.create(RequestTask.HOST).getPort());
        app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new InitMessageReceiver(initResults::add), new IntentFilter("ZJSDK_Message_SdkInitComplete"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Checks up to 500 times, sleeping 10 ms each time, which is roughly 5 s plus idle time. Each
     * round idles the main looper so that posted callbacks and broadcasts are delivered. The final
     * assertion makes a timeout fail the test.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void initStoresTheServersConfigAndBroadcastsCompletion() throws Exception {
        x.Ext.init(app); // the ad config db outlives a test: start it empty
        // Deleting every row with weight >= 0 clears the stored configs, so the counts below come
        // only from this init.
        ZjSdkDbManager.shared().getDb().delete(ZjAdConfig.class, WhereBuilder.b("zj_ad_weight", ">=", 0));
        ZjSdk.init(app, ZjSdkServer.APP_ID);
        await(() -> !initResults.isEmpty());
        assertEquals(List.of(true), initResults);
        assertEquals(ZjSdkServer.APP_ID, ZjSdkManager.instance().appID);
        // The first config request must carry the app id under the "appId" form field.
        assertEquals(ZjSdkServer.APP_ID, server.configRequests.get(0).get("appId"));
        assertEquals("[\"zjdsp\"]", ZjSdkConfig.instance().getPlatforms().toString());
        // Sorted by weight ascending, so the weight-3 config for zj_reward_1 comes second and
        // dsp_reward_2 comes first.
        List<ZjAdConfig> stored = ZjSdkDbManager.shared().getDb().selector(ZjAdConfig.class).orderBy("zj_ad_weight").findAll();
        assertEquals(2, stored.size());
        assertEquals("dsp_reward_2", stored.get(0).getAdID());
        assertEquals(2, stored.get(0).getInteface());
        assertEquals(3, stored.get(1).getWeight());
        assertEquals("zj_reward_1", stored.get(1).getZj_adID());

        ZjSdk.init(app, ZjSdkServer.APP_ID); // a later start sends the token that the first one saved
        await(() -> initResults.size() == 2);
        // The second config request must send back "token-1", the token saved from the first
        // response.
        assertEquals("token-1", server.configRequests.get(1).get("xToken"));
    }

    @Test
    public void aZeroWeightIsNeverPickedAndAloneLeavesNothingToPick() throws Exception {
        ZjAdConfig three = new ZjAdConfig("pos", "RewardVideo", new JSONObject("{\"\":\"w3\",\"params\":{\"weight\":3}}"));
        ZjAdConfig zero = new ZjAdConfig("pos", "RewardVideo", new JSONObject("{\"\":\"w0\",\"params\":{\"weight\":0}}"));
        // Both pickers must skip weight 0. With weights 3 and 0 the result is always w3, and with
        // only zero weights there is nothing to pick, so the result is null.
        assertEquals("w3", new AdConfigProvider(List.of(three, zero)).pick().getAdID());
        // WeightedPicker is an inner class, so it is built from the ConfigManager instance.
        assertEquals("w3", ConfigManager.getInstance().new WeightedPicker(List.of(three, zero)).pick().getAdID());
        assertNull(new AdConfigProvider(List.of(zero, zero)).pick());
        assertNull(ConfigManager.getInstance().new WeightedPicker(List.of(zero, zero)).pick());
    }

    @Test
    public void anUnknownAppIsRetriedThreeTimes() throws Exception {
        ZjSdk.init(Robolectric.buildActivity(Activity.class).setup().get(), "other_app"); // any context, not only the Application
        // An unknown app id must produce three completion broadcasts.
        await(() -> initResults.size() == 3);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // After a further sleep and idle, the server must still have exactly three config
        // requests, so no fourth attempt follows.
        assertEquals(3, server.configRequests.size());
    }

    @Test
    public void drawCountUploadIsSignedAndAnswered() throws Exception {
        // The empty anonymous class compiles only because ZjSdkCallback has no abstract methods.
        ZjSdk.addDrawCount("key-1", "user-1", "code-9", new ZjSdk.ZjSdkCallback() {
        });
        await(() -> !server.draws.isEmpty());
        assertEquals("true", server.draws.get(0).get("valid"));
        assertEquals("code-9", server.draws.get(0).get("code_no"));

        List<Object> answers = new CopyOnWriteArrayList<>();
        // Sends the form the server recorded a second time through SignedRequest, and expects a
        // JSON answer with code 200.
        HashMap<String, String> form = new HashMap<>(server.draws.get(0));
        new SignedRequest("key-1", "user-1", "code-9", (response, errMsg) -> answers.add(response.toString())).execute(form);
        await(() -> !answers.isEmpty());
        assertEquals(200, new JSONObject((String) answers.get(0)).getInt("code"));

        // With the server stopped, the request fails: the response is null and the callback's
        // error message must be "请求失败".
        server.stop();
        new SignedRequest("key-1", "user-1", "code-9", (response, errMsg) -> answers.add(response == null ? errMsg : response)).execute(form);
        await(() -> answers.size() == 2);
        assertEquals("请求失败", answers.get(1));
    }

    @Test
    public void gamePageLoadsWithTheUserAndFinishesOnExit() throws Exception {
        Intent intent = new Intent(app, ZjGameActivity.class).putExtra("uId", "u1").putExtra("uName", "n&m é").putExtra("uAvatar", "a")
                .putExtra("uIntegral", 5).putExtra("ext", "e").putExtra("url", server.address() + "/game.html").putExtra("adId", "ad1")
                .putExtra("appId", ZjSdkServer.APP_ID).putExtra("ptype", "1").putExtra("deviceid", "d1");
        ActivityController<ZjGameActivity> controller = Robolectric.buildActivity(ZjGameActivity.class, intent).setup();
        ZjGameActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.gm_webView);
        // The query is built in a fixed order and percent-encoded as UTF-8: "n&m é" becomes
        // n%26m%20%C3%A9, because & is %26, a space is %20 and é is the two bytes C3 A9.
        assertEquals(server.address() + "/game.html?uid=u1&nickname=n%26m%20%C3%A9&avatar=a&integral=5&ext=e&deviceid=d1&ptype=1&appId=zj_app_1&adId=ad1",
                shadowOf(webView).getLastLoadedUrl());
        assertEquals("ad1", ((com.zj.zjsdk.js.ZjJSSdk) shadowOf(webView).getJavascriptInterface("ZjJSSdk")).user.ext);

        // A volume key must not broadcast anything. The home item must broadcast "gameExit" and
        // finish the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals("gameExit", shadowOf(app).getBroadcastIntents().get(0).getStringExtra("event"));
        assertTrue(activity.isFinishing());
        controller.destroy();
        // After destroy the web view can no longer be found in the activity.
        assertNull(activity.findViewById(R.id.gm_webView));
    }
}
