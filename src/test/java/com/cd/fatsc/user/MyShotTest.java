/*
 * Checks the user's shot lists against shots posted directly through the API. The tabbed screen
 * filters one list by status. Its manage mode reveals a delete button on each row, which asks for
 * confirmation in a dialog and then removes the shot from the backend. The pager version keeps one
 * fragment page per status, each loading its own list, and its tabs move the pager.
 */
package com.cd.fatsc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cd.fatsc.R;
import com.cd.fatsc.ui.activity.user.MyShotActivity;
import com.cd.fatsc.ui.activity.user.MyShotActivity2;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My shots by status, manage mode and delete; the pager version with one page per status. */
public class MyShotTest extends UserTest {

    @Test
    public void shotsFilterByStatusAndDeleteInManageMode() throws Exception {
        String token = post("13900091006", "拍摄A", "拍摄B");
        MyShotActivity a = open(MyShotActivity.class);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Both shots show under the first tab, newest first, so 拍摄B, posted second, is row 0.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("拍摄B", title(row(list, 0)));

        // The third tab lists neither new shot and shows the empty view instead; the second tab
        // lists both.
        a.findViewById(R.id.tv_tab3).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_result).getVisibility());
        a.findViewById(R.id.tv_tab2).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(a.findViewById(R.id.tv_tab2).isSelected());

        // Delete buttons stay hidden until manage mode is on, and the manage button then reads 完成.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.rl_delete).getVisibility());
        a.findViewById(R.id.tv_manage).performClick();
        assertEquals("完成", text(a, R.id.tv_manage));
        // The list is looked up again after switching modes and is used from here on.
        RecyclerView managed = a.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, row(managed, 0).findViewById(R.id.rl_delete).getVisibility());
        row(managed, 0).findViewById(R.id.tv_delete).performClick();
        // The delete asks for confirmation in a dialog; only its yes button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        idleUntil(() -> managed.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("拍摄A", title(row(managed, 0)));
        // The backend's own page query with status -1 now returns one shot for this user.
        assertEquals(1, api("api/video/page?status=-1&page=1&token=" + token)
                .getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void pagerShowsOnePagePerStatus() throws Exception {
        post("13900091007", "拍摄C");
        MyShotActivity2 a = open(MyShotActivity2.class);
        ViewPager pager = a.findViewById(R.id.view_pager);
        RecyclerView all = page(pager, 0).findViewById(R.id.recycler_view);
        idleUntil(() -> all.getAdapter().getItemCount() == 1);
        assertEquals("拍摄C", title(row(all, 0)));

        a.findViewById(R.id.tv_tab3).performClick();
        // The third tab selects page index 2.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(a.findViewById(R.id.tv_tab3).isSelected());
        View published = page(pager, 2);
        idleUntil(() -> published.findViewById(R.id.ll_no_result).getVisibility() == View.VISIBLE);
        // Page 1 holds the one new shot, matching the second tab of the other screen.
        RecyclerView pending = page(pager, 1).findViewById(R.id.recycler_view);
        idleUntil(() -> pending.getAdapter().getItemCount() == 1);
    }

    /** A new user who posted photo shots with the given titles (new posts wait for review, status 0). */
    private static String post(String mobile, String... titles) throws Exception {
        String token = loginAs(mobile);
        for (String t : titles) {
            // Each post must return code 1. thumb is a JSON array holding one stored path, and the
            // location fields are empty or zero.
            assertEquals(1, api("api/video/add", "token", token, "show_mode", "1", "title", t,
                    "thumb", "[\"uploads/shot.png\"]", "spot_name", "", "location", "", "lat", "0", "lng", "0")
                    .get("code").getAsInt());
        }
        return token;
    }

    private static String title(View row) {
        return text(row, R.id.tv_title);
    }
}
