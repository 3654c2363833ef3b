/*
 * Shows a news item as a swipeable gallery of images with its title, an expandable intro, and the
 * same zan, share and comment controls as the web-based details screen. onCreate reads the "id"
 * extra and fetches the item with IBaseApi.newsInfo. setData then fills the text, builds one
 * PhotoFragment per thumb URL in the ViewPager and sets the zan state. Comments follow the same
 * flow: opening the list fetches page 1 into a new VideoCommentPopWindow, and later page loads,
 * posts and praises refresh that popup. The id, title, commentPage and parise_num fields carry
 * state between callbacks, and setAlpha dims the window while a popup is up.
 */
package com.cd.fatsc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.NewsDetails;
import com.cd.fatsc.network.bean.VideoCommentData;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.fragment.PhotoFragment;
import com.cd.fatsc.ui.view.SharePopWindow;
import com.cd.fatsc.ui.view.VideoCommentPopWindow;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

import okhttp3.MultipartBody;

public class NewsImageActivity extends BaseActivity {

    @BindView(R.id.ll_bar)
    LinearLayout barLl;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_content)
    TextView contentTv;
    /**
     * Second intro view that replaces contentTv when the intro is expanded; it is made scrollable
     * in onCreate.
     */
    @BindView(R.id.tv_content2)
    TextView contentTv2;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_num)
    TextView numTv;
    @BindView(R.id.iv_zan)
    ImageView zanIv;
    @BindView(R.id.tv_comment_num)
    TextView commentNumTv;
    @BindView(R.id.tv_zan_num)
    TextView zanNumTv;
    @BindView(R.id.tv_zhankai)
    TextView zhankaiTv;
    private IBaseApi iBaseApi;
    /**
     * News item id from the "id" intent extra, 0 when the extra is missing; it is used for every
     * request and in the share URL.
     */
    private int id;

    private String title = "";
    private int commentPage = 1;
    private VideoCommentPopWindow commentPopWindow;
    private int parise_num;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_image);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        // Pads the top bar by the status bar height so its content sits below the status bar.
        barLl.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        id = getIntent().getIntExtra("id", 0);
        // Lets the expanded intro scroll when it is taller than its view.
        contentTv2.setMovementMethod(ScrollingMovementMethod.getInstance());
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

    private void setData(NewsDetails details) {
        title = details.getTitle();
        titleTv.setText(title);
        // An empty intro hides the collapsed view and leaves contentTv2 without text.
        if (details.getIntro().isEmpty()) {
            contentTv.setVisibility(View.GONE);
        }else {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(details.getIntro());
            contentTv2.setText(details.getIntro());
        }
        // The counter starts at the first image, e.g. "1/4" for four thumbs.
        numTv.setText("1/" + details.getThumb().size());
        initPager(details.getThumb());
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
    }

    /**
     * Builds one PhotoFragment per image URL, in list order.
     */
    private void initPager(List<String> data) {
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(PhotoFragment.newInstance(data.get(i)));
        }
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), list));
        // Keeps every page alive off screen: with 5 images the limit is 4, so swiping never
        // recreates a fragment.
        viewPager.setOffscreenPageLimit(data.size()-1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based: selecting index 2 of 5 images shows "3/5".
                numTv.setText((position + 1) + "/" + data.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.rl_zan,R.id.rl_share,R.id.tv_comment,R.id.rl_comment,R.id.tv_zhankai})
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
                commentPage = 1;
                getCommentList(false);
                break;
            case R.id.tv_zhankai:
                // Toggles on contentTv's visibility. When it is showing, the label becomes "收起"
                // and contentTv2 takes its place; otherwise the label returns to "展开" and
                // contentTv comes back.
                if (contentTv.getVisibility()==View.VISIBLE) {
                    zhankaiTv.setText("收起");
                    contentTv.setVisibility(View.GONE);
                    contentTv2.setVisibility(View.VISIBLE);
                }else {
                    zhankaiTv.setText("展开");
                    contentTv.setVisibility(View.VISIBLE);
                    contentTv2.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Flips the local zan state only after the request succeeds, based on the icon's current
     * selection. The count stays at 0 or above, e.g. selected with 1 becomes unselected with 0.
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
     * false builds a new popup from the fetched page, while true hands the list and commentPage to
     * the popup already shown via notifyData.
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
     * Dims the window to 0.6, shows the popup at the bottom of the root layout and restores alpha
     * 1 when it is dismissed.
     */
    private void showCommentPopWindow(List<VideoCommentData.ListBean> data) {
        setAlpha(0.6f);
        commentPopWindow = new VideoCommentPopWindow(this, data);
        commentPopWindow.showAtLocation(findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
        commentPopWindow.setOnCommentListener(new VideoCommentPopWindow.OnCommentListener() {
            @Override
            public void comment(String content, int reply_id) {
                // Comment and praise both need a token; without one LoginActivity is started and
                // the action is dropped.
                if (Constant.token.isEmpty()){
                    startActivity(new Intent(NewsImageActivity.this,LoginActivity.class));
                }else {
                    toComment(content,reply_id);
                }
            }

            @Override
            public void commentPraise(int id) {
                if (Constant.token.isEmpty()){
                    startActivity(new Intent(NewsImageActivity.this,LoginActivity.class));
                }else {
                    commentZan(id);
                }

            }

            @Override
            public void loadMore(int page) {
                // Stored before fetching so that notifyData gets the page the popup asked for.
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
     * Here id is the comment's id, not the news id field it shadows. On success the server message
     * is shown and page 1 is reloaded.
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
     * The news id travels in the video_id field with type 1, and reply_id comes from the popup. On
     * success page 1 is reloaded into the open popup.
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
        // Uses whatever title setData stored, which is empty until the details arrive.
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
     * Changes the alpha of the whole window rather than of a single view; FLAG_DIM_BEHIND is added
     * on every call.
     */
    private void setAlpha(float v) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = v; // 0.0~1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }


}
