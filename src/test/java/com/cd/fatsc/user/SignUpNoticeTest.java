/*
 * Checks the lists of two seeded users. The first is the sign-ups screen, a pager of role and
 * extras pages. The second is the interview notices screen, whose second tab lists pending
 * interviews. Signing in to a pending interview goes through the sign-up info screen. After the
 * notices screen is paused and resumed, the entry is expected under the third tab, marked as
 * signed in. Rows are located by title with find rather than by a fixed position.
 */
package com.cd.fatsc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cd.fatsc.R;
import com.cd.fatsc.ui.activity.SignUpInfoActivity;
import com.cd.fatsc.ui.activity.user.InterviewSignActivity;
import com.cd.fatsc.ui.activity.user.MySingUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My sign-ups (role and extras tabs) and interview notices with the sign-in they lead to. */
public class SignUpNoticeTest extends UserTest {

    @Test
    public void mySignUpsByKindWithCanvassing() throws Exception {
        loginAs("13800000005");
        MySingUpActivity a = open(MySingUpActivity.class);
        ViewPager pager = a.findViewById(R.id.view_pager);
        RecyclerView roles = page(pager, 0).findViewById(R.id.recycler_view);
        idleUntil(() -> roles.getAdapter().getItemCount() > 0);
        // A role sign-up in the canvassing state offers a canvass button, and tapping it shows a
        // popup window.
        View row = row(roles, find(roles, "历史剧《秦风》女主角海选"));
        assertEquals("拉票中", text(row, R.id.tv_status));
        assertEquals("去拉票", text(row, R.id.tv_button));
        row.findViewById(R.id.tv_button).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        ViewGroup tabs = a.findViewById(R.id.dynamic_pager_indicator);
        // The second tab of the indicator is the extras sign-ups page, which is empty for this
        // user.
        assertEquals("群演报名", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        View extras = page(pager, 1);
        idleUntil(() -> extras.findViewById(R.id.ll_no_result).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pendingInterviewIsSignedInAndMovesToAttended() throws Exception {
        loginAs("13800000001");
        // The controller is kept so the screen can be paused and resumed after signing in.
        ActivityController<InterviewSignActivity> c = Robolectric.buildActivity(InterviewSignActivity.class).setup();
        InterviewSignActivity a = c.get();
        ViewPager pager = a.findViewById(R.id.view_pager);
        a.findViewById(R.id.tv_tab2).performClick();
        assertEquals(1, pager.getCurrentItem());
        RecyclerView pending = page(pager, 1).findViewById(R.id.recycler_view);
        idleUntil(() -> pending.getAdapter().getItemCount() > 0);
        row(pending, find(pending, "《长安旧梦》街市群演招募")).findViewById(R.id.tv_button).performClick();

        SignUpInfoActivity info = follow(a, SignUpInfoActivity.class);
        // The info screen opens with type 2 and id 3 for this interview.
        assertEquals(2, info.getIntent().getIntExtra("type", 0));
        assertEquals(3, info.getIntent().getIntExtra("id", 0));
        info.findViewById(R.id.tv_confirm_sign).performClick();
        idleUntil(info::isFinishing);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the notices screen is expected to reload its pages. The wait below
        // needs the entry gone from pending and present under attended.
        c.pause().resume();
        RecyclerView attended = page(pager, 2).findViewById(R.id.recycler_view);
        idleUntil(() -> find(attended, "《长安旧梦》街市群演招募") >= 0 && find(pending, "《长安旧梦》街市群演招募") < 0);
        View done = row(attended, find(attended, "《长安旧梦》街市群演招募"));
        assertEquals("已签到", text(done, R.id.tv_status));
        // A signed-in entry has no action button.
        assertEquals(View.GONE, done.findViewById(R.id.tv_button).getVisibility());
    }

    /** The position of the row titled {@code title}, or -1. */
    private static int find(RecyclerView list, String title) {
        // Each position is laid out and read through row; an empty list returns -1 at once.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(row(list, i), R.id.tv_name).equals(title)) {
                return i;
            }
        }
        return -1;
    }
}
