/*
 * Robolectric tests for the video screen's line, source and download controls. Each test opens the
 * screen with a JSON list of sources in its intent. SOURCES has three sources: the first with two
 * episodes, and the second flagged with isFlag and holding one episode. Dialog helpers click a
 * control and run the main looper until the dialog is shown. They then lay out its RecyclerView
 * 600 pixels wide, so rows exist as children to read and click.
 */
package com.mobile.ftfx_xatrjych.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.ftfx_xatrjych.m3u8download.M3U8DownloaderConfig;
import com.mobile.ftfx_xatrjych.utils.UserPrefsUtils;
import com.wy.ftfx_xatrjych.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoDisplayActivityTest {
    private static final String SOURCES = "[{\"name\":\"源一\",\"oks\":[{\"name\":\"第1集\"},{\"name\":\"第2集\"}]},"
            + "{\"name\":\"源二\",\"isFlag\":true,\"oks\":[{\"name\":\"第1集\"}]},{\"name\":\"源三\"}]";

    private static VideoDisplayActivity open() {
        return open(SOURCES);
    }

    private static VideoDisplayActivity open(String sources) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDisplayActivity.class)
                .putExtra(VideoDisplayActivity.KEY_SOURCES, sources);
        return Robolectric.buildActivity(VideoDisplayActivity.class, intent).setup().get();
    }

    /** Clicks the control and returns the dialog it opens. */
    private static View openDialog(VideoDisplayActivity activity, int control) {
        activity.findViewById(control).performClick();
        // Idling the main looper runs the fragment transaction, so the dialog's view exists.
        shadowOf(Looper.getMainLooper()).idle();
        return UserSettingActivityTest.dialog(activity);
    }

    /** The dialog's rows, laid out. */
    private static RecyclerView rows(View dialog) {
        RecyclerView rows = dialog.findViewById(com.wy.kouu_kjiemayh.R.id.recyclerView);
        // A RecyclerView creates row views only when laid out, and the 2000 px height limit leaves
        // room for every row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 600, rows.getMeasuredHeight());
        return rows;
    }

    private static String row(RecyclerView rows, int i) {
        // A selected row reads as its text followed by a space and an asterisk.
        return ((TextView) rows.getChildAt(i)).getText() + (rows.getChildAt(i).isSelected() ? " *" : "");
    }

    @Test
    public void theLineDialogSelectsTheCurrentLineAndTheMemberLineNeedsAMember() {
        VideoDisplayActivity activity = open();
        View dialog = openDialog(activity, R.id.btnLine);
        assertEquals("一般线路 *", row(rows(dialog), 0));
        assertEquals("会员专线", row(rows(dialog), 1));

        rows(dialog).getChildAt(1).performClick();
        assertEquals("会员专线 *", row(rows(dialog), 1));
        dialog.findViewById(R.id.btnChoose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("会员专线仅对会员开放", UserSettingActivityTest.toast());
        assertFalse(activity.isVipLine());

        // A login whose VIP expiry lies far ahead lets the same confirm switch lines and close the
        // dialog, and a reopened dialog keeps row 1 selected.
        UserPrefsUtils.INSTANCE.putLoginInfo("{\"id\":7,\"vip_expired_time\":\"2999-01-01 00:00:00\"}");
        dialog.findViewById(R.id.btnChoose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isVipLine());
        assertFalse(activity.getLineDialog().isAdded());
        assertEquals("会员专线 *", row(rows(openDialog(activity, R.id.btnLine)), 1));
    }

    @Test
    public void theSourceDialogListsTheSourcesAndAConfirmedOneBecomesTheSource() {
        VideoDisplayActivity activity = open();
        // The source flagged with isFlag is the initial one, so the screen starts on the second
        // source.
        assertEquals("源二", ((TextView) activity.findViewById(R.id.tvSource)).getText().toString());
        View dialog = openDialog(activity, R.id.btnSource);
        RecyclerView rows = rows(dialog);
        assertEquals(3, rows.getChildCount());
        assertEquals("源二 *", row(rows, 1));

        rows.getChildAt(2).performClick();
        // Clicking a row only marks it; the current source changes when btnChoose confirms.
        assertEquals("源二", activity.getCurrentSource().getName());
        dialog.findViewById(R.id.btnChoose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("源三", activity.getCurrentSource().getName());
        assertEquals("源三", ((TextView) activity.findViewById(R.id.tvSource)).getText().toString());

        // Without any isFlag the first source is selected, and confirming it keeps the first
        // source.
        activity = open(SOURCES.replace("\"isFlag\":true,", ""));
        dialog = openDialog(activity, R.id.btnSource);
        assertEquals("源一 *", row(rows(dialog), 0));
        dialog.findViewById(R.id.btnChoose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("源一", ((TextView) activity.findViewById(R.id.tvSource)).getText().toString());
    }

    @Test
    public void downloadNeedsTheStoragePermissionThenSetsTheSaveDirAndShowsTheEpisodes() {
        VideoDisplayActivity activity = open();
        // Without the storage permission, the download button shows only a toast and no episode
        // list.
        activity.findViewById(R.id.btnDownload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("需要存储权限才能下载", UserSettingActivityTest.toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.btnDownload).performClick();
        // Once the permission is granted, the click sets a save directory ending in
        // /m3u8Downloader and 3 threads, then lists episodes in an AlertDialog.
        assertTrue(M3U8DownloaderConfig.INSTANCE.getSaveDir().endsWith("/m3u8Downloader"));
        assertEquals(3, M3U8DownloaderConfig.INSTANCE.getThreadCount());
        AlertDialog episodes = ShadowAlertDialog.getLatestAlertDialog();
        // The list holds one episode, the current second source's only episode, not the first
        // source's two.
        assertEquals(1, episodes.getListView().getAdapter().getCount());
        assertEquals("第1集", episodes.getListView().getAdapter().getItem(0));
    }
}
