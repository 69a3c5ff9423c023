/*
 * Drives the DSP reward video ad from load to close inside Robolectric, against a local
 * ZjDspServer. The test class is itself the ad's listener: each callback is recorded as a string
 * in events, and a show error is kept in error. Before each test a fresh server is started and its
 * address is put in the "zjdsp.server" system property, and only then is the activity built; the
 * server is stopped after each test. show() loads the ad, waits for its loaded event, shows it and
 * hands the video a prepared player, so each test controls playback time by seeking.
 */
package com.zj.zjdsp;

import static com.zj.zjsdk.ZjSdkTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.zj.zjdsp.ad.ZjDspRewardVideoAd;
import com.zj.zjdsp.ad.ZjDspRewardVideoAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.ZjDspServer;

@RunWith(RobolectricTestRunner.class)
public class ZjDspRewardVideoAdTest implements ZjDspRewardVideoAdListener {
    private ZjDspServer server;
    private Activity activity;
    private final List<String> events = new ArrayList<>();
    /**
     * Holds only the most recent show error and stays null until onRewardVideoAdShowError runs,
     * which is what the unknown-ad test waits for.
     */
    private ZjDspAdError error;
    /**
     * Set by show() and reused by the failure test, which passes this same player to the video's
     * error listener.
     */
    private MediaPlayer player;

    @Before
    public void setUp() throws Exception {
        server = new ZjDspServer();
        // The ad must pick this property up: show() checks that the video URI starts with the
        // server's address.
        System.setProperty("zjdsp.server", server.address());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void playTo(VideoView video, int seconds) {
        // seekTo takes milliseconds, so playTo(video, 5) seeks to 5000 ms; idling the main looper
        // for 500 ms then runs any tasks due in that time, so the ad's scheduled checks see the
        // new position.
        video.seekTo(seconds * 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Loads and shows the ad, and has its video prepared: the dialog shown. */
    private Dialog show(String adId, String tradeId) throws Exception {
        ZjDspRewardVideoAd ad = new ZjDspRewardVideoAd(activity, this, adId, "key");
        ad.loadAd();
        // The loaded event carries the trade id the server assigned, e.g. "loaded trade-1".
        await(() -> events.contains("loaded " + tradeId));

        ad.showAD();
        // Runs the posted work from showAD() so that the dialog exists before getLatestDialog() is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowVideoView shadowVideo = shadowOf((VideoView) dialog.findViewById(R.id.videoView_ad));
        assertTrue(shadowVideo.getVideoURIString().startsWith(server.address()));
        shadowVideo.setDuration(30000);
        String url = shadowVideo.getVideoURIString();
        // Registers the video URL with ShadowMediaPlayer as 30 s of media, so the shadow player
        // accepts it as a data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(30000, 0));
        player = new MediaPlayer();
        player.setDataSource(url);
        // Calls the ad's prepared listener directly with this player; after this, playback time
        // moves only through seekTo.
        shadowVideo.getOnPreparedListener().onPrepared(player);
        return dialog;
    }

    @Test
    public void loadsShowsRewardsClosesAndDownloadsOnClick() throws Exception {
        Dialog dialog = show("zj_dsp_reward_1", "trade-1");
        View close = dialog.findViewById(R.id.button_close);
        VideoView video = dialog.findViewById(R.id.videoView_ad);

        // At 4 s the close button is still hidden and at 5 s it is shown, so the close button
        // appears once 5 s have been reached.
        playTo(video, 4);
        assertEquals(View.GONE, close.getVisibility());
        playTo(video, 5);
        assertEquals(View.VISIBLE, close.getVisibility());
        // No reward may be given before 15 s.
        assertTrue(!events.contains("reward"));
        // Seeking to 15 s and then to 16 s must still leave exactly one reward event, so a reward
        // already given is not repeated by later checks.
        playTo(video, 15);
        playTo(video, 16);
        assertEquals(1, events.stream().filter("reward"::equals).count());

        dialog.findViewById(R.id.infoView_ad).performClick();
        assertTrue(events.contains("click"));
        // The click starts a download that runs off the main thread, so the test polls until an
        // installer intent has been started.
        await(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A non-empty file at the intent's path shows that the apk body was actually written to
        // disk.
        assertTrue(new java.io.File(install.getData().getPath()).length() > 0);

        close.performClick();
        assertTrue(events.contains("close"));
        assertTrue(!dialog.isShowing());
        // The click report is uploaded asynchronously, so the test waits until the server has
        // received a report whose event is EVENT_CLICK.
        await(() -> server.reports.stream().anyMatch(r -> "EVENT_CLICK".equals(r.optString("event"))));
    }

    @Test
    public void aClickFollowsTheAdsOwnAction() throws Exception {
        // This ad's click is expected to open the SDK's page activity, identified by the intent
        // action zjDsp_PageActivity.
        show("zj_dsp_reward_2", "trade-1").findViewById(R.id.infoView_ad).performClick();
        assertEquals("zjDsp_PageActivity", shadowOf(activity).getNextStartedActivity().getAction());

        // Once com.example.demo is installed, clicking ad 1 must open its deep link instead of
        // downloading, and the state button must show the open label.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.demo";
        shadowOf(activity.getPackageManager()).installPackage(installed);
        // The second load from the same server is expected to come back with trade-2.
        Dialog dialog = show("zj_dsp_reward_1", "trade-2");
        dialog.findViewById(R.id.infoView_ad).performClick();
        assertEquals("demo://open", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("打开", ((TextView) dialog.findViewById(R.id.button_state)).getText().toString());
    }

    @Test
    public void aVideoThatFailsIsAShowErrorAndStopsPollingWithTheDialog() throws Exception {
        Dialog dialog = show("zj_dsp_reward_1", "trade-1");
        // The error listener must return true, and its error code must reach
        // onRewardVideoAdShowError unchanged without any completion event.
        assertTrue(shadowOf((VideoView) dialog.findViewById(R.id.videoView_ad)).getOnErrorListener().onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        assertEquals(MediaPlayer.MEDIA_ERROR_UNKNOWN, error.getErrorCode());
        assertTrue(!events.contains("complete"));
        dialog.findViewById(R.id.button_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the close has been processed, the main looper must have nothing left scheduled, so
        // the ad's playback polling has to end when the dialog closes.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void unknownAdReachesShowError() throws Exception {
        // Only loadAd() is called here: an unknown ad id must reach the show-error callback with
        // code 40001, without showAD().
        new ZjDspRewardVideoAd(activity, this, "no_such_ad", "key").loadAd();
        await(() -> error != null);
        assertEquals(40001, error.getErrorCode());
    }

    /**
     * Each callback only records a marker; the assertions read these markers afterwards.
     */
    @Override
    public void onRewardVideoAdLoaded(String tradeId) {
        events.add("loaded " + tradeId);
    }

    @Override
    public void onRewardVideoAdShowError(ZjDspAdError error) {
        this.error = error;
    }

    @Override
    public void onRewardVideoAdReward(String tradeId) {
        events.add("reward");
    }

    @Override
    public void onRewardVideoAdVideoComplete() {
        events.add("complete");
    }

    @Override
    public void onRewardVideoAdClick() {
        events.add("click");
    }

    @Override
    public void onRewardVideoAdClose() {
        events.add("close");
    }
}
