/*
 * Shows one applicant's profile with their images, and lets the user accept or reject the
 * application. The record is fetched once in onCreate using the intent "id". confirm and refuse
 * post the decision with the user's token and then refetch, so the bottom action bar updates to
 * match the new status.
 */
package com.cd.fatsc.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.MyQunYanDetailsData;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.adapter.ImageGridAdapter;
import com.cd.fatsc.utils.Constant;

public class QunYanDetailsActivity extends BaseActivity {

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
    @BindView(R.id.ll_bottom)
    LinearLayout bottomLl;

    private IBaseApi iBaseApi;

    /**
     * Applicant id from the intent; it is 0 when the extra is absent, and the same id is used by
     * the fetch and both decisions.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qunyan_details);
        ButterKnife.bind(this);
        initBar();

        iBaseApi = initApi(IBaseApi.class);

        id = getIntent().getIntExtra("id", 0);

        getDetails();
    }

    private void getDetails() {
        addObserver(iBaseApi.myQunYanDetails(id), new NetworkObserver<ApiResult<MyQunYanDetailsData>>() {
            @Override
            public void onSuccess(ApiResult<MyQunYanDetailsData> result) {
                initData(result.getData());
            }
        });
    }

    private void initData(MyQunYanDetailsData data) {
        Glide.with(this).load(data.getHeadimg()).into(headIv);
        nameTv.setText(data.getNickname());
        // Only sex 1 gets the male label; any other value, including 0, shows the female label.
        if (data.getSex() == 1) {
            sexTv.setText("（男）");
        } else {
            sexTv.setText("（女）");
        }
        gridView.setAdapter(new ImageGridAdapter(this, data.getImages_path()));
        // Only status 1 hides the accept/reject bar; 0 and every other value keep it visible.
        if (data.getStatus() == 0) {
            bottomLl.setVisibility(View.VISIBLE);
        } else if (data.getStatus() == 1) {
            bottomLl.setVisibility(View.GONE);
        } else {
            bottomLl.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        // After the server's message is shown, the record is refetched so a status change hides
        // the bar.
        addObserver(iBaseApi.recruitPass(Constant.token, id), new NetworkObserver<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result) {
                showToast(result.getMsg());
                getDetails();
            }
        });
    }

    @OnClick(R.id.tv_refuse)
    public void refuse() {
        addObserver(iBaseApi.recruitNoPass(Constant.token, id), new NetworkObserver<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result) {
                showToast(result.getMsg());
                getDetails();
            }
        });
    }
}
