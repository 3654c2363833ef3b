/*
 * Runs a vertically paged feed with one video per page. The list comes either from the arguments
 * or from the videoList API, which is paged by the last video_id once the bottom page is selected.
 * One VideoView and its controller are created once in init, and startPlay moves them into the
 * holder of the selected page, so only one page plays at a time. Visibility callbacks, lifecycle
 * callbacks and the isVideoPause flag keep that player paused while the fragment is hidden or off
 * screen. Adapter button callbacks lead to spot details, navigation, likes, comments and sharing
 * through network calls sent with addObserver and popups anchored to the root layout.
 */
package com.cd.fatsc.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.dkplayer.player.VideoView;
import com.cd.dkplayer.util.L;
import com.cd.dkplayer_ui.StandardVideoController;
import com.cd.dkplayer_ui.component.TitleView;
import com.cd.dkplayer_ui.component.VodControlView;
import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.SpotDetails;
import com.cd.fatsc.network.bean.TiktokBean;
import com.cd.fatsc.network.bean.VideoCommentData;
import com.cd.fatsc.network.bean.VideoData;
import com.cd.fatsc.ui.BaseFragment;
import com.cd.fatsc.ui.activity.LoginActivity;
import com.cd.fatsc.ui.activity.user.DaiKanActivity;
import com.cd.fatsc.ui.adapter.TikTokAdapter;
import com.cd.fatsc.ui.view.AddSuccessDialog;
import com.cd.fatsc.ui.view.SharePopWindow;
import com.cd.fatsc.ui.view.SpotPopWindow;
import com.cd.fatsc.ui.view.VideoCommentPopWindow;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.dkplayer.TikTokRenderViewFactory;
import com.cd.fatsc.utils.dkplayer.list.OnViewPagerListener;
import com.cd.fatsc.utils.dkplayer.list.ViewPagerLayoutManager;
import com.cd.fatsc.utils.dkplayer.utils.Utils;
import com.cd.fatsc.utils.dkplayer.utils.cache.PreloadManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Holds listBeans as the one list the adapter renders; every position that comes from pager or
 * adapter callbacks indexes into it.
 */
public class RecFragment extends BaseFragment {

    protected static final String TAG = RecFragment.class.getSimpleName();

    private static final String KEY_INDEX = "index";

    /**
     * Position of the page that currently owns the player. It starts at 0, so onPageSelected
     * ignores a first selection of page 0, and playback of the starting page is left to
     * onInitComplete.
     */
    private int mCurPos;
    private TikTokAdapter mTikTokAdapter;
    /**
     * Page to start on. init reads it from the host activity's intent extra "index", and startPlay
     * updates it even when playback is deferred.
     */
    private int mIndex;
    /**
     * 1-based page of comments. It is reset to 1 whenever a fresh comment list is wanted, and the
     * popup's loadMore sets it otherwise.
     */
    private int commentPage;
    private int spot_id;
    /**
     * Video whose comments are open; toComment and the comment refreshes read it instead of taking
     * a parameter.
     */
    private int commentVideoId;
    private List<TiktokBean> mVideoList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private IBaseApi iBaseApi;
    /**
     * Sent with every videoList request; onCreateView overwrites it from the arguments.
     */
    private String cityCode = "";
    /**
     * Root layout that serves as the anchor view for every popup window.
     */
    private RelativeLayout layout;
    /**
     * isHidden comes from onHidden and isVisibleToUser from setUserVisibleHint; onResume and
     * onPause only touch the player when both say the page is on screen. isVisibleToUser starts
     * true, so a fragment that never gets a hint still plays.
     */
    private boolean isHidden, isVisibleToUser = true;
    /**
     * Set by onPageSelected; while true, onInitComplete does not start playback at mIndex.
     */
    private boolean isOnBottom;
    /**
     * Kept so that later comment pages and refreshes can be pushed into the window that is already
     * showing.
     */
    private VideoCommentPopWindow commentPopWindow;

    /**
     * videoData must be a Serializable List implementation such as ArrayList, or the cast throws
     * ClassCastException. A null list makes onCreateView fetch the feed from the network instead.
     */
    public static RecFragment newInstance(int spot_id, String code, List<VideoData.ListBean> videoData) {
        Bundle args = new Bundle();
        RecFragment fragment = new RecFragment();
        args.putInt("spot_id", spot_id);
        args.putString("cityCode", code);
        args.putSerializable("list", (Serializable) videoData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets isVideoPause before acting on the player, so a later startPlay or play-state change
     * obeys the new visibility. Before init has created the player, nothing happens beyond storing
     * the flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (mVideoView != null) {
                isVideoPause = false;
                mVideoView.resume();
            }
        } else {
            if (mVideoView != null) {
                isVideoPause = true;
                mVideoView.pause();
            }
        }
    }

