/*
 * Tests SignUpListActivity, which lists a role's applicants, and SignUpInfoActivity, which shows
 * one applicant. The first test opens the list for call_actor_id 4 in status 3, filters it by
 * typing into the search box, opens a row and checks the applicant screen and its share popup. The
 * second test adds eleven applicants over HTTP and pages through them. The third confirms an
 * interview sign-in and reads the result back from the backend.
 */
package com.cd.fatsc.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cd.fatsc.R;
import com.cd.fatsc.ui.activity.SignUpInfoActivity;
import com.cd.fatsc.ui.activity.SignUpListActivity;
import com.cd.fatsc.utils.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowToast;

/** Applicants of a role (SignUpListActivity) and one applicant (SignUpInfoActivity). */
public class SignUpListTest extends RoleBase {

    @Test
    public void passedApplicantsSearchDetailsAndAskForVotes() {
        // as RoleRvAdapter opens it for a call in 拉票中 (status 3)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpListActivity.class)
                .putExtra("call_actor_id", 4).putExtra("status", 3);
        SignUpListActivity list = Robolectric.buildActivity(SignUpListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Two applicants are expected before any search. The title checked next is the one shown
        // for status 3.
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("通过面试名单", text(list.getWindow().getDecorView(), R.id.tv_title));

        ((EditText) list.findViewById(R.id.edit_search)).setText("周");
        // Setting the search text is enough to filter the list, with no button pressed, and
        // exactly one match must remain.
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        View row = row(rows, 0);
        assertEquals("周演员", text(row, R.id.tv_name));
        row.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        // Rows opened from this list carry type 1, while the interview-notice path in the last
        // test uses type 2.
        assertEquals(1, opened.getIntExtra("type", 0));

        SignUpInfoActivity info = Robolectric.buildActivity(SignUpInfoActivity.class, opened).setup().get();
        idleUntil(() -> text(info.getWindow().getDecorView(), R.id.tv_name).equals("周演员"));
        assertEquals("1 票 • 为TA拉票", text(info.getWindow().getDecorView(), R.id.tv_share));
        assertEquals("女", text(info.getWindow().getDecorView(), R.id.tv_sex));
        assertEquals("话剧演员", text(info.getWindow().getDecorView(), R.id.tv_intro));
        info.findViewById(R.id.tv_share).performClick();
        // The condition is already true, so this call adds nothing beyond whatever idling
        // idleUntil does itself before the popup is checked.
        idleUntil(() -> true);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void applicantsPageToTheEnd() throws Exception {
        // i runs from 10 to 20, so eleven new users are created. Each verifiedExtra call leaves
        // Constant.token set to that user, and api/call/add then sends that token.
        for (int i = 10; i < 21; i++) {
            verifiedExtra("139000710" + i, false);
            api("api/call/add", "token", Constant.token, "call_id", "1", "call_actor_id", "2", "username", "分页" + i, "sex", "1", "age", "30");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpListActivity.class).putExtra("call_actor_id", 2);
        SignUpListActivity list = Robolectric.buildActivity(SignUpListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The first load shows ten rows. autoLoadMore fetches the next page, which must add
        // exactly one row to reach eleven.
        idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) list.findViewById(R.id.refresh_layout)).autoLoadMore();
        idleUntil(() -> rows.getAdapter().getItemCount() == 11);
    }

    @Test
    public void confirmInterviewSignIn() throws Exception {
        loginAs("13800000003");
        // as the interview notices (InterviewSignFragment) open it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpInfoActivity.class)
                .putExtra("id", 1).putExtra("type", 2);
        SignUpInfoActivity info = Robolectric.buildActivity(SignUpInfoActivity.class, intent).setup().get();
        View confirm = info.findViewById(R.id.tv_confirm_sign);
        // With type 2, the confirm button is shown.
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        idleUntil(() -> info.isFinishing());
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // A sign_status of 1 on apply 1 proves that the click reached the backend and did not only
        // change the screen.
        assertEquals(1, api("api/call/enroll_detail?apply_id=1").getAsJsonObject("data").get("sign_status").getAsInt());
    }
}
