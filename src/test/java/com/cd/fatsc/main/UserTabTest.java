/*
 * Drives the user tab of MainActivity through its bottom-bar button and checks where each entry on
 * it leads, once logged out and once logged in. ENTRIES and SCREENS are parallel arrays: the view
 * id at index i must start the activity class at the same index, so both arrays have to keep the
 * same length and order. Both tests loop over ENTRIES with the open helper, which clicks an entry,
 * drains the main looper and takes the intent that the click started.
 */
package com.cd.fatsc.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cd.fatsc.BackendTest;
import com.cd.fatsc.R;
import com.cd.fatsc.ui.MainActivity;
import com.cd.fatsc.ui.activity.LoginActivity;
import com.cd.fatsc.ui.activity.user.DaiKanActivity;
import com.cd.fatsc.ui.activity.user.IdentActivity;
import com.cd.fatsc.ui.activity.user.InterviewSignActivity;
import com.cd.fatsc.ui.activity.user.MyShotActivity;
import com.cd.fatsc.ui.activity.user.MySingUpActivity;
import com.cd.fatsc.ui.activity.user.NewPersonActivity;
import com.cd.fatsc.ui.activity.user.OrderActivity;
import com.cd.fatsc.ui.activity.user.QunYanSignActivity;
import com.cd.fatsc.ui.activity.user.RewardActivity;
import com.cd.fatsc.ui.activity.user.SettingActivity;
import com.cd.fatsc.ui.activity.user.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;

public class UserTabTest extends BackendTest {

    @Before
    public void grantLocation() {
        // Before every test, both location permissions are granted on the application shadow, so
        // any screen that checks them finds them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static final int[] ENTRIES = {R.id.layout_head, R.id.tv_setting, R.id.tv_ident, R.id.tv_my_shot,
            R.id.tv_my_sign_up, R.id.tv_interview, R.id.tv_reward, R.id.tv_order, R.id.tv_xiepai, R.id.tv_daikan,
            R.id.tv_new_person, R.id.tv_qunyan_sign};
    /**
     * This array lines up with ENTRIES by index. tv_xiepai and tv_daikan both open DaiKanActivity
     * and differ only in the type extra checked in the logged-in test.
     */
    private static final Class<?>[] SCREENS = {UserInfoActivity.class, SettingActivity.class, IdentActivity.class,
            MyShotActivity.class, MySingUpActivity.class, InterviewSignActivity.class, RewardActivity.class,
            OrderActivity.class, DaiKanActivity.class, DaiKanActivity.class, NewPersonActivity.class,
            QunYanSignActivity.class};

    private static Intent open(MainActivity main, int entry) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees
        // only what this click started.
        main.findViewById(entry).performClick();
        // Idling runs any work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void loggedOutEveryEntryAsksForLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no login, the name field shows the placeholder text. The loop then expects every
        // entry, the header layout included, to redirect to LoginActivity instead of its own
        // screen.
        assertEquals("点击登录", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        for (int entry : ENTRIES) {
            assertEquals(LoginActivity.class.getName(), open(main, entry).getComponent().getClassName());
        }
    }

    @Test
    public void loggedInShowsTheUserAndEachEntryOpensItsScreen() throws Exception {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = main.findViewById(R.id.tv_name);
        // The nickname comes from the backend after the tab opens, so the loop has to wait for it.
        // contentEquals is used because getText returns a CharSequence.
        idleUntil(() -> "林小演".contentEquals(name.getText()));
        for (int i = 0; i < ENTRIES.length; i++) {
            Intent intent = open(main, ENTRIES[i]);
            assertEquals(SCREENS[i].getName(), intent.getComponent().getClassName());
            if (ENTRIES[i] == R.id.tv_xiepai || ENTRIES[i] == R.id.tv_daikan) {
                // tv_xiepai must carry type 1 and tv_daikan type 2. The default of 0 makes a
                // missing extra fail.
                assertEquals(ENTRIES[i] == R.id.tv_xiepai ? 1 : 2, intent.getIntExtra("type", 0));
            }
            if (ENTRIES[i] == R.id.tv_qunyan_sign) {
                // A missing member_id reads as 0 and fails against the expected 1.
                assertEquals(1, intent.getIntExtra("member_id", 0));
            }
        }
    }
}
