/*
 * Robolectric tests that drive each ad type against a local stub server. setUp starts the server,
 * registers a video for its video URL, initializes the SDK and checks the first screen it starts.
 * A dynamic proxy stands in for every host callback and records the name of each call in events.
 * The proxy also puts the views it receives on screen so they can be clicked. Tests then poll with
 * await for the expected events or server reports.
 */
package com.bridelix.ddsdk;

import static com.zj.zjsdk.ZjSdkTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.bridelix.ddsdk.activity.DdSdkInterVideoAc;
import com.bridelix.ddsdk.activity.DdSdkPermissionAc;
import com.bridelix.ddsdk.activity.DdSdkRewardAc;
import com.bridelix.ddsdk.activity.DdSdkSplashVideoAc;
import com.bridelix.ddsdk.activity.WebViewAc;
import com.bridelix.ddsdk.ad.DdSdkFlowAd;
import com.bridelix.ddsdk.ad.DdSdkFlowVideoAd;
import com.bridelix.ddsdk.ad.DdSdkInterAd;
import com.bridelix.ddsdk.ad.DdSdkInterVideoAd;
import com.bridelix.ddsdk.ad.DdSdkRewardAd;
import com.bridelix.ddsdk.ad.DdSdkSplashAd;
import com.bridelix.ddsdk.ad.DdSdkSplashVideoAd;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.net.NetRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import stub.DdSdkServer;

