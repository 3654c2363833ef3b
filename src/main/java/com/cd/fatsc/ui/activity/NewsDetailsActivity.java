/*
 * Shows one news item as a web page together with zan, share and comment controls. onCreate reads
 * the "id" extra and fetches the item through IBaseApi.newsInfo. setData then fills the counters,
 * zan state and title, and initWeb loads the item's web URL into the WebView last. Comments live
 * in a VideoCommentPopWindow: opening it fetches page 1 and builds a new popup, while later page
 * loads, posts and praises refresh that same popup through notifyData. The id, title, commentPage
 * and parise_num fields carry state between these network callbacks, and setAlpha dims the window
 * while a popup is shown.
 */
package com.cd.fatsc.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import okhttp3.MultipartBody;

public class NewsDetailsActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.iv_zan)
    ImageView zanIv;
    @BindView(R.id.tv_comment_num)
    TextView commentNumTv;
    @BindView(R.id.tv_zan_num)
    TextView zanNumTv;
    private IBaseApi iBaseApi;
    /**
     * News item id taken from the "id" intent extra, 0 when the extra is missing; it is sent with
     * every news, zan and comment request and is appended to the share URL.
     */
    private int id;

    /**
     * Starts empty and is filled by setData, so a share opened before the details arrive carries
     * an empty title.
     */
    private String title = "";
    /**
     * Page number requested by getCommentList; it is reset to 1 before the popup opens and after
     * each post or praise, and set from the popup's loadMore callback.
     */
    private int commentPage = 1;
    /**
     * Created by showCommentPopWindow; getCommentList(true) dereferences it, and that path is
     * reached only from callbacks of a popup that already exists.
     */
    private VideoCommentPopWindow commentPopWindow;
    /**
     * Local copy of the zan count, adjusted by zanOrCancel after each successful toggle rather
     * than refetched from the server.
     */
    private int parise_num;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        ButterKnife.bind(this);
        initBar();
        iBaseApi = initApi(IBaseApi.class);
        id = getIntent().getIntExtra("id", 0);
        getDetails();
    }

    private void getDetails() {
        addObserver(iBaseApi.newsInfo(Constant.token, id), new NetworkObserver<ApiResult<NewsDetails>>() {
            @Override
            public void onSuccess(ApiResult<NewsDetails> data) {
                setData(data.getData());
            }
        });
    }

    /**
     * Runs on the details response. The zan icon and the count text share one selected state,
     * which is set only when getIs_parise() is 1; the WebView is configured and loaded last.
     */
    private void setData(NewsDetails details) {
        title = details.getTitle();
        commentNumTv.setText(details.getComment_num()+"");
        parise_num = details.getParise_num();
        zanNumTv.setText(parise_num+"");
        if (details.getIs_parise()==1){
            zanIv.setSelected(true);
            zanNumTv.setSelected(true);
        }else {
            zanIv.setSelected(false);
            zanNumTv.setSelected(false);
        }
        initWeb(details.getWeb_url());
    }

    @OnClick({R.id.rl_zan,R.id.rl_share,R.id.tv_comment,R.id.rl_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_zan:
                zanOrCancel();
                break;
            case R.id.rl_share:
                showSharePopWindow();
                break;
            case R.id.tv_comment:
            case R.id.rl_comment:
                // Opening the list always starts from page 1 and builds a fresh popup (isOpen
                // false).
                commentPage = 1;
                getCommentList(false);
                break;
        }
    }

    /**
     * The request carries no desired state; on success the UI flips based on the icon's current
     * selection. Example: selected with 5 becomes unselected with 4, and unselected with 5 becomes
     * selected with 6; the count never drops below 0.
     */
    private void zanOrCancel() {
        addObserver(iBaseApi.newsZan(Constant.token, id),new NetworkObserver(false) {
            @Override
            public void onSuccess(ApiResult data) {
                if (zanIv.isSelected()){
                    zanIv.setSelected(false);
                    zanNumTv.setSelected(false);
                    if (parise_num>0){
                        parise_num--;
                    }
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
     * isOpen chooses the target: false creates and shows a new popup with the list, while true
     * pushes the list and commentPage into the popup already on screen.
     */
    private void getCommentList(boolean isOpen){
        addObserver(iBaseApi.commentList(Constant.token,id,1,commentPage),new NetworkObserver<ApiResult<VideoCommentData>>() {
            @Override
            public void onSuccess(ApiResult<VideoCommentData> data) {
                if (isOpen){
                    commentPopWindow.notifyData(data.getData().getList(),commentPage);
                }else {
                    showCommentPopWindow(data.getData().getList());
                }
            }
        });
    }

    /**
     * Dims the window, anchors the popup at the bottom of the root layout and wires its callbacks;
     * dismissing it restores full alpha.
     */
    private void showCommentPopWindow(List<VideoCommentData.ListBean> data) {
        setAlpha(0.6f);
        commentPopWindow = new VideoCommentPopWindow(this, data);
        commentPopWindow.showAtLocation(findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
        commentPopWindow.setOnCommentListener(new VideoCommentPopWindow.OnCommentListener() {
            @Override
            public void comment(String content, int reply_id) {
                // Without a token the user is sent to LoginActivity and the comment text is not
                // posted.
                if (Constant.token.isEmpty()){
                    startActivity(new Intent(NewsDetailsActivity.this,LoginActivity.class));
                }else {
                    toComment(content,reply_id);
                }
            }

            @Override
            public void commentPraise(int id) {
                if (Constant.token.isEmpty()){
                    startActivity(new Intent(NewsDetailsActivity.this,LoginActivity.class));
                }else {
                    commentZan(id);
                }

            }

            @Override
            public void loadMore(int page) {
                // The popup supplies the page it wants; storing it here lets notifyData receive
                // the same page number.
                commentPage = page;
                getCommentList(true);
            }
        });
        commentPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });
    }

    /**
     * The parameter shadows the news id field and holds the praised comment's id. After success
     * the list is reloaded from page 1 into the open popup.
     */
    private void commentZan(int id) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", Constant.token)
                .addFormDataPart("id", String.valueOf(id));
        addObserver(iBaseApi.commentZan(builder.build()),new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult data) {
                showToast(data.getMsg());
                commentPage = 1;
                getCommentList(true);
            }
        });
    }

    /**
     * Posts a comment on this news item, sending the news id in the video_id field with type 1;
     * reply_id comes from the popup. On success the server message is shown and page 1 is reloaded
     * into the open popup.
     */
    private void toComment(String content, int reply_id) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", Constant.token)
                .addFormDataPart("content", content)
                .addFormDataPart("video_id", String.valueOf(id))
                .addFormDataPart("type", String.valueOf(1))
                .addFormDataPart("reply_id", String.valueOf(reply_id));
        addObserver(iBaseApi.comment(builder.build()),new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult data) {
                showToast(data.getMsg());
                commentPage = 1;
                getCommentList(true);
            }
        });
    }

    public void showSharePopWindow() {
        setAlpha(0.6f);
        // The share link is share_news_url with the news id appended.
        SharePopWindow sharePopWindow = new SharePopWindow(this,Constant.share_news_url+ id,title);
        sharePopWindow.showAtLocation(findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
        sharePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window. Callers pass 0.6 when a popup opens and 1 when
     * it is dismissed; FLAG_DIM_BEHIND is added on every call and never cleared.
     */
    private void setAlpha(float v) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = v; // 0.0~1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Enables JavaScript and DOM storage, and turns on wide viewport plus overview mode so the
     * page is scaled to the screen width before it loads.
     */
    private void initWeb(String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new MyWebViewClient());
        // TEXT_AUTOSIZING is only available from KITKAT on; older versions fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //让WebView根据页面自适应
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webView.loadUrl(url);
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    /**
     * Keeps link navigation inside this WebView; the page start, page finish and SSL hooks only
     * defer to WebViewClient.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true stops the system from handing the link to
            // another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // default handling cancels the load on certificate errors
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

}
