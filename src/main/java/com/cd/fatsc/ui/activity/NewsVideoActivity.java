/*
 * Plays one news video and shows its praise and comment counts, with controls to praise, comment
 * and share. onCreate reads the video url and news id from the starting Intent, then fetches the
 * details and starts playback at once. The news id and Constant.token go into the requests, while
 * commentPage and parise_num are state shared by the click handlers and the network callbacks. The
 * first comment fetch opens a VideoCommentPopWindow; later pages, posted comments and comment
 * praises refresh that same window. The player is resumed, paused and released along with the
 * activity.
 */
package com.cd.fatsc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cd.dkplayer.player.VideoView;
import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.NewsDetails;
import com.cd.fatsc.network.bean.VideoCommentData;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.view.SharePopWindow;
import com.cd.fatsc.ui.view.VideoCommentPopWindow;
import com.cd.fatsc.utils.Constant;

import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

import okhttp3.MultipartBody;

public class NewsVideoActivity extends BaseActivity {

    @BindView(R.id.video_view) VideoView videoView;
    @BindView(R.id.ll_bar) LinearLayout barLl;
    @BindView(R.id.iv_zan) ImageView zanIv;
    @BindView(R.id.tv_zan_num) TextView zanNumTv;
    @BindView(R.id.tv_comment_num) TextView commentNumTv;

