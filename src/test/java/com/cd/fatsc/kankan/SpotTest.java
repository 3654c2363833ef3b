/*
 * Exercises the scenic-spot popup opened from a feed video and the screens behind it: booking the
 * spot into the cart, the details page with its comment preview and video grid, the spot's video
 * player, and the paged full comment list. Robolectric only records started intents, so each test
 * builds the next activity from the intent the previous one recorded. The last test runs without
 * loginAs and checks that like, comment and booking each start LoginActivity.
 */
package com.cd.fatsc.kankan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.SpotDetails;
import com.cd.fatsc.network.bean.VideoData;
import com.cd.fatsc.ui.activity.LoginActivity;
import com.cd.fatsc.ui.activity.SpotCommentActivity;
import com.cd.fatsc.ui.activity.SpotDetailsActivity;
import com.cd.fatsc.ui.activity.SpotVideoActivity;
import com.cd.fatsc.ui.activity.user.DaiKanActivity;
import com.cd.fatsc.utils.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Scenic spots from a feed video, and the log-in gate of the feed's actions. */
public class SpotTest extends KanKanBase {

    @Test
    public void bookDaiKanThenOpenTheCart() throws Exception {
        loginAs("13900040003");
        openFeed();
        VideoData.ListBean first = rec.listBeans.get(0);
        click(page(0).findViewById(R.id.tv_jingqu));
        until(() -> popup() != null);
        assertEquals(first.getSpot_name(), text(popup(), R.id.tv_name));
        click(popup().findViewById(R.id.tv_daikan));
        until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        Dialog added = ShadowDialog.getLatestDialog();
        click(added.findViewById(R.id.tv_check));
        Intent cart = shadowOf(main).getNextStartedActivity();
        assertEquals(DaiKanActivity.class.getName(), cart.getComponent().getClassName());
        // The "type" extra tells the cart which list to show; 2 matches the type queried from the
        // backend below.
        assertEquals(2, cart.getIntExtra("type", 0));
        // Reads the cart back from the backend directly, so the check covers what was stored and
        // not only what the screen shows. The trailing comma keeps spot id 1 from also matching
        // 12.
        String booked = api("api/spot/cart?type=2&token=" + Constant.token).toString();
        assertTrue(booked.contains("\"spot_id\":" + first.getSpot_id() + ","));
    }

    @Test
    public void spotCardOpensDetailsVideosAndComments() {
        openFeed();
        int i = 0;
        while (!rec.listBeans.get(i).getSpot_name().equals("宽窄巷子")) i++;
        scrollTo(feed, i);
        click(page(i).findViewById(R.id.tv_jingqu));
        until(() -> popup() != null);
        click(popup().findViewById(R.id.ll_spot));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The details page receives a serialized SpotDetails under "data"; this spot has id 1 in
        // the test backend.
        assertEquals(1, ((SpotDetails) intent.getSerializableExtra("data")).getSpot_id());

        SpotDetailsActivity details = Robolectric.buildActivity(SpotDetailsActivity.class, intent).setup().get();
        assertEquals("宽窄巷子", text(details.getWindow().getDecorView(), R.id.tv_name));
        RecyclerView preview = details.findViewById(R.id.recycler_view_comment);
        GridView videos = details.findViewById(R.id.grid_view);
        until(() -> preview.getAdapter().getItemCount() == 2 && videos.getCount() > 0);
        // The pattern needs a first digit from 3 to 9, so a count of 3 or 40 matches but 12 does
        // not.
        assertTrue(text(details.getWindow().getDecorView(), R.id.tv_comment_num).matches("（[3-9]\\d*）"));

        // Item 0 passes the spot id on, and the player must list as many videos as the grid shows.
        videos.performItemClick(null, 0, 0);
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(1, play.getIntExtra("spot_id", 0));
        SpotVideoActivity player = Robolectric.buildActivity(SpotVideoActivity.class, play).setup().get();
        RecyclerView playFeed = player.findViewById(R.id.recycler_view);
        until(() -> playFeed.getChildCount() > 0);
        assertEquals(videos.getCount(), playFeed.getAdapter().getItemCount());

        click(details.findViewById(R.id.tv_all_comment));
        Intent all = shadowOf(details).getNextStartedActivity();
        SpotCommentActivity comments = Robolectric.buildActivity(SpotCommentActivity.class, all).setup().get();
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        // At least three rows, matching the count shown on the details page, and the empty-result
        // view must stay hidden.
        until(() -> list.getAdapter().getItemCount() >= 3);
        assertEquals(View.GONE, comments.findViewById(R.id.ll_no_result).getVisibility());
    }

    @Test
    public void failedCommentPageIsAskedAgain() throws Exception {
        // as SpotDetailsActivity opens all comments of 横店秦王宫 (11, two pages)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpotCommentActivity.class).putExtra("id", 3);
        // The first page loads ten of the eleven comments, and the second page is the one made to
        // fail.
        SpotCommentActivity comments = Robolectric.buildActivity(SpotCommentActivity.class, intent).setup().get();
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = comments.findViewById(R.id.refresh_layout);
        until(() -> list.getAdapter().getItemCount() == 10);
        // The failed load-more must not advance the page. The retry after restart has to fetch
        // that same second page, or the count would not reach exactly eleven.
        backendDown();
        refresh.autoLoadMore();
        until(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        startBackend();
        refresh.autoLoadMore();
        until(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void likeCommentAndBookingNeedLogin() {
        openFeed();
        // No loginAs ran in this test, so each action should start LoginActivity instead of
        // reaching the backend.
        click(page(0).findViewById(R.id.ll_zan));
        assertLoginOpened();
        click(page(0).findViewById(R.id.ll_comment));
        until(() -> popup() != null);
        CommentTest.type(popup(), "想说两句");
        assertLoginOpened();
        click(page(0).findViewById(R.id.tv_jingqu));
        // popup() returns the latest window, which could still be the comment popup. Waiting for
        // the booking button makes sure the spot popup is the one read.
        until(() -> popup() != null && popup().findViewById(R.id.tv_daikan) != null);
        click(popup().findViewById(R.id.tv_daikan));
        assertLoginOpened();
    }

    /**
     * getNextStartedActivity consumes the recorded intent, so each call checks one new start. If
     * nothing started, the null result throws NullPointerException here.
     */
    void assertLoginOpened() {
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
