/*
 * Shows videos as a vertical full-screen feed in which each swipe snaps to exactly one video and
 * only that video plays. A PagerSnapHelper attached to the RecyclerView does the snapping, and
 * each item is stretched to the list height. A scroll listener waits for the list to come to rest,
 * stops all players and starts the player in the snapped item. Data comes from one list request
 * whose response replaces listBeans on page 1; pull-to-refresh repeats that request, and load-more
 * is turned off.
 */
package com.cd.fatsc.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.TiktokBean;
import com.cd.fatsc.network.bean.VideoData;
import com.cd.fatsc.ui.BaseFragment;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.jzPageVideo.BaseRecAdapter;
import com.cd.fatsc.utils.jzPageVideo.BaseRecViewHolder;
import com.cd.fatsc.utils.jzPageVideo.ShortVideoPlayer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class KanKanFragment2 extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout layout;
    private LinearLayoutManager layoutManager;
    private ListVideoAdapter adapter;
    private PagerSnapHelper snapHelper;
    /**
     * Adapter position of the video last snapped to; a change in this value is what triggers
     * switching playback.
     */
    private int currentPosition;


    /**
     * Sent as every numeric argument of the list request; only refresh sets it, always back to 1.
     */
    private int page = 1;
    private IBaseApi iBaseApi;
    /**
     * The adapter is built on this same list, so updates here show after notifyDataSetChanged.
     */
    public List<VideoData.ListBean> listBeans = new ArrayList<>();

    public static KanKanFragment2 newInstance() {
        Bundle args = new Bundle();
        KanKanFragment2 fragment = new KanKanFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_kankan_rec, container, false);

        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        layout = rootView.findViewById(R.id.layout);
        iBaseApi = initApi(IBaseApi.class);
        initVideoAdapter();//初始化视频适配器
        addScrollListener();//添加recyclerView滚动监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getList();//下拉刷新
                // The refresh spinner closes at once, before the response arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setEnableLoadMore(false);
        getList();
        return rootView;
    }

    private void getList() {
        // The same page value fills all three numeric slots, and the city code is empty.
        addObserver(iBaseApi.videoList(Constant.token, page, page, "", page), new NetworkObserver<ApiResult<VideoData>>(false) {
            @Override
            public void onSuccess(ApiResult<VideoData> result) {
                // An empty response keeps the current list and only shows a toast, so a refresh
                // with no results does not clear the feed.
                if (result.getData().getList().size() > 0) {
                    if (page == 1) {
                        listBeans.clear();
                    }
                    listBeans.addAll(result.getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    showToast("没有更多了");
                }
            }

        });
    }


    private void initVideoAdapter() {
        //创建并设置PagerSnapHelper
        snapHelper = new PagerSnapHelper();
        // The snap helper must be attached so that findSnapView in the scroll listener can name
        // the item that was snapped to.
        snapHelper.attachToRecyclerView(recyclerView);

        //创建适配器
        adapter = new ListVideoAdapter(listBeans);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 添加recyclerView滚动监听
     */
    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Acting only at rest avoids restarting players on every frame of a fling or drag.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    int position = recyclerView.getChildAdapterPosition(snapView);
                    // Playback is switched only when the snapped position changed, so settling
                    // back on the same video leaves it playing; for example, snapping from 2 to 3
                    // releases every player and starts item 3.
                    if (currentPosition != position) {
                        ShortVideoPlayer.releaseAllVideos();
                        // Holders of any other type are skipped, so no player starts for them.
                        RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(snapView);
                        if (childViewHolder != null && childViewHolder instanceof VideoViewHolder) {
                            VideoViewHolder holder = ((VideoViewHolder) childViewHolder);
                            holder.videoPlayer.startVideo();
                        }
                    }
                    currentPosition = position;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }
        });
    }

    public class VideoViewHolder extends BaseRecViewHolder {
        ShortVideoPlayer videoPlayer;
        TextView addressTv;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoPlayer = itemView.findViewById(R.id.video_player);
            addressTv = itemView.findViewById(R.id.tv_address);
        }
    }

    class ListVideoAdapter extends BaseRecAdapter<VideoData.ListBean, VideoViewHolder> {

        public ListVideoAdapter(List<VideoData.ListBean> listBeans) {
            super(listBeans);
        }

        @Override
        public void onHolder(VideoViewHolder holder, VideoData.ListBean data, int pos) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Making each item as tall as the RecyclerView is what lets one snap move exactly one
            // video.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The title passed to the player is built from the item position, so item 0 gets the
            // title 第0个视频.
            holder.videoPlayer.setUp(data.getVideo_url(), "第" + pos + "个视频", 0);
            holder.addressTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        @Override
        public VideoViewHolder onCreateHolder() {
            return new VideoViewHolder(getViewByRes(R.layout.item_rv_page_video));
        }

    }

    /**
     * 抖音数据
     */
    public List<TiktokBean> tiktokData;

    /**
     * Reads the "tiktok_data" asset whole into a buffer sized by available(), decodes it as UTF-8
     * and parses it with TiktokBean.arrayTiktokBeanFromData, caching the result in tiktokData.
     */
    public List<TiktokBean> getTiktokDataFromAssets() {
        try {
            if (tiktokData == null) {
                InputStream is = getContext().getAssets().open("tiktok_data");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String json = new String(buffer, Charset.forName("UTF-8"));
                tiktokData = TiktokBean.arrayTiktokBeanFromData(json);
            }
            return tiktokData;

        } catch (IOException e) {
            e.printStackTrace();
        }
        // On a read error an empty list is returned and not cached, so a later call reads the
        // asset again.
        return new ArrayList<>();
    }

    /**
     * Changes the activity window's alpha and adds FLAG_DIM_BEHIND; the attributes must be written
     * back with setAttributes for the new alpha to take effect.
     */
    private void setAlpha(float alpha) {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();//得到Window的属性
        params.alpha = alpha;//重新设置透明度
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//给Window后方加上变暗效果
        getActivity().getWindow().setAttributes(params);//重新设置Window属性
    }


}