    /**
     * Created in onCreate by initApi; every request method depends on it being set first.
     */
    private IBaseApi iBaseApi;
    /**
     * Replaced in onCreate by the Intent's "url" extra, which is null if the caller did not put
     * one.
     */
    private String url = "";
    /**
     * News id from the Intent, 0 when the extra is absent; it is sent as the news id and as
     * video_id, and is appended to the share link.
     */
    private int id;
    /**
     * Filled from the details response and passed to the share popup, so it stays empty if sharing
     * opens before the details arrive.
     */
    private String title = "";
    /**
     * Created by showCommentPopWindow; getCommentList(true) writes into it.
     */
    private VideoCommentPopWindow commentPopWindow;
    /**
     * Page of comments to ask for next: 1 on opening and after a post or praise, and the popup's
     * page on loadMore.
     */
    private int commentPage = 1;
    /**
     * Local praise count, seeded from the details and changed by zanOrCancel without fetching
     * again.
     */
    private int parise_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_video);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        // Top padding equal to the status bar height keeps the bar's content below the status bar.
        barLl.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        url = getIntent().getStringExtra("url");
        id = getIntent().getIntExtra("id", 0);
        getDetails();
        startPlay();
    }

    private void getDetails() {
        addObserver(iBaseApi.newsInfo(Constant.token, id), new NetworkObserver<ApiResult<NewsDetails>>() {
            @Override
            public void onSuccess(ApiResult<NewsDetails> result) {
                setData(result.getData());
            }
        });
    }

    private void setData(NewsDetails result) {
        title = result.getTitle();
        // The int is concatenated into a String because setText with a bare int would treat it as
        // a resource id.
        commentNumTv.setText(result.getComment_num()+"");
        parise_num = result.getParise_num();
        zanNumTv.setText(parise_num+"");
        // Only 1 counts as praised; any other value shows the unselected state. Icon and count
        // share the selected flag so their state drawables agree.
        if (result.getIs_parise() == 1){
            zanIv.setSelected(true);
            zanNumTv.setSelected(true);
        }else {
            zanIv.setSelected(false);
            zanNumTv.setSelected(false);
        }
    }

    /**
     * One handler serves four views by switching on the clicked id; rl_back goes to back()
     * instead.
     */
    @OnClick({R.id.rl_zan, R.id.tv_comment, R.id.rl_comment, R.id.rl_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_zan:
                zanOrCancel();
                break;
            case R.id.tv_comment:
            case R.id.rl_comment:
                // Reset to the first page because this opens a new popup rather than loading more
                // into an open one.
                commentPage = 1;
                getCommentList(false);
                break;
            case R.id.rl_share:
                showSharePopWindow();
                break;
            default:
                break;
        }
    }

    private void zanOrCancel() {
        addObserver(iBaseApi.newsZan(Constant.token, id), new NetworkObserver<ApiResult>(false) {
            @Override
            public void onSuccess(ApiResult result) {
                // The local state flips only after the request succeeds, based on the icon's
                // current selected flag. For example, a count of 5 that is not selected becomes 6
                // and selected, and a second success returns it to 5.
                if (zanIv.isSelected()){
                    zanIv.setSelected(false);
                    zanNumTv.setSelected(false);
                    // The guard stops the count going below zero, so unpraising at 0 leaves 0.
                    if (parise_num > 0)parise_num--;
                }else {
                    zanIv.setSelected(true);
                    zanNumTv.setSelected(true);
                    parise_num++;
                }
                zanNumTv.setText(parise_num+"");
            }
        });
    }

    /**
     * With isOpen false a new popup is opened with the list; with true the list goes to the popup
     * already open, so commentPopWindow must exist by then. commentPage is 1 when the popup
     * opens and after a posted comment or praise; loadMore moves it on.
     */
    private void getCommentList(boolean isOpen) {
        addObserver(iBaseApi.commentList(Constant.token, id, 1, commentPage), new NetworkObserver<ApiResult<VideoCommentData>>() {
            @Override
            public void onSuccess(ApiResult<VideoCommentData> result) {
                // isOpen is captured from the call, so each reply goes where its own caller asked.
                if (isOpen){
                    commentPopWindow.notifyData(result.getData().getList(), commentPage);
                }else {
                    showCommentPopWindow(result.getData().getList());
                }
            }
        });
    }

    private void showCommentPopWindow(List<VideoCommentData.ListBean> list) {
        // The window dims to 0.6 while the popup is shown, and the dismiss listener below restores
        // 1.0.
        setAlpha(0.6f);
        // A new popup is built on each comment click, replacing the reference to any earlier one.
        commentPopWindow = new VideoCommentPopWindow(this, list);
        commentPopWindow.showAtLocation(this.findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
        commentPopWindow.setOnCommentListener(new VideoCommentPopWindow.OnCommentListener() {
            @Override
            public void comment(String con, int replyId) {
                // An empty token means nobody is logged in, so LoginActivity opens and no comment
                // is sent.
                if (Constant.token.isEmpty()){
                    startActivity(new Intent(NewsVideoActivity.this, LoginActivity.class));
                }else {
                    toComment(con, replyId);
                }
            }

            @Override
            public void commentPraise(int id) {
                if (Constant.token.isEmpty()){
                    startActivity(new Intent(NewsVideoActivity.this, LoginActivity.class));
                }else {
                    commentZan(id);
                }
            }

            @Override
            public void loadMore(int page) {
                // The popup supplies the page number; the activity stores it and fetches into the
                // open popup.
                commentPage = page;
                getCommentList(true);
            }
        });
        commentPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1.0f);
            }
        });
    }

    private void commentZan(int id) {
        // The form carries the token and the praised comment's id, which comes from the parameter
        // and not from the news id field.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", Constant.token)
                .addFormDataPart("id",String.valueOf(id));
        addObserver(iBaseApi.commentZan(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                showToast(result.getMsg());
                // The open popup is refreshed from the first page after the praise succeeds.
                commentPage = 1;
                getCommentList(true);
            }
        });
    }

    private void toComment(String con, int replyId) {
        // The form sends the text, this news id as video_id, a fixed type of 1 and the replyId
        // passed in by the popup.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", Constant.token)
                .addFormDataPart("content",con)
                .addFormDataPart("video_id",String.valueOf(id))
                .addFormDataPart("type",String.valueOf(1))
                .addFormDataPart("reply_id",String.valueOf(replyId));
        addObserver(iBaseApi.comment(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                showToast(result.getMsg());
                // commentPage returns to 1 so the refreshed list starts again from the first page.
                commentPage = 1;
                getCommentList(true);
            }
        });
    }

    /**
     * 分享
     */
    public void showSharePopWindow() {
        setAlpha(0.6f);
        // The share link is Constant.share_news_url with the news id appended, so id 42 gives that
        // prefix followed by "42".
        SharePopWindow popWindow = new SharePopWindow(this, Constant.share_news_url+id, title);
        popWindow.showAtLocation(this.findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1.0f);
            }
        });
    }

    private void setAlpha(float alpha) {
        // This sets the alpha of the activity's own window, so the page fades behind a popup. Each
        // popup's dismiss listener sets it back to 1.0.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    /**
     * 开始播放
     */
    private void startPlay() {
        // The url must be set before start; it is the value read from the Intent in onCreate.
        videoView.setUrl(url);
        videoView.start();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Playback follows the activity: it resumes with onResume and pauses in onPause below.
        videoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player once the activity is destroyed.
        videoView.release();
    }
}
