/*
 * Exercises the 新闻 Home tab: openCategory opens it and waits for its three category tabs, category
 * switches between them through HomeTest.tapTab, and opened takes the next recorded intent and
 * checks its target. One test walks two categories, checking which screen and id each row opens
 * and how load-more and refresh change the row count; the other taps each banner page and follows
 * the spot card through login to the 代看 list. category reads the news field, so openCategory must
 * run first.
 */
package com.cd.fatsc.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cd.fatsc.R;
import com.cd.fatsc.ui.activity.LoginActivity;
import com.cd.fatsc.ui.activity.NewsDetailsActivity;
import com.cd.fatsc.ui.activity.NewsImageActivity;
import com.cd.fatsc.ui.activity.NewsVideoActivity;
import com.cd.fatsc.ui.activity.RecruitDetailsActivity;
import com.cd.fatsc.ui.activity.WebActivity;
import com.cd.fatsc.ui.activity.user.DaiKanActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The 新闻 tab: category tabs, the list in its display modes, paging and the banner's links. */
public class NewsListTest extends HomeTest {

    /**
     * Root view of the 新闻 page, set by openCategory and reused by every later category switch.
     */
    private View news;

    /** Opens Home > 新闻 and taps the category {@code name}; returns that category's page view. */
    private View openCategory(String name) {
        news = openHomeTab("新闻").requireView();
        ViewGroup strip = news.findViewById(R.id.news_tab_indicator);
        // Category tabs arrive asynchronously; tapTab fails with no tab if it runs before all
        // three exist.
        idleUntil(() -> strip.getChildCount() == 3);
        return category(name);
    }

    private View category(String name) {
        return tapTab(news, R.id.news_tab_indicator, R.id.news_view_pager, name).requireView();
    }

    private Intent opened(Class<?> screen) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each click must
        // be matched by exactly one opened call or a later check reads a stale intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Draining pending tasks lets the click's side effects finish before the next step.
        idleUntil(() -> true);
        return intent;
    }

    @Test
    public void categoryListShowsEachModeAndPages() {
        View page = openCategory("剧组动态");
        RecyclerView list = page.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);

        // Newest first: a video article (play mark) and an image set.
        View video = row(list, 0);
        assertEquals("片场直击：一场夜戏的诞生", ((TextView) video.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, video.findViewById(R.id.iv_play).getVisibility());
        video.performClick();
        Intent play = opened(NewsVideoActivity.class);
        // The video row passes its id and its media URL; NewsReadTest opens the player with the
        // same pair.
        assertEquals(4, play.getIntExtra("id", 0));
        assertTrue(play.getStringExtra("url").endsWith("media/news4.mp4"));
        View images = row(list, 1);
        assertEquals(View.GONE, images.findViewById(R.id.iv_play).getVisibility());
        images.performClick();
        // The image-set row has no play mark and opens the image viewer with its own id.
        assertEquals(3, opened(NewsImageActivity.class).getIntExtra("id", 0));

        // An empty next page keeps the rows; a refresh replaces them instead of adding.
        int[] shown = {0};
        // The counter rises once per onChanged, so waiting for 1 and then 2 separates the
        // load-more result from the refresh result.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown[0]++;
            }
        });
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        idleUntil(() -> shown[0] == 1);
        // The next page was empty, so the two rows stay.
        assertEquals(2, list.getAdapter().getItemCount());
        refresh.autoRefresh();
        idleUntil(() -> shown[0] == 2);
        // Still 2 after refresh: the rows were replaced, where appending would have given 4.
        assertEquals(2, list.getAdapter().getItemCount());

        // 行业资讯: a one-image article and a text article both open the web article.
        RecyclerView list2 = category("行业资讯").findViewById(R.id.recycler_view);
        idleUntil(() -> list2.getAdapter().getItemCount() == 2);
        row(list2, 0).performClick();
        assertEquals(2, opened(NewsDetailsActivity.class).getIntExtra("id", 0));
        View text = row(list2, 1);
        // A text-only article hides its image block yet opens the same web article screen.
        assertEquals(View.GONE, text.findViewById(R.id.rl_image).getVisibility());
        text.performClick();
        assertEquals(1, opened(NewsDetailsActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void bannerLinksOpenTheirScreens() throws Exception {
        Banner banner = openCategory("影视百科").findViewById(R.id.banner);
        idleUntil(() -> banner.getVisibility() == View.VISIBLE);

        // Banner indexes 0, 1 and 3 open a web page, an article and a recruit entry; index 2 is
        // the spot handled below.
        clickBanner(banner, 0);
        assertTrue(opened(WebActivity.class).getStringExtra("url").endsWith("h5/agreement?type=user"));
        clickBanner(banner, 1);
        assertEquals(3, opened(NewsDetailsActivity.class).getIntExtra("id", 0));
        clickBanner(banner, 3);
        assertEquals(1, opened(RecruitDetailsActivity.class).getIntExtra("id", 0));

        // A spot opens its card; 代看 asks for a login first, then adds the spot and offers the list.
        clickBanner(banner, 2);
        // Not logged in yet, so 代看 opens the login screen instead of adding the spot.
        tapInSpotCard(R.id.tv_daikan);
        opened(LoginActivity.class);
        loginAs("13900060201");
        // After logging in the banner is tapped again, since the first card led to login.
        clickBanner(banner, 2);
        tapInSpotCard(R.id.tv_daikan);
        idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The confirmation dialog's check button opens the 代看 list, with type 2 expected in its
        // extras.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_check).performClick();
        assertEquals(2, opened(DaiKanActivity.class).getIntExtra("type", 0));
    }

    /** Shows banner {@code index} (the looping banner keeps one extra page in front) and taps it. */
    private static void clickBanner(Banner banner, int index) {
        // Example: index 0 shows adapter item 1, because the looping banner puts one extra page
        // before the first.
        banner.setCurrentItem(index + 1, false);
        // Measuring and laying out forces the current page's view holder to exist before it is
        // looked up.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 400);
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
    }

    /**
     * Waits until a popup is showing, checks it is the expected spot's card, then clicks the view
     * with the given id inside it.
     */
    private static void tapInSpotCard(int id) {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("宽窄巷子", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        card.findViewById(id).performClick();
    }
}
