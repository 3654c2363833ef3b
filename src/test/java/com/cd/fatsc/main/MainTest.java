/*
 * Tests MainActivity against the test backend: tab switching and its survival across recreation,
 * the login gate on the shot button, restoring a stored token, the double-back exit, and the
 * update check. The update tests set the server's reported version through a test endpoint and set
 * it back to 8 in a finally block, so a failed assertion does not leave the newer version for
 * later tests. The helpers find the single shown tab fragment and the update dialog among all
 * shown dialogs, and they tap a view and then drain the main looper.
 */
package com.cd.fatsc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cd.fatsc.BackendTest;
import com.cd.fatsc.R;
import com.cd.fatsc.ui.MainActivity;
import com.cd.fatsc.ui.activity.ApplyShotActivity;
import com.cd.fatsc.ui.activity.LoginActivity;
import com.cd.fatsc.ui.fragment.HomeFragment;
import com.cd.fatsc.ui.fragment.KanKanFragment;
import com.cd.fatsc.ui.fragment.RoleFragment;
import com.cd.fatsc.ui.fragment.UserFragment;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.SharedPreferencesHelp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class MainTest extends BackendTest {

    /** The same-city tab asks for the location at start; granted here so that only the asked-for intents start. */
    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Posts an empty body to a test endpoint that sets the version the update check reports. The
     * tests use 9 to get an update offered and 8 to restore it. Closing the response releases the
     * connection.
     */
    private static void setServerVersion(int version) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(Constant.BASE_URL + "test/version?version=" + version)
                .post(RequestBody.create(null, new byte[0])).build()).execute().close();
    }

    /**
     * Matches a dialog by whether it holds the update button, since the loading dialog shows too;
     * it returns the first match, or null.
     */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.tv_update) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * idle runs everything queued on the main looper, so the fragment switch from the click is
     * done before any assertion.
     */
    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks only at fragments in the tab container and returns null if none is shown. The
     * assertion on a second visible fragment catches tabs added over restored ones.
     */
    private static Fragment shownFragment(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.frame_layout && !fragment.isHidden()) {
                assertNull("only one fragment is shown", shown);
                shown = fragment;
            }
        }
        return shown;
    }

    /**
     * Each of the four tab buttons must be selected exactly when it is the given one.
     */
    private static void assertOnlySelected(MainActivity main, int id) {
        for (int button : new int[]{R.id.button_kankan, R.id.button_home, R.id.button_role, R.id.button_user}) {
            assertEquals(button == id, main.findViewById(button).isSelected());
        }
    }

    @Test
    public void startsOnKanKanAndTabsSwitch() {
        // The controller is kept so that this same activity can be recreated further down.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(shownFragment(main) instanceof KanKanFragment);
        assertOnlySelected(main, R.id.button_kankan);

        tap(main, R.id.button_home);
        assertTrue(shownFragment(main) instanceof HomeFragment);
        assertOnlySelected(main, R.id.button_home);
        tap(main, R.id.button_role);
        assertTrue(shownFragment(main) instanceof RoleFragment);
        assertOnlySelected(main, R.id.button_role);
        tap(main, R.id.button_user);
        assertTrue(shownFragment(main) instanceof UserFragment);
        assertOnlySelected(main, R.id.button_user);
        tap(main, R.id.button_kankan);
        assertTrue(shownFragment(main) instanceof KanKanFragment);

        // Recreated (as on rotation), it takes up its restored tabs instead of adding new ones over them.
        main = controller.recreate().get();
        // A duplicate KanKanFragment added beside the restored one would trip the single-shown
        // check here.
        assertTrue(shownFragment(main) instanceof KanKanFragment);
        tap(main, R.id.button_home);
        assertTrue(shownFragment(main) instanceof HomeFragment);
    }

    @Test
    public void shotButtonIsGatedThenOpensTheApplication() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before login the tap starts LoginActivity. The same tap after loginAs starts
        // ApplyShotActivity, so the gate reads the login state at tap time.
        tap(main, R.id.button_shot);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        loginAs("13900900001");
        tap(main, R.id.button_shot);
        assertEquals(ApplyShotActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedTokenIsRestoredAndTheUserRefreshed() throws Exception {
        String token = loginAs("13800000001");
        // With the in-memory token cleared, start-up has to read the stored one back. The nickname
        // arrives later from a user refresh, hence the idle wait.
        Constant.token = "";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(token, Constant.token);
        idleUntil(() -> SharedPreferencesHelp.getInstance(main).getUser().getNickname() != null);
        assertEquals("林小演", SharedPreferencesHelp.getInstance(main).getUser().getNickname());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press returns true and only shows a toast; the activity keeps running.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager previous = System.getSecurityManager();
        // The second press calls System.exit, which NoExit turns into a SecurityException carrying
        // the status, checked here to be 0.
        System.setSecurityManager(new NoExit());
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restoring the previous manager in finally brings back normal exit handling for later
            // tests.
            System.setSecurityManager(previous);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        setServerVersion(9);
        try {
            // Storage is granted up front so that the update click goes straight to the download;
            // the denied case is the next test.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            idleUntil(() -> updateDialog() != null);
            Dialog dialog = updateDialog();
            assertEquals("发现新版本 v2.0.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
            dialog.findViewById(R.id.tv_update).performClick();
            // The download finishes asynchronously, so the wait repeats until an intent is
            // recorded. ACTION_VIEW with the APK MIME type is how an installer is asked to open
            // the file.
            idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            setServerVersion(8);
        }
    }

    @Test
    public void deniedStoragePermissionToasts() throws Exception {
        setServerVersion(9);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            idleUntil(() -> updateDialog() != null);
            // The same-city page's location answer is not the update's.
            int toasts = ShadowToast.shownToastCount();
            // Code 1002 answers the location request. A denial there must add no toast, which the
            // unchanged count shows.
            main.onRequestPermissionsResult(1002, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals(toasts, ShadowToast.shownToastCount());
            updateDialog().findViewById(R.id.tv_update).performClick();
            // Without storage granted, the click asks for permissions under code 1100 instead of
            // downloading.
            assertEquals(1100, shadowOf(main).getLastRequestedPermission().requestCode);
            // Consumes an intent already recorded, so the null check below sees only what the
            // denial might start.
            shadowOf(main).getNextStartedActivity();
            main.onRequestPermissionsResult(1100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            // Denying request 1100 shows a toast and starts nothing.
            assertEquals("申请权限未通过", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            setServerVersion(8);
        }
    }

    @Test
    public void equalVersionOffersNothing() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The start-up requests share the screen's loading dialog: once it is gone, they have all answered.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        // At version 8 none of the shown dialogs holds the update button.
        assertNull(updateDialog());
    }

    /** Turns System.exit into an exception so that the test JVM survives the app's exit. */
    private static class NoExit extends SecurityManager {
        /**
         * Allowing every other check keeps the installed manager from blocking anything else the
         * code does.
         */
        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        /**
         * Any exit status ends up in the message, so a nonzero status would fail the "exit 0"
         * assertion.
         */
        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }
}