@RunWith(RobolectricTestRunner.class)
public class DdSdkTest {
    private DdSdkServer server;
    private Application app;
    /**
     * The proxy writes here from whatever thread the SDK calls back on, while await reads it on
     * the test thread.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The server must listen where the SDK sends requests, so its port is read from the SDK's
        // own HOST.
        server = new DdSdkServer(URI.create(NetRequest.HOST).getPort());
        app = RuntimeEnvironment.getApplication();
        // Robolectric's media player only prepares data sources it has been told about; this one
        // gets a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.address() + "/files/video.mp4"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        DdSdkHelper.init("user1", DdSdkServer.APP_ID, DdSdkServer.APP_KEY, app, false);
        // Initialization is expected to start the permission Activity at once.
        assertEquals(DdSdkPermissionAc.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A host callback of the given type that records the names of the calls it gets. */
    @SuppressWarnings("unchecked")
    private <T> T callback(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            // For calls whose name starts with getFlow, the event also records the first
            // argument's class, such as getFlowViews:ArrayList, which one test waits for.
            events.add(m.getName() + (m.getName().startsWith("getFlow") ? ":" + args[0].getClass().getSimpleName() : ""));
            // A View argument becomes its Activity's content view. A List of views is put into one
            // LinearLayout, which becomes the content view of the first view's Activity, so tests
            // can find ad views by id.
            if (args != null && args[0] instanceof View) {
                ((Activity) ((View) args[0]).getContext()).setContentView((View) args[0]);
            } else if (args != null && args[0] instanceof List) {
                LinearLayout list = new LinearLayout(((View) ((List<?>) args[0]).get(0)).getContext());
                for (Object v : (List<?>) args[0]) list.addView((View) v);
                ((Activity) list.getContext()).setContentView(list);
            }
            return null;
        });
    }

    private Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * True once the stub server has recorded a report to the given path.
     */
    private boolean reported(String path) {
        return server.reports.stream().anyMatch(r -> r.get("path").equals(path));
    }

    @Test
    public void splashShowsDownloadsOnClickAndSkips() throws Exception {
        Activity ac = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout fl = new FrameLayout(ac);
        ac.setContentView(fl);
        DdSdkSplashAd ad = new DdSdkSplashAd();
        ad.show(fl, ac, callback(DdSdkSplashAd.CountdownCallback.class));
        // Showing happens asynchronously, so the test waits for the show event before clicking the
        // image.
        await(() -> events.contains("show"));
        ad.iv.performClick();
        // A click must both reach the callback and produce a statistics report on the server.
        await(() -> events.contains("click") && reported("/report/statistics"));
        ad.tvSkip.performClick();
        // No wait comes before this check, so the skip click must call finishCountdown
        // synchronously.
        assertTrue(events.contains("finishCountdown"));
    }

    @Test
    public void rewardShowsAndOpensItsLandingPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DdSdkRewardAd.show(host, callback(DdSdkRewardAd.DdSdkRewardCallback.class));
        // show only starts DdSdkRewardAc, so the test builds that Activity from the started intent
        // to make it run.
        DdSdkRewardAc ac = Robolectric.buildActivity(DdSdkRewardAc.class, nextStarted(host)).setup().get();
        await(() -> events.contains("show"));
        ac.findViewById(R.id.tvGo).performClick();
        Intent landing = nextStarted(ac);
        // The tvGo click is expected to start the landing screen with isNeed2Request set.
        assertTrue(landing.getBooleanExtra("isNeed2Request", false));
        assertTrue(events.contains("click"));

        WebViewAc web = Robolectric.buildActivity(WebViewAc.class, landing).setup().get();
        // The page loads asynchronously, so the test polls until the WebView's last URL is the
        // server's page.html.
        await(() -> (server.address() + "/files/page.html").equals(shadowOf(web.webView).getLastLoadedUrl()));
        web.findViewById(R.id.ivOpen).performClick();
        // ivOpen hands the page to an outside viewer, and ivClose finishes the screen.
        assertEquals(Intent.ACTION_VIEW, nextStarted(web).getAction());
        web.findViewById(R.id.ivClose).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void interDialogShowsClicksAndCloses() throws Exception {
        FragmentActivity ac = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DdSdkInterAd.show(ac, 10, callback(DdSdkInterAd.DdSdkInterCallback.class));
        await(() -> events.contains("show"));
        // The dialog is found by its fragment tag, and its root view is used for the clicks.
        View dialog = ((androidx.fragment.app.DialogFragment) ac.getSupportFragmentManager().findFragmentByTag("DdSdkInterDialog")).getView();
        dialog.findViewById(R.id.iv).performClick();
        assertEquals(WebViewAc.class.getName(), nextStarted(ac).getComponent().getClassName());
        dialog.findViewById(R.id.ivClose).performClick();
        // The exact list proves that each callback fired once, in this order.
        assertEquals(List.of("show", "click", "close"), events);
    }

    @Test
    public void interVideoAndSplashVideoShowAndClick() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Both full-screen video ads follow one path: show starts an Activity of the expected
        // class, which is then built from that intent and clicked.
        for (Class<? extends Activity> type : List.of(DdSdkInterVideoAc.class, DdSdkSplashVideoAc.class)) {
            if (type == DdSdkInterVideoAc.class) {
                DdSdkInterVideoAd.show(host, callback(DdSdkInterVideoAd.DdSdkInterVideoCallback.class));
            } else {
                DdSdkSplashVideoAd.show(host, callback(DdSdkSplashVideoAd.DdSdkSplashVideoCallback.class));
            }
            Intent intent = nextStarted(host);
            assertEquals(type.getName(), intent.getComponent().getClassName());
            // Clearing before each build keeps the first ad's events out of the second ad's
            // assertion.
            events.clear();
            Activity ac = Robolectric.buildActivity(type, intent).setup().get();
            await(() -> events.contains("show"));
            ac.findViewById(R.id.ly).performClick();
            assertEquals(List.of("show", "click"), events);
        }
    }

    @Test
    @Config(qualifiers = "ar") // a locale whose digits are not Latin: the report key's date stays in Latin digits
    public void flowItemsShowAndOpenTheBrowserOnClick() throws Exception {
        Activity ac = Robolectric.buildActivity(Activity.class).setup().get();
        new DdSdkFlowAd().getFlowViews(ac, 1, 2, callback(DdSdkFlowAd.FlowCallback.class));
        await(() -> events.contains("show"));
        ac.findViewById(R.id.ly).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted(ac).getAction());
        await(() -> reported("/report/statistics") && reported("/report/iso"));

        // DESKeySpec uses only the first 8 bytes, so the key is the four MMdd digits plus the
        // first four bytes of the suffix.
        String key = new SimpleDateFormat("MMdd", Locale.US).format(new Date()) + "YOUR_KEY_SUFFIX";
        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        // The p field of the first /report/iso report is Base64 ciphertext, and once decrypted it
        // must begin with appid= and the app id.
        String p = server.reports.stream().filter(r -> r.get("path").equals("/report/iso")).findFirst().get().get("p");
        assertTrue(new String(des.doFinal(Base64.getDecoder().decode(p)), StandardCharsets.UTF_8).startsWith("appid=" + DdSdkServer.APP_ID));
    }

    @Test
    public void flowVisibilityPollingEndsWhenTheScreenCloses() throws Exception {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // Threads alive before the request are remembered, so only Timer threads the flow ad
        // starts are checked.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        new DdSdkFlowAd().getFlowViews(screen.get(), 23, 3, callback(DdSdkFlowAd.FlowCallback.class));
        await(() -> events.contains("getFlowViews:ArrayList"));
        screen.pause().stop().destroy();
        // Destroying the screen must let those Timer threads end; the wait fails if a new one
        // survives.
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("Timer") && !before.contains(t)));
    }

    @Test
    public void flowVideoShowsAndOpensTheBrowserOnClick() throws Exception {
        Activity ac = Robolectric.buildActivity(Activity.class).setup().get();
        new DdSdkFlowVideoAd().getFlowVideoView(ac, callback(DdSdkFlowVideoAd.FlowVideoCallback.class));
        await(() -> events.contains("show"));
        ac.findViewById(R.id.ly).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted(ac).getAction());
    }

    @Test
    public void anAnswerWithoutAdReachesTheErrorCallback() throws Exception {
        // An app id with no ad on the stub server must make the splash ad report error and then
        // finishCountdown, in exactly that order.
        DdSdkHelper.appId = "other_app";
        Activity ac = Robolectric.buildActivity(Activity.class).setup().get();
        new DdSdkSplashAd().show(new FrameLayout(ac), ac, callback(DdSdkSplashAd.CountdownCallback.class));
        await(() -> events.equals(List.of("error", "finishCountdown")));
    }
}
