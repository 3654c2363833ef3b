package com.cd.fatsc.kankan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cd.dkplayer.player.VideoView;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.VideoData;
import com.cd.fatsc.ui.adapter.TikTokAdapter;
import com.cd.fatsc.ui.MainActivity;
import com.cd.fatsc.ui.fragment.RecFragment;
import com.cd.fatsc.utils.dkplayer.utils.cache.PreloadManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The recommended feed. */
public class FeedTest extends KanKanBase {

    @Test
    public void likeRefreshAndNextBatch() throws Exception {
        loginAs("13900040001");
        openFeed();
        VideoData.ListBean first = rec.listBeans.get(0);
        int likes = first.getParise_num();
        assertEquals(first.getTitle(), text(page(0), R.id.tv_title));

        click(page(0).findViewById(R.id.ll_zan));
        until(() -> text(page(0), R.id.tv_zan_num).equals(likes + 1 + ""));
        assertTrue(page(0).findViewById(R.id.iv_zan).isSelected());

        // Pull to refresh reloads the first batch; the like comes back from the backend.
        ((SmartRefreshLayout) rec.requireView().findViewById(R.id.refresh_layout)).autoRefresh();
        until(() -> rec.listBeans.get(0) != first);
        assertEquals(1, rec.listBeans.get(0).getIs_parise());
        // The first page plays its own video.
        String url = PreloadManager.getInstance(main).getPlayUrl(rec.listBeans.get(0).getVideo_url());
        until(() -> (url + " " + VideoView.STATE_PLAYING).equals(played(page(0))));

        click(page(0).findViewById(R.id.ll_zan));
        until(() -> text(page(0), R.id.tv_zan_num).equals(likes + ""));

        // Reaching the last page of the batch loads the next one.
        int size = rec.listBeans.size();
        scrollTo(feed, size - 1);
        until(() -> rec.listBeans.size() > size);
    }

    @Test
    public void failedFirstLoadThenRefreshShowsTheFeed() throws Exception {
        backendDown();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        rec = find(main.getSupportFragmentManager(), RecFragment.class);
        // The update check, the city grid and the feed each fail.
        until(() -> ShadowToast.shownToastCount() == 3);
        startBackend();
        ((SmartRefreshLayout) rec.requireView().findViewById(R.id.refresh_layout)).autoRefresh();
        feed = rec.requireView().findViewById(R.id.recycler_view);
        until(() -> feed.getAdapter() != null && feed.getChildCount() > 0);
    }

    @Test
    public void emptyNextBatchShowsItsToast() {
        openFeed();
        int size = rec.listBeans.size();
        scrollTo(feed, size - 1);
        until(() -> rec.listBeans.size() > size);
        scrollTo(feed, rec.listBeans.size() - 1);
        until(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));

        // Pull to refresh on the last page brings back the first batch alone.
        ((SmartRefreshLayout) rec.requireView().findViewById(R.id.refresh_layout)).autoRefresh();
        until(() -> rec.listBeans.size() == size && !feed.hasPendingAdapterUpdates());
    }

    @Test
    public void recycledPhotoPageKeepsOnlyItsOwnPageListener() throws Exception {
        openFeed();
        scrollTo(feed, 1);
        RecyclerView.ViewHolder photo = feed.findViewHolderForAdapterPosition(1);
        // The feed recycles the photo row for the next photo post.
        ((TikTokAdapter) feed.getAdapter()).onBindViewHolder(photo, 4, new ArrayList<>());
        Field listeners = ViewPager.class.getDeclaredField("mOnPageChangeListeners");
        listeners.setAccessible(true);
        // The bind gives the row's pager the id position + 1.
        assertEquals(1, ((List<?>) listeners.get(photo.itemView.findViewById(4 + 1))).size());
    }
}
