/*
 * Drives the cluster head's review screens against the backend. Pending extras are created through
 * the API, the head (mobile 13800000002) logs in, and each test opens a screen and taps through
 * it. It waits with idleUntil for a list or view to change, then reads the backend back with me or
 * api to check what was stored. The three tests cover paging, search reset and pass or refuse
 * removing rows; a row opening the detail screen where the extra is passed; and the head's calls
 * leading to their applicants and to an applicant's sign-up info.
 */
package com.cd.fatsc.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cd.fatsc.R;
import com.cd.fatsc.ui.activity.SignUpInfoActivity;
import com.cd.fatsc.ui.activity.user.NewPersonActivity;
import com.cd.fatsc.ui.activity.user.QunYanDetailsActivity;
import com.cd.fatsc.ui.activity.user.QunYanSignActivity;
import com.cd.fatsc.ui.activity.user.QunYanSignListActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The cluster head (seed member 2) reviews new extras, opens one, and reads their calls' applicants. */
public class ClusterHeadTest extends UserTest {

    @Test
    public void passAndRefuseRemoveTheRows() throws Exception {
        String first = pendingExtra("13900091008", "审核9108甲");
        String second = pendingExtra("13900091009", "审核9108乙");
        // Nine more extras with the same nickname prefix make eleven matches. That is one more
        // than the page of 10 that search expects, so loading more has exactly one row to add.
        for (int i = 0; i < 9; i++) {
            pendingExtra("1390009120" + i, "审核9108" + i);
        }
        loginAs("13800000002");
        NewPersonActivity a = open(NewPersonActivity.class);
        // Here search waits for 10 rows and a total of 11名.
        RecyclerView list = search(a, "审核9108", 11);
        // Load more adds the 11th; a new search or a refresh starts again from page 1.
        SmartRefreshLayout pull = a.findViewById(R.id.refresh_layout);
        pull.autoLoadMore();
        idleUntil(() -> list.getAdapter().getItemCount() == 11);
        search(a, "审核9108", 11);
        pull.autoLoadMore();
        idleUntil(() -> list.getAdapter().getItemCount() == 11);
        pull.autoRefresh();
        idleUntil(() -> list.getAdapter().getItemCount() == 10);

        // The rows are in creation order: the assertions at the end expect row 0 to be the first
        // extra, passed here, and after it leaves, the second extra, refused next.
        row(list, 0).findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 9);
        assertEquals("已录取", ShadowToast.getTextOfLatestToast());
        row(list, 0).findViewById(R.id.tv_refuse).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("已拒绝", ShadowToast.getTextOfLatestToast());
        // Two taps before either answer: each answer removes the row that was tapped.
        String third = text(row(list, 2), R.id.tv_name);
        row(list, 0).findViewById(R.id.tv_confirm).performClick();
        row(list, 1).findViewById(R.id.tv_refuse).performClick();
        // Both answers must land before the count reaches 6. The name read from row 2 before the
        // taps must then sit at row 0, so the check fails if an answer removed the wrong row.
        idleUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(third, text(row(list, 0), R.id.tv_name));

