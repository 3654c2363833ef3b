/*
 * Shows the details of one sign-up, identified by the "id" extra, and lets the user share it or
 * confirm it depending on the "type" extra. onCreate binds the views, picks which action button to
 * reveal and starts the details request; that request's success callback fills the views through
 * initData. Sharing opens a popup over the dimmed window and restores full opacity when the popup
 * closes. Confirming posts the token and the same id, then shows the server's message and closes
 * the screen.
 */
package com.cd.fatsc.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.SignUpDetailsData;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.adapter.ImageGridAdapter;
import com.cd.fatsc.ui.view.SharePopWindow;
import com.cd.fatsc.utils.Constant;

import okhttp3.MultipartBody;

public class SignUpInfoActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    ImageView headIv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_sex)
    TextView sexTv;
    @BindView(R.id.tv_intro)
    TextView introTv;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.tv_share)
    TextView shareTv;
    @BindView(R.id.tv_confirm_sign)
    TextView confirmSignTv;

    /**
     * Set in onCreate before any request is made; every network call in this activity goes through
     * it.
     */
    private IBaseApi iBaseApi;
    private int id;
    private int type;
    private int vote_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_info);
        ButterKnife.bind(this);
        initBar();
        iBaseApi = initApi(IBaseApi.class);
        // A missing extra reads as 0 for both id and type.
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        // Only type 1 reveals the share button and only type 2 reveals the confirm button. Any
        // other value leaves both as the layout sets them.
        if (type == 1){
            shareTv.setVisibility(View.VISIBLE);
        }else if (type == 2){
            confirmSignTv.setVisibility(View.VISIBLE);
        }
        getDetails();
    }

    private void getDetails(){
        addObserver(iBaseApi.signUpDetails(Constant.token, id), new NetworkObserver<ApiResult<SignUpDetailsData>>() {
            @Override
            public void onSuccess(ApiResult<SignUpDetailsData> result) {
                initData(result.getData());
            }
        });
    }

    private void initData(SignUpDetailsData data){
        // If the head image fails to load, the default head icon is shown instead.
        Glide.with(this).load(data.getHeadimg()).apply(new RequestOptions().error(R.mipmap.ic_role_man_head)).into(headIv);
        nameTv.setText(data.getNickname());
        // The sex and intro sent with the sign-up; sex 1 is male and 2 female.
        sexTv.setText(data.getSex() == 1 ? "男" : "女");
        introTv.setText(data.getDesc());
        // The count is stored in a field and shown in front of the vote label, so 12 votes puts 12
        // at the start of the share button's text.
        vote_num = data.getVote_num();
        shareTv.setText(vote_num + " 票 • 为TA拉票");
        gridView.setAdapter(new ImageGridAdapter(this, data.getUrl()));
    }

    @OnClick(R.id.tv_share)
    public void share(){
        showSharePopWindow();
    }

    public void showSharePopWindow() {
        setAlpha(0.6f);
        // The share link is the vote URL with the id appended, so an id of 42 adds "42" to the end
        // of the URL.
        SharePopWindow sharePopWindow = new SharePopWindow(this, Constant.share_vote_url + id, "请给TA投一票吧！");
        sharePopWindow.showAtLocation(findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);

        // The dismiss listener sets alpha back to 1, undoing the 0.6 set above.
        sharePopWindow.setOnDismissListener(new backgroundAlphaPopDismissListener());
    }

    class backgroundAlphaPopDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setAlpha(1f);
        }
    }

    //设置activity的透明度
    private void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        // FLAG_DIM_BEHIND is added on every call, including the call that restores alpha to 1.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.tv_confirm_sign)
    public void confirmSign(){
        // The confirmation is a multipart form with the fields token and apply_id. apply_id is the
        // id this screen was opened with.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", Constant.token)
                .addFormDataPart("apply_id", String.valueOf(id))
                ;
        // On success the server's message is shown and the activity finishes, which returns to the
        // screen that opened it.
        addObserver(iBaseApi.confirmSign(builder.build()), new NetworkObserver(false) {
            @Override
            public void onSuccess(ApiResult result) {
                showToast(result.getMsg());
                finish();
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void back(){
        finish();
    }

}