    /**
     * Public hook for the host to report hidden changes. It mirrors setUserVisibleHint, but it
     * also records isHidden for onResume and onPause.
     */
    public void onHidden(boolean hidden) {
        isHidden = hidden;
        Log.e(TAG, "onHiddenChanged: " + hidden);
        if (hidden) {
            if (mVideoView != null) {
                isVideoPause = true;
                mVideoView.getCurrentPlayerState();
                mVideoView.getCurrentPlayState();
                mVideoView.pause();
            }
        } else {
            if (mVideoView != null) {
                isVideoPause = false;
                mVideoView.resume();
            }
        }
    }

    /**
     * Order matters: iBaseApi must exist before getList runs, and init must run before listBeans
     * is filled, so the adapter wraps the same list it later renders.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kankan_rec, container, false);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        layout = view.findViewById(R.id.layout);
        iBaseApi = initApi(IBaseApi.class);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh resets the cursor and the mode, so the reply replaces the list instead
                // of being appended.
                id = 0;
                type = 0;
                getList(false);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setEnableLoadMore(false);
        spot_id = getArguments().getInt("spot_id", 0);
        List<VideoData.ListBean> list = (List<VideoData.ListBean>) getArguments().getSerializable("list");
        // With a preset list, the player and adapter are built immediately. Without one, they are
        // built only after the first non-empty response.
        cityCode = getArguments().getString("cityCode");
        if (list != null) {
            init();
            // Items go into listBeans, the list the adapter was built on, so notifyDataSetChanged
            // picks them up.
            listBeans.addAll(list);
            mTikTokAdapter.notifyDataSetChanged();
        } else {
            getList(true);
        }
        return view;
    }

    /**
     * Paging mode sent to videoList: 0 after a refresh or the first load, 1 when the next page is
     * loaded.
     */
    private int type;
    /**
     * Cache for the sample feed read from assets; getTiktokDataFromAssets returns it unchanged
     * whenever it is non-null.
     */
    public List<TiktokBean> tiktokData = new ArrayList<>();
    /**
     * Backing list for TikTokAdapter. It is only cleared or appended to and never reassigned, so
     * the adapter always sees the current items.
     */
    public List<VideoData.ListBean> listBeans = new ArrayList<>();
    private int id = 0;

    /**
     * id is the paging cursor. With 0 the result replaces listBeans; otherwise it is the last
     * video_id and results are appended. type is 0 after refresh and 1 when paging. An empty
     * result leaves the list untouched; init runs with the first non-empty one.
     */
    private void getList(boolean isInit) {
        Log.e(TAG, "getList: id=" + id);
        // The cursor is captured now, so a change to id by a refresh or by paging while this
        // request is in flight does not change whether this reply replaces or appends. Example:
        // paging sets id to 87, so this reply still appends even if a refresh resets id to 0
        // before it arrives.
        int cursor = id;
        addObserver(iBaseApi.videoList(Constant.token, id, spot_id, cityCode, type), new NetworkObserver<ApiResult<VideoData>>(isInit) {
            @Override
            public void onSuccess(ApiResult<VideoData> result) {
                if (result.getData().getList().size() > 0) {
                    if (mTikTokAdapter == null) {
                        init();
                    }
                    if (cursor == 0) {
                        listBeans.clear();
                    }
                    listBeans.addAll(result.getData().getList());
                    mTikTokAdapter.notifyDataSetChanged();
                } else {
                    showToast("没有更多了");
                }
            }
        });
    }

    private StandardVideoController mController;

    /**
     * Single player shared by all pages; init creates it and startPlay moves it between page
     * containers.
     */
    private VideoView mVideoView;

    /**
     * Builds the looping player and its controller, then the pager and adapter, and then scrolls
     * to the index from the activity intent. It is meant to run once; getList only calls it while
     * mTikTokAdapter is still null.
     */
    private void init() {
        mVideoView = new VideoView<>(getContext());
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mVideoView.setLooping(true);
        mController = new StandardVideoController(getActivity());
        mController.addControlComponent(new TitleView(getActivity()));
        mController.addControlComponent(new VodControlView(getActivity()));
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);

