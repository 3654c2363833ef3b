/*
 * Opens each news reader directly with the id and url extras built by open, skipping the list, and
 * checks what it loads and how it reacts. The like test reads the count in tv_zan_num, toggles it
 * and reopens the article to see the like kept across a second instance; the comment test drives
 * the pop-up from tv_comment through login redirection, posting and paging. The image and video
 * tests check the page counter, the intro toggle and that the player starts.
 */
package com.cd.fatsc.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cd.dkplayer.player.VideoView;
import com.cd.fatsc.BackendTest;
import com.cd.fatsc.R;
import com.cd.fatsc.ui.activity.LoginActivity;
import com.cd.fatsc.ui.activity.NewsDetailsActivity;
import com.cd.fatsc.ui.activity.NewsImageActivity;
import com.cd.fatsc.ui.activity.NewsVideoActivity;
import com.cd.fatsc.utils.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reading a news item as a web page, an image set or a video; liking and commenting. */
public class NewsReadTest extends BackendTest {

    /** Starts {@code screen} with the extras NewsRvAdapter sends. */
    private static <T extends Activity> T open(Class<T> screen, int id, String url) {
        // url may be empty or null: the article screen still loads h5/news for the id, so its page
        // address comes from the id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id).putExtra("url", url);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void articleLikeTogglesBack() throws Exception {
        loginAs("13900060301");
        NewsDetailsActivity a = open(NewsDetailsActivity.class, 1, "");
        WebView web = a.findViewById(R.id.web_view);
        // The web view loads after setup, so the test polls until some URL is recorded.
        idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("h5/news?id=1"));
        // Example: a count of 7 means the tap must show 8 and the second tap 7 again.
        int likes = Integer.parseInt(text(a, R.id.tv_zan_num));

        a.findViewById(R.id.rl_zan).performClick();
        idleUntil(() -> text(a, R.id.tv_zan_num).equals(String.valueOf(likes + 1)));
        assertTrue(a.findViewById(R.id.iv_zan).isSelected());
        // The like is kept: the article opened again shows it.
        NewsDetailsActivity again = open(NewsDetailsActivity.class, 1, "");
        idleUntil(() -> text(again, R.id.tv_zan_num).equals(String.valueOf(likes + 1)));
        assertTrue(again.findViewById(R.id.iv_zan).isSelected());

        // The toggle acts on the first instance; it must return to the starting count and unselect
        // the icon.
        a.findViewById(R.id.rl_zan).performClick();
        idleUntil(() -> text(a, R.id.tv_zan_num).equals(String.valueOf(likes)));
        assertFalse(a.findViewById(R.id.iv_zan).isSelected());
    }

    @Test
    public void commentAsksForLoginThenPosts() throws Exception {
        // Opened without logging in, so sending must redirect to login.
        NewsDetailsActivity a = open(NewsDetailsActivity.class, 3, "");
        a.findViewById(R.id.tv_comment).performClick();
        // The pop-up appears asynchronously; its list already holds comments for article 3.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView comments = pop.findViewById(R.id.recycler_view_comment);
        int before = comments.getAdapter().getItemCount();
        assertTrue(before > 0);
        EditText input = pop.findViewById(R.id.et_comment);

        input.setText("群演视角很真实");
        pop.findViewById(R.id.tv_send).performClick();
        // Sending while logged out records the login screen as started and adds no comment.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        loginAs("13900060302");
        // The text is typed again before sending as the logged-in user.
        input.setText("群演视角很真实");
        pop.findViewById(R.id.tv_send).performClick();
        idleUntil(() -> comments.getAdapter().getItemCount() == before + 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // With a second page loaded, the pop-up opened again starts from the first page.
        int toasts = ShadowToast.shownToastCount();
        for (int i = 0; i < 10; i++) {
            input.setText("第" + i + "条");
            pop.findViewById(R.id.tv_send).performClick();
        }
        idleUntil(() -> ShadowToast.shownToastCount() == toasts + 10 && comments.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) pop.findViewById(R.id.refresh_layout)).autoLoadMore();
        idleUntil(() -> comments.getAdapter().getItemCount() > 10);
        a.findViewById(R.id.tv_comment).performClick();
        // Waiting for a different content view ensures the new pop-up is read, not the old one.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView() != pop);
        View again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The reopened pop-up starts again from the first page of 10.
        assertEquals(10, ((RecyclerView) again.findViewById(R.id.recycler_view_comment)).getAdapter().getItemCount());
    }

    @Test
    public void imageSetPagesAndIntroExpands() {
        // The image set needs no url extra; a null one is passed.
        NewsImageActivity a = open(NewsImageActivity.class, 3, null);
        idleUntil(() -> text(a, R.id.tv_num).length() > 0);
        assertEquals("《长安旧梦》开机花絮", text(a, R.id.tv_title));
        // The counter reads position plus one over the total: page index 2 of three pictures gives
        // 3/3.
        assertEquals("1/3", text(a, R.id.tv_num));
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(2);
        assertEquals("3/3", text(a, R.id.tv_num));

        // Expanding swaps the short intro for the full one and changes the label to the collapse
        // text.
        a.findViewById(R.id.tv_zhankai).performClick();
        assertEquals("收起", text(a, R.id.tv_zhankai));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_content2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_content).getVisibility());
        // Pending tasks are drained before the second tap so the collapse is not mixed with the
        // expand.
        idleUntil(() -> true);
        a.findViewById(R.id.tv_zhankai).performClick();
        assertEquals("展开", text(a, R.id.tv_zhankai));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_content).getVisibility());
    }

    @Test
    public void videoArticlePlays() {
        // The video URL is built from Constant.BASE_URL, matching what the list row sends.
        NewsVideoActivity a = open(NewsVideoActivity.class, 4, Constant.BASE_URL + "media/news4.mp4");
        VideoView<?> player = a.findViewById(R.id.video_view);
        // Playback must have started by the end of setup, with no tap needed.
        assertEquals(VideoView.STATE_PLAYING, player.getCurrentPlayState());
    }
}
