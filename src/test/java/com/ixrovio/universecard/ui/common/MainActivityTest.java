/*
 * Robolectric tests of the launcher: tab switching with and without a stored login, the login
 * round trip and its result code, the double-back exit and the version check. The version-check
 * tests publish version 2 on the test backend and put back version 1 in finally, so later tests
 * see no update. These tests cover the update dialog, the storage permission request with both
 * answers, the download and the installer intent. Helpers read the fragment in the main container,
 * find the last update dialog by its title, and play the system's answer to storage request 101.
 */
package com.ixrovio.universecard.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.ixrovio.universecard.Host;
import com.ixrovio.universecard.R;
import com.ixrovio.universecard.backend.BackendServer;
import com.ixrovio.universecard.entity.common.LoginInfo;
import com.ixrovio.universecard.ui.borrow.BorrowFragment2;
import com.ixrovio.universecard.ui.my.MyFragment2;
import com.ixrovio.universecard.ui.recommend.RecommendFragment;
import com.ixrovio.universecard.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** J2 bottom tabs and back key, J3 update check. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The fragment the bottom tabs swap into the main container.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    /** The system's answer to the storage request (it ends the request before it calls back). */
    private static void answer(MainActivity main, int result) {
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // 101 is the request code the launcher uses for storage.
        assertEquals(101, asked.requestCode);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // On a grant the application's permission is set too, so later permission checks agree
            // with the answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        // Left true, the Activity would treat any later request as overlapping this one.
        ReflectionHelpers.setField(main, "mHasCurrentPermissionsRequest", false);
        main.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{result});
    }

    /** The update dialog shown last, or null (the borrow tab shows its own loading dialog). */
    private static Dialog updateDialog() {
        Dialog found = null;
        // All shown dialogs are scanned and the last match wins, so after a failed download the
        // newly shown dialog is returned, not the first one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(R.id.tv_title);
            // Dialogs without a tv_title view, such as the borrow tab's loading dialog, never
            // match.
            found = title != null && "更新提示".contentEquals(title.getText()) ? dialog : found;
        }
        return found;
    }

    @Test
    public void loggedOutTabOpensLoginAndTheLoginReturnsToThatTab() throws Exception {
        Host.backend();
        LoginInfo account = Launcher.account();
        LoginActivity login = Launcher.login(R.id.main_layout_me);
        // The Me tab tags the login intent with fromMe, which decides the tab the login returns
        // to.
        assertEquals("fromMe", login.getIntent().getStringExtra("from"));
        Host.click(login.loginMmdlLayout);
        login.loginMimaEtPhone.setText(account.getPhone());
        login.loginMimaEtCode.setText(Launcher.PASSWORD);
        Host.click(login.loginMimaBtDenglu);
        MainActivity main = Host.next(login, MainActivity.class);
        assertTrue(shown(main) instanceof MyFragment2);
        // The Me label takes the selected colour along with its fragment.
        assertEquals(main.getResources().getColor(R.color.main_bottom_select), main.mainTvMe.getCurrentTextColor());
    }

    @Test
    public void tabsSwitchWhenLoggedInAndTheLoginResultAndBackKeyAreHandled() throws Exception {
        Host.backend();
        MainActivity main = Launcher.main(null);
        // Logged out, the tab starts login for result with request code 20001 and its own from
        // tag.
        Host.click(main.mainLayoutRenzheng);
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("fromRenzheng", login.intent.getStringExtra("from"));
        assertEquals(20001, login.requestCode);
        Host.click(main.mainLayoutJiekuan);
        // The borrow tab starts login too, but with an empty from tag.
        assertEquals("", shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra("from"));
        // back from login without logging in: the launcher's own tab again
        shadowOf(main).receiveResult(login.intent, 0, null);
        assertTrue(shown(main) instanceof BorrowFragment2);
        // Cleared so that the null check further down sees only activities started after this
        // point.
        shadowOf(main).clearNextStartedActivities();

        // Unlike Launcher.account(), this keeps the login stored, so the new launcher switches
        // tabs in place.
        Host.signIn(Host.newMobile(), Launcher.PASSWORD);
        // The toWhere extra makes the launcher open on the Me tab.
        main = Launcher.main(new Intent().putExtra("toWhere", "fromMe"));
        assertTrue(shown(main) instanceof MyFragment2);
        Host.click(main.mainLayoutRenzheng);
        assertTrue(shown(main) instanceof RecommendFragment);
        Host.click(main.mainLayoutJiekuan);
        assertTrue(shown(main) instanceof BorrowFragment2);
        assertNull(shadowOf(main).getNextStartedActivity());

        Host.back(main);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // A real 2.1-second sleep lets the first press's window lapse: the next press only arms it
        // again, and the third, inside the window, finishes.
        Thread.sleep(2100);
        Host.back(main);
        assertFalse(main.isFinishing());
        Host.back(main);
        assertTrue(main.isFinishing());
        // Exiting also starts the home screen.
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void aNewerVersionIsDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
        BackendServer backend = Host.backend();
        // A published version above the app's own makes the launcher show the update dialog on
        // start.
        backend.publishVersion(2);
        try {
            MainActivity main = Launcher.main(null);
            Dialog dialog = updateDialog();
            assertTrue(dialog.isShowing());
            File apk = new File(FileUtils.getInstance(main).getStorageDirectory(), "universecard.apk");
            apk.getParentFile().mkdirs();
            // The old file is deleted so that apk.exists() later shows a fresh download.
            apk.delete();
            // the download server can't be reached: the progress goes, the failure shows, the update is offered again
            ServerSocket closed = new ServerSocket(0);
            closed.close();
            ReflectionHelpers.setField(main, "downloadUrl", "http://127.0.0.1:" + closed.getLocalPort() + "/");
            // The right button starts the update: the dialog closes and storage is requested.
            Host.click(dialog.findViewById(R.id.bt_right));
            assertFalse(dialog.isShowing());
            answer(main, PackageManager.PERMISSION_GRANTED);
            ProgressDialog failed = (ProgressDialog) ShadowDialog.getLatestDialog();
            Host.waitFor(() -> !failed.isShowing());
            assertEquals("连接服务器异常", Host.lastToast());
            Dialog again = updateDialog();
            // The failure offers the update again in a new dialog instance.
            assertTrue(again != dialog && again.isShowing());
            // Cleared so that the peek in the wait below sees only the installer intent.
            shadowOf(main).clearNextStartedActivities();
            Host.click(again.findViewById(R.id.bt_right));
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertEquals("正在下载，请稍后...", shadowOf(progress).getMessage().toString());
            // both the installer's start and the written file come from main-looper tasks
            Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null && apk.exists());
            // The file holds exactly what the backend serves for version 2.
            assertEquals("app-official-release.apk version 2\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
            assertFalse(progress.isShowing());
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The installer intent is a VIEW of the written file with the package-archive MIME
            // type.
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        } finally {
            // Version 1 is put back even if an assertion fails.
            backend.publishVersion(1);
        }
    }

    @Test
    public void updateCheckShowsNothingWhenCurrentAndAsksForStorageOnce() throws Exception {
        BackendServer backend = Host.backend();
        Launcher.main(null);
        // With the current version published, no update dialog appears.
        assertNull(updateDialog());
        backend.publishVersion(2);
        try {
            MainActivity main = Launcher.main(null);
            Dialog dialog = updateDialog();
            Host.click(dialog.findViewById(R.id.bt_left));
            // The left button starts an activity for result with request code 10034.
            assertEquals(10034, shadowOf(main).getNextStartedActivityForResult().requestCode);
            Host.click(dialog.findViewById(R.id.bt_right));
            ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
            answer(main, PackageManager.PERMISSION_DENIED);
            // After a denial no second request is made: the last request is the same object.
            assertSame(asked, shadowOf(main).getLastRequestedPermission());
            assertEquals("请到应用设置界面手动开启存储权限", Host.lastToast());
            // The clock is moved 2 seconds so the delayed task that opens the app's settings page
            // runs.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            Host.waitFor(() -> Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(
                    shadowOf(main).peekNextStartedActivityForResult().intent.getAction()));
            ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
            // The settings page is started with request code 2.
            assertEquals(2, settings.requestCode);
            // back from the settings with the permission granted: the download runs
            new File(FileUtils.getInstance(main).getStorageDirectory()).mkdirs();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            // The settings result with the permission now granted runs the download up to the
            // installer intent.
            shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);
            Host.waitFor(() -> Intent.ACTION_VIEW.equals(shadowOf(main).peekNextStartedActivity().getAction()));
        } finally {
            backend.publishVersion(1);
        }
    }
}
