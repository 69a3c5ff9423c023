/*
 * Robolectric tests for the account settings screen against a stub server, whose address setUp
 * stores in AppConstant before each test. Two shared helpers return the shown dialog fragment's
 * view and the latest toast's text, and the VideoDisplayActivity tests reuse both. The tests cover
 * the rows and the screens they open, checks on an account form, cache cleaning, the feedback mail
 * chooser, the version check with its download and install, and logout.
 */
package com.mobile.ftfx_xatrjych.ui.activity;

import static com.zj.zjsdk.ZjSdkTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mobile.ftfx_xatrjych.constans.AppConstant;
import com.mobile.ftfx_xatrjych.utils.UserPrefsUtils;
import com.wy.ftfx_xatrjych.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stub.CloudMovieServer;

@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {
    private CloudMovieServer server;

    @Before
    public void setUp() throws Exception {
        server = new CloudMovieServer();
        // Set before any screen opens, so every request made in the test goes to the stub.
        AppConstant.INSTANCE.setServerAdress(server.address());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static UserSettingActivity open() {
        // setup runs create, start and resume, so the views are ready to click on return.
        return Robolectric.buildActivity(UserSettingActivity.class).setup().get();
    }

    /** The view of the dialog the screen shows, once it is shown. */
    static View dialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A dialog fragment without a view yet is skipped, and the result is null when no
            // dialog is shown.
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** The latest toast's text: utilcode's toasts carry it in a view of their own. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown; otherwise it reads the message view inside
        // the toast's own view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static boolean toastIs(String text) {
        // Calling equals on text means a missing toast compares as false instead of throwing.
        return text.equals(toast());
    }

    @Test
    public void theScreenShowsTheBindRowOnlyToAnInformalUserAndBackLeaves() {
        UserSettingActivity activity = open();
        assertEquals("账户管理", ((TextView) activity.findViewById(R.id.tv_top_title)).getText().toString());
        assertEquals("v1.1.4", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llBindAccount).getVisibility());
        UserPrefsUtils.INSTANCE.putLoginInfo("{\"id\":7,\"enable_user\":true}");
        // The row is hidden only on a screen opened after an enabled user is stored, so a new
        // screen is opened for this check.
        assertEquals(View.GONE, open().findViewById(R.id.llBindAccount).getVisibility());
        activity.findViewById(R.id.iv_top_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theRowsOpenTheAccountScreens() {
        UserSettingActivity activity = open();
        // The two arrays pair by index: each row click must start the screen at the same index.
        int[] rows = {R.id.llBindEmail, R.id.llUpdatePass, R.id.llBindAccount};
        Class<?>[] screens = {BindEmailActivity.class, FindPasswordActivity.class, RegisterActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void anAccountScreenAsksForAnEmptyFieldAndPostsFilledOnes() throws Exception {
        Activity activity = Robolectric.buildActivity(BindEmailActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etFirst)).setText("user@example.com");
        activity.findViewById(R.id.btnSubmit).performClick();
        await(() -> toastIs("请输入密码"));
        // With only the first field filled, the form must prompt for the password and send no
        // request.
        assertTrue(server.posts.isEmpty());

        ((EditText) activity.findViewById(R.id.etSecond)).setText("secret");
        activity.findViewById(R.id.btnSubmit).performClick();
        await(() -> toastIs("邮箱绑定成功"));
        // The stub logs each post as its path, a space and the JSON body, with email before
        // password.
        assertEquals("/api/user/bind_email {\"email\":\"user@example.com\",\"password\":\"secret\"}", server.posts.get(0));
    }

    @Test
    public void cleanEmptiesTheCache() throws Exception {
        UserSettingActivity activity = open();
        File cached = new File(activity.getCacheDir(), "img/a.png");
        // A file inside a cache subdirectory shows that cleaning removes directories, not just
        // files.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        activity.findViewById(R.id.llclean).performClick();
        assertFalse(cached.getParentFile().exists());
        // The directory is gone right after the click, but the toast may come later, so it is
        // polled.
        await(() -> toastIs("缓存已清除"));
    }

    @Test
    public void feedbackOpensAMailChooser() {
        UserSettingActivity activity = open();
        activity.findViewById(R.id.llfeedback).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
    }

    @Test
    public void aNewerVersionStoresTheLoginAndItsDownloadIsInstalled() throws Exception {
        UserSettingActivity activity = open();
        activity.findViewById(R.id.llVersion).performClick();
        await(() -> dialog(activity) != null);
        // The version check also signs in a guest, whose stored user id must match the server's
        // guests value.
        assertEquals(String.valueOf(server.guests.get()), AppConstant.INSTANCE.getUserId());

        dialog(activity).findViewById(R.id.tvUpdate).performClick();
        // A finished download starts the install and closes the screen, so finishing is the cue to
        // check progress, the install intent and the saved file.
        await(activity::isFinishing);
        assertEquals(100, activity.getNumberProgressBar().getProgress());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.mobile.cloudmovie.fileprovider", install.getData().getAuthority());
        // The saved file in cache/apk must be exactly as long as the APK the server served.
        assertEquals(server.apk.length, new File(activity.getCacheDir(), "apk/update.apk").length());
    }

    @Test
    public void anEqualVersionSaysItIsUpToDate() throws Exception {
        // Version number 114 is treated as equal to the app's version, so a toast appears instead
        // of the update dialog.
        server.versionNo = "114";
        UserSettingActivity activity = open();
        activity.findViewById(R.id.llVersion).performClick();
        await(() -> toastIs("当前是最新版本"));
        assertEquals(null, dialog(activity));
    }

    @Test
    public void aFailedDownloadShowsTheRetryState() throws Exception {
        // With no APK the download fails, and the dialog must stay open with the update button
        // visible and the progress bar hidden.
        server.apk = null;
        UserSettingActivity activity = open();
        activity.findViewById(R.id.llVersion).performClick();
        await(() -> dialog(activity) != null);
        View update = dialog(activity).findViewById(R.id.tvUpdate);
        update.performClick();
        await(() -> toastIs("安装包下载失败，请重试"));
        assertEquals(View.VISIBLE, update.getVisibility());
        assertEquals(View.GONE, dialog(activity).findViewById(R.id.numberProgressBar).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void logoutClearsTheLoginAndLeaves() {
        UserPrefsUtils.INSTANCE.putLoginInfo("{\"id\":7}");
        UserSettingActivity activity = open();
        activity.findViewById(R.id.btnLogout).performClick();
        // After logout, the stored login reads back with id 0.
        assertEquals(0, UserPrefsUtils.INSTANCE.getLoginInfo().getId());
        assertTrue(activity.isFinishing());
    }
}