        initRecyclerView();
        mIndex = getActivity().getIntent().getIntExtra(KEY_INDEX, 0);
        recyclerView.scrollToPosition(mIndex);
        mVideoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // Keeps the player paused while isVideoPause is set: any change into play state 2
                // during that time is answered with pause().
                if (isVideoPause && playState == 2) {
                    mVideoView.pause();
                }
            }
        });
    }

    /**
     * True while the fragment is paused or off screen; startPlay and the state listener check it
     * so that no video plays in the background.
     */
    private boolean isVideoPause;

    /**
     * The adapter gets the activity's fragment manager, not a child one. The pager callbacks drive
     * both playback and paging.
     */
    private void initRecyclerView() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        mTikTokAdapter = new TikTokAdapter(getContext(), listBeans, fragmentManager);
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(getContext(), RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mTikTokAdapter);

        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                Log.e(TAG, "onInitComplete: ");
                // Starts the page at mIndex when the pager reports it is ready, unless isOnBottom
                // is already set.
                if (!isOnBottom) {
                    startPlay(mIndex);
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the page that owns the player releases it; releases of other pages are
                // ignored.
                if (mCurPos == position) {
                    mVideoView.release();
                }
                Log.e(TAG, "onPageRelease: " + position + "========isNext:" + isNext);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e(TAG, "onPageSelected: " + position + "========isBottom:" + isBottom);
                // Selecting the current page again does nothing, so playback is not restarted.
                if (mCurPos == position) return;
                isOnBottom = isBottom;
                mCurPos = position;
                startPlay(position);
                if (isBottom) {
                    // Reaching the last page loads the next batch with the last video_id as the
                    // cursor and type 1, and the reply is appended. Example: with 10 items whose
                    // last video_id is 87, this calls videoList with id 87 and type 1.
                    id = listBeans.get(listBeans.size() - 1).getVideo_id();
                    type = 1;
                    getList(false);
                }
            }
        });

        mTikTokAdapter.setOnTikTokListener(new TikTokAdapter.OnTikTokListener() {
            @Override
            public void jingqu(int position) {
                // The item's member_id is passed as user_id, and getSpotDetails later sends it
                // with addLook.
                getSpotDetails(listBeans.get(position).getSpot_id(), listBeans.get(position).getMember_id(), listBeans.get(position).getVideo_id());
            }

            @Override
            public void navi(int position) {
                String slat = listBeans.get(position).getLat();
                // Items with an empty lat string skip navigation; otherwise lat and lng are parsed
                // as decimal numbers.
                if (slat.isEmpty()) return;
                double lat = Double.parseDouble(listBeans.get(position).getLat());
                double lng = Double.parseDouble(listBeans.get(position).getLng());
                String address = listBeans.get(position).getLocation();
                goToBaiduMap(lat, lng, address);
            }

            @Override
            public void zan(int position) {
                // Likes require a login: an empty token opens LoginActivity instead of sending the
                // request.
                if (Constant.token.isEmpty()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                videoZan(position);
            }

            @Override
            public void comment(int position) {
                // Opening comments always starts at page 1 and builds a new popup, because
                // getCommentList is called with is_open false.
                commentPage = 1;
                commentVideoId = listBeans.get(position).getVideo_id();
                getCommentList(commentVideoId, false);
            }

            @Override
            public void share(int position) {
                showSharePopWindow(listBeans.get(position).getShare_url());
            }
        });
    }

    /**
     * Dims the window to 0.6 while the share popup is shown and restores full alpha on dismiss.
     */
    public void showSharePopWindow(String url) {
        setAlpha(0.6f);
        SharePopWindow popWindow = new SharePopWindow(getContext(), url, "看一看，精彩不断！");
        popWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });
    }

    /**
     * Loads the spot and shows it in a popup. spot_id, user_id and video_id are captured here and
     * sent with addLook once the user picks an add type.
     */
    private void getSpotDetails(int spot_id, int user_id, int video_id) {
        addObserver(iBaseApi.spotInfo(spot_id), new NetworkObserver<ApiResult<SpotDetails>>() {
            @Override
            public void onSuccess(ApiResult<SpotDetails> result) {
                setAlpha(0.7f);
                SpotPopWindow popWindow = new SpotPopWindow(getContext(), result.getData());
                popWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setAlpha(1f);
                    }
                });
                popWindow.setOnSpotListener(new SpotPopWindow.OnSpotListener() {
                    @Override
                    public void add(int type) {
                        if (Constant.token.isEmpty()) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            return;
                        }
                        addLook(spot_id, type, user_id, video_id);
                    }
                });
            }
        });
    }

    /**
     * Posts a multipart form. type comes from the spot popup and is reused so the success dialog
     * can open DaiKanActivity with the same type.
     */
    private void addLook(int spot_id, int type, int user_id, int video_id) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", Constant.token)
                .addFormDataPart("spot_id", String.valueOf(spot_id))
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("video_id", String.valueOf(video_id))
                .addFormDataPart("type", String.valueOf(type));
        addObserver(iBaseApi.addDaiKan(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                showToast(result.getMsg());
                showSuccessDialog(type);
            }
        });
    }

    private void showSuccessDialog(int type) {
        AddSuccessDialog successDialog = new AddSuccessDialog();
        successDialog.create(getContext()).show();
        // The dialog's check action opens DaiKanActivity and passes on the type that was just
        // added.
        successDialog.setOnXieYiListener(new AddSuccessDialog.OnXieYiListener() {
            @Override
            public void check() {
                Intent intent = new Intent(getContext(), DaiKanActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
    }

    /**
     * Changes the local like state only after the server call succeeds, then refreshes that one
     * item with the NOTIFY_ZAN payload. Example: a liked item with 5 likes becomes unliked with 4,
     * and an unliked item with 5 likes becomes liked with 6.
     */
    private void videoZan(int pos) {
        addObserver(iBaseApi.videoZan(Constant.token, listBeans.get(pos).getVideo_id()), new NetworkObserver(false) {
            @Override
            public void onSuccess(ApiResult result) {
                int num = listBeans.get(pos).getParise_num();
                if (listBeans.get(pos).getIs_parise() == 1) {
                    listBeans.get(pos).setIs_parise(0);
                    // The count never goes below 0: unliking at 0 leaves 0.
                    if (num > 0) {
                        listBeans.get(pos).setParise_num(num - 1);
                    }
                } else {
                    listBeans.get(pos).setIs_parise(1);
                    listBeans.get(pos).setParise_num(num + 1);
                }
                mTikTokAdapter.notifyItemChanged(pos, TikTokAdapter.NOTIFY_ZAN);
            }
        });
    }

    /**
     * Only items with show_mode 0 are handled; for any other value the player is left where it is.
     * While isVideoPause is set, it only records mIndex and starts nothing.
     */
    private void startPlay(int position) {
        if (listBeans.get(position).getShow_mode() == 0) {
            mIndex = position;
            if (isVideoPause)
                return;
            // Takes the first attached child as the selected page and its tag as the holder, so
            // the adapter has to set that tag on each item view.
            View itemView = recyclerView.getChildAt(0);
            TikTokAdapter.VideoHolder viewHolder = (TikTokAdapter.VideoHolder) itemView.getTag();
            // The player must be released and detached from its old container before it is added
            // to the new one, because a View can have only one parent and addView throws
            // otherwise.
            mVideoView.release();
            Utils.removeViewFormParent(mVideoView);
            VideoData.ListBean bean = listBeans.get(position);
            // Plays the url that PreloadManager returns for the item's video_url rather than the
            // raw url.
            String videoUrl = PreloadManager.getInstance(getContext()).getPlayUrl(bean.getVideo_url());
            L.i("startPlay: position: " + position + "  url: " + videoUrl);
            mVideoView.setUrl(videoUrl);
            mController.addControlComponent(viewHolder.mTikTokView, true);
            // Index 0 places the player beneath the container's other children.
            viewHolder.mPlayerContainer.addView(mVideoView, 0);
            viewHolder.fullscreenIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.mTikTokView.fullscreen(getActivity());
                }
            });
            mVideoView.start();
        }
    }

    /**
     * With is_open false, the result builds a new comment popup; with true, the page goes into
     * commentPopWindow, which must already exist.
     */
    private void getCommentList(int video_id, boolean is_open) {
        addObserver(iBaseApi.commentList(Constant.token, video_id, 0, commentPage), new NetworkObserver<ApiResult<VideoCommentData>>() {
            @Override
            public void onSuccess(ApiResult<VideoCommentData> result) {
                if (is_open) {
                    commentPopWindow.notifyData(result.getData().getList(), commentPage);
                } else {
                    showCommentPopWindow(result.getData().getList());
                }
            }
        });
    }

    private void showCommentPopWindow(List<VideoCommentData.ListBean> list) {
        commentPopWindow = new VideoCommentPopWindow(getActivity(), list);
        commentPopWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        // Posting and liking a comment both check the login first; loadMore fetches the requested
        // page into this same window.
        commentPopWindow.setOnCommentListener(new VideoCommentPopWindow.OnCommentListener() {
            @Override
            public void comment(String content, int reply_id) {
                if (Constant.token.isEmpty()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                toComment(content, reply_id);
            }

            @Override
            public void commentPraise(int id) {
                if (Constant.token.isEmpty()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                commentZan(id);
            }

            @Override
            public void loadMore(int page) {
                commentPage = page;
                getCommentList(commentVideoId, true);
            }
        });
    }

    private void commentZan(int id) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", Constant.token)
                .addFormDataPart("id", String.valueOf(id));
        addObserver(iBaseApi.commentZan(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                showToast(result.getMsg());
                // After a like, the list is reloaded from page 1 into the open window so that it
                // reflects the change.
                commentPage = 1;
                getCommentList(commentVideoId, true);
            }
        });
    }

    /**
     * Always posts with type 0 against commentVideoId; reply_id comes from the popup.
     */
    private void toComment(String content, int reply_id) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", Constant.token)
                .addFormDataPart("content", content)
                .addFormDataPart("video_id", String.valueOf(commentVideoId))
                .addFormDataPart("type", String.valueOf(0))
                .addFormDataPart("reply_id", String.valueOf(reply_id));
        addObserver(iBaseApi.comment(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                showToast(result.getMsg());
                commentPage = 1;
                getCommentList(commentVideoId, true);
            }
        });
    }

    /**
     * Dims the whole activity window through its alpha; every caller restores 1f when its popup is
     * dismissed.
     */
    private void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
        // The player follows the lifecycle only when the page is both shown and visible, so a
        // hidden page is not resumed.
        if (mVideoView != null && !isHidden && isVisibleToUser) {
            isVideoPause = false;
            mVideoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: ");
        if (mVideoView != null && !isHidden && isVisibleToUser) {
            isVideoPause = true;
            mVideoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released along with the fragment; nothing is released if init never ran.
        if (mVideoView != null) {
            mVideoView.release();
        }
    }


    public void addData(@SuppressWarnings("unused") View view) {
        mVideoList.addAll(getTiktokDataFromAssets());
        mTikTokAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the asset "tiktok_data" and decodes it as UTF-8 JSON only when tiktokData is null;
     * otherwise it returns the cached list. An IOException yields a new empty list.
     */
    private List<TiktokBean> getTiktokDataFromAssets() {
        try {
            if (tiktokData == null) {
                InputStream inputStream = getContext().getAssets().open("tiktok_data");
                int len = inputStream.available();
                byte[] bytes = new byte[len];
                inputStream.read(bytes);
                inputStream.close();
                String json = new String(bytes, Charset.forName("UTF-8"));
                tiktokData = TiktokBean.arrayTiktokBeanFromData(json);
            }
            return tiktokData;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    void bd_encrypt(double gg_lat, double gg_lon, double bd_lat, double bd_lon) {
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        bd_lon = z * Math.cos(theta);
        bd_lat = z * Math.sin(theta);
    }

    void bd_decrypt(double bd_lat, double bd_lon) {
    }

    /**
     * Prefers the com.baidu.BaiduMap app and falls back to goToGaodeMap. Here lat and lng go into
     * the driving-route URI unchanged, the address is URL-encoded, and src is set to this app's
     * package.
     */
    private void goToBaiduMap(double lat, double lng, String address) {
        if (!isInstalled("com.baidu.BaiduMap")) {
            goToGaodeMap(lat, lng, address);
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + Uri.encode(address)
                + "&mode=driving&src=" + getActivity().getPackageName()));
        startActivity(intent);
    }

    private void goToGaodeMap(double lat, double lng, String address) {
        if (!isInstalled("com.autonavi.minimap")) {
            showToast("请先安装百度或高德地图客户端");
            return;
        }
        // Convert Baidu (BD-09) coordinates to the GCJ-02 system used by Amap
        double x = lng - 0.0065;
        // Example: lng 116.4135 and lat 39.9100 give x 116.407 and y 39.904. The small sin and cos
        // terms, with angles scaled by 3000/180, then shift the final point only slightly from
        // those values.
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double gg_lat = Math.sin(theta) * z;
        double gg_lng = Math.cos(theta) * z;

        StringBuffer stringBuffer = new StringBuffer()
                .append("androidamap://route?sourceApplication=").append("amap")
                .append("&dlat=").append(gg_lat)
                .append("&dlon=").append(gg_lng)
                .append("&dname=").append(Uri.encode(address))
                .append("&dev=").append(0)
                .append("&t=").append(0);
        // setPackage restricts the intent to the com.autonavi.minimap app, so no other handler is
        // chosen.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * Scans the name of every installed package; a null list counts as not installed.
     */
    private boolean isInstalled(String packageName) {
        PackageManager packageManager = getActivity().getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        if (packageInfoList != null) {
            for (PackageInfo packageInfo : packageInfoList) {
                if (packageInfo.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

}
