/*
 * Drives the two account actions of the settings screen. Each opens a confirmation dialog whose
 * yes button clears the stored token and starts the login screen. Logging out happens within the
 * tap, while deleting the account waits for the backend before leaving.
 */
package com.cd.fatsc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.cd.fatsc.R;
import com.cd.fatsc.ui.activity.LoginActivity;
import com.cd.fatsc.ui.activity.user.SettingActivity;
import com.cd.fatsc.utils.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Log out and delete the account from the settings screen, each after its confirmation. */
public class SettingTest extends UserTest {

    @Test
    public void logOutAfterConfirming() throws Exception {
        loginAs("13900091001");
        SettingActivity a = open(SettingActivity.class);
        a.findViewById(R.id.tv_login_out).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        // The dialog's message is read from its window's view tree.
        assertEquals("退出登录？", text(tips.getWindow().getDecorView(), R.id.tv_msg));
        tips.findViewById(R.id.tv_yes).performClick();

        assertEquals("", Constant.token);
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is started with FLAG_ACTIVITY_CLEAR_TASK, so the screens behind it are
        // cleared.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void deletedAccountIsGoneFromTheBackend() throws Exception {
        String token = loginAs("13900091002");
        SettingActivity a = open(SettingActivity.class);
        a.findViewById(R.id.rl_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();

        // Deletion goes through the backend first, so the test waits for the login screen to be
        // started.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", Constant.token);
        // The old token no longer gets a success code from the profile API.
        assertNotEquals(1, api("api/member/info?token=" + token).get("code").getAsInt());
    }
}