        // auth_status is 1 after a pass and 2 after a refusal, and the passed extra's level name
        // is set to 群演.
        assertEquals(1, me(first).get("auth_status").getAsInt());
        assertEquals("群演", me(first).get("member_level_name").getAsString());
        assertEquals(2, me(second).get("auth_status").getAsInt());
    }

    @Test
    public void rowOpensTheExtrasDetailsWhereTheyArePassed() throws Exception {
        String extra = pendingExtra("13900091010", "详情9110丙");
        loginAs("13800000002");
        NewPersonActivity a = open(NewPersonActivity.class);
        // A keyword matching one extra gives one row and a total of 1名. Tapping that row starts
        // the detail screen, which is opened here with the intent the list sent, carrying the
        // extra's member_id under the key id.
        row(search(a, "详情9110", 1), 0).performClick();
        QunYanDetailsActivity details = follow(a, QunYanDetailsActivity.class);
        assertEquals(me(extra).get("member_id").getAsInt(), details.getIntent().getIntExtra("id", 0));

        TextView name = details.findViewById(R.id.tv_name);
        idleUntil(() -> name.getText().toString().equals("详情9110丙"));
        // The sex line is read as shown, in full-width brackets, for an applicant whose form from
        // pendingExtra sent no sex field.
        assertEquals("（男）", text(details, R.id.tv_sex));
        View bottom = details.findViewById(R.id.ll_bottom);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        details.findViewById(R.id.tv_confirm).performClick();
        // Passing hides the bottom bar of actions, so the wait ends once the answer has been
        // handled.
        idleUntil(() -> bottom.getVisibility() == View.GONE);
        assertEquals("已录取", ShadowToast.getTextOfLatestToast());
        assertEquals(1, me(extra).get("auth_status").getAsInt());
    }

    @Test
    public void myCallsListTheirApplicants() throws Exception {
        // Adds twenty-one extras (i from 10 to 30). Each is passed by the head through the API
        // using the head's token, then signs up for call 2 with call_actor_id 3.
        for (int i = 10; i < 31; i++) {
            String extra = pendingExtra("139000913" + i, "报名91" + i);
            api("api/call/pass?token=token-13800000002&id=" + me(extra).get("member_id").getAsInt());
            api("api/call/add", "token", extra, "call_id", "2", "call_actor_id", "3", "username", "报名91" + i, "sex", "1", "age", "30");
        }
        // loginAs returns the head's token, from which me reads the member_id that the calls
        // screen needs in its intent.
        int memberId = me(loginAs("13800000002")).get("member_id").getAsInt();
        QunYanSignActivity calls = open(QunYanSignActivity.class, new Intent().putExtra("member_id", memberId));
        RecyclerView list = calls.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // Scans rows until a tap on the call titled 《长安旧梦》街市群演招募 starts the next screen; the loop
        // stops only when an activity has been started.
        for (int i = 0; shadowOf(calls).peekNextStartedActivity() == null; i++) {
            View row = row(list, i);
            if (text(row, R.id.tv_name).equals("《长安旧梦》街市群演招募")) {
                row.performClick();
            }
        }
        QunYanSignListActivity applicants = follow(calls, QunYanSignListActivity.class);
        assertEquals("《长安旧梦》街市群演招募", text(applicants, R.id.tv_name));
        RecyclerView people = applicants.findViewById(R.id.recycler_view);
        idleUntil(() -> people.getAdapter().getItemCount() > 0);
        // The total line counts the rows loaded so far, not a server total. It equals the first
        // page's count here and grows to 22名 after the last load.
        assertEquals(people.getAdapter().getItemCount() + "名",
                text(applicants, R.id.tv_total));
        // With pages of 10, the second load brings 20 rows and the third the last 2. That makes 22
        // in all, one more than the 21 sign-ups added above.
        for (int rows : new int[]{20, 22}) {
            ((SmartRefreshLayout) applicants.findViewById(R.id.refresh_layout)).autoLoadMore();
            idleUntil(() -> people.getAdapter().getItemCount() == rows);
        }
        assertEquals("22名", text(applicants, R.id.tv_total));

        View first = row(people, 0);
        assertEquals("林小演", text(first, R.id.tv_name));
        first.performClick();
        // Tapping an applicant starts the sign-up info screen, which is checked only through the
        // intent it was started with.
        Intent info = shadowOf(applicants).getNextStartedActivity();
        assertEquals(SignUpInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(3, info.getIntExtra("id", 0));
    }

    /** Waits for the first load, types the keywords and waits for {@code rows} matches (a page of 10 shown). */
    private static RecyclerView search(NewPersonActivity a, String keywords, int rows) {
        TextView total = a.findViewById(R.id.tv_total);
        // Typing starts only after the first, unfiltered load has written its total, so the wait
        // below watches the search's result rather than that load's.
        idleUntil(() -> total.length() > 0);
        ((EditText) a.findViewById(R.id.edit_search)).setText(keywords);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Both the row count, capped at one page of 10, and the total must match. For rows 11 that
        // is 10 rows and 11名; for rows 1 it is one row and 1名.
        idleUntil(() -> list.getAdapter().getItemCount() == Math.min(rows, 10) && total.getText().toString().equals(rows + "名"));
        return list;
    }
}
