/*
 * Tests the host-facing ad classes, with a ZjSdkServer for the config and a ZjDspServer for the
 * ads themselves. Listeners are dynamic proxies from listener(): a call whose first argument is a
 * ZjAdError is added to errors, and every other call is added to events as text. setUp points
 * "zjdsp.server" at the DSP server and clears ZjSdkConfig.hasInit, so each test starts with the
 * SDK not initialised.
 */
package com.zj.zjsdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.adapter.common.RewardVideoAdapter;
import com.zj.zjsdk.adapter.zj.ZjRewardVideoAdapter;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.request.RequestTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.ZjDspServer;
import stub.ZjSdkServer;

import static com.zj.zjsdk.ZjSdkTest.await;

@RunWith(RobolectricTestRunner.class)
public class ZjAdsTest {
    private ZjSdkServer server;
    private ZjDspServer dsp;
    private Activity activity;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<ZjAdError> errors = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new ZjSdkServer(URI.create(RequestTask.HOST).getPort());
        dsp = new ZjDspServer();
        System.setProperty("zjdsp.server", dsp.address());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The flag is static and outlives a test, so it is cleared here; otherwise a load could
        // skip waiting for init.
        ZjSdkConfig.hasInit = false;
    }

    @After
    public void tearDown() {
        server.stop();
        dsp.stop();
    }

    /** A host listener of the given type that records its calls; errors are kept apart. */
    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type) {
        // The proxy returns null for every call, so it can only implement listeners whose methods
        // return void or an object. A call with no arguments is recorded by its method name alone,
        // and otherwise the first argument is appended, e.g. "onZjAdLoaded trade-1".
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            if (args != null && args[0] instanceof ZjAdError) {
                errors.add((ZjAdError) args[0]);
            } else {
                events.add(m.getName() + (args == null ? "" : " " + args[0]));
            }
            return null;
        });
    }

    @Test
    public void rewardVideoWaitsForInitThenLooksUpItsPosition() throws Exception {
        ZjSdk.init(activity.getApplication(), ZjSdkServer.APP_ID);
        ZjRewardVideoAd ad = new ZjRewardVideoAd(activity, "zj_reward_1", listener(ZjRewardVideoAdListener.class));
        ad.loadAd();
        // Right after loadAd() no error is expected yet, because the ad is still waiting for init.
        assertTrue(errors.isEmpty());
        await(() -> !errors.isEmpty());
        // the stored configs are looked up by the hidden column names, which find nothing
        assertEquals(999999, errors.get(0).getErrorCode());
        // hasInit must have been set by the time the error arrives.
        assertTrue(ZjSdkConfig.hasInit);
    }

    @Test
    public void splashAndNativeExpressReachTheirListener() {
        ZjSdk.init(activity.getApplication(), ZjSdkServer.APP_ID);
        new ZjSplashAd(activity, listener(ZjSplashAdListener.class), "zj_splash_1", 3000).fetchAndShowIn(new FrameLayout(activity));
        ZjNativeExpressAd express = new ZjNativeExpressAd(activity, "zj_native_1", listener(ZjNativeExpressAdListener.class), new FrameLayout(activity));
        express.setSize(new ZjSize(300, 200));
        express.loadAd();
        // Both errors have arrived without any wait, so the splash ad and the express ad each
        // report a failure synchronously.
        assertEquals(2, errors.size());
    }

    @Test
    public void theZjSourceLoadsFromTheDspAndHandsOverWhatItLacks() throws Exception {
        List<String> failed = new CopyOnWriteArrayList<>();
        RewardVideoAdapter.AdapterListener fallback = (error, platform, adError) -> failed.add(platform + " " + error);
        RewardVideoAdapter zj = new ZjRewardVideoAdapter(activity, "zj_dsp_reward_1", listener(ZjRewardVideoAdListener.class), true);
        // The fallback replaces the adapter's own listener and records each failure as "platform
        // error".
        zj.adapterListener = fallback;
        // The tests set the loading flag themselves before calling loadAd.
        zj.isAdLoading = true;
        zj.loadAd();
        await(() -> events.stream().anyMatch(e -> e.startsWith("onZjAdLoaded")));

        RewardVideoAdapter missing = new ZjRewardVideoAdapter(activity, "no_such_ad", listener(ZjRewardVideoAdListener.class), true);
        // With platform ZJ set, the failure reaches the fallback as "ZJ no_such_ad".
        missing.setPlatAndId("ZJ", "zj_reward_1");
        missing.adapterListener = fallback;
        missing.isAdLoading = true;
        missing.loadAd();
        await(() -> failed.contains("ZJ no_such_ad"));
    }
}
