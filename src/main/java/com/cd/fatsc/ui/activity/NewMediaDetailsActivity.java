/*
 * Loads one creator's details by the "id" extra and shows the head image, name, description and a
 * two-column grid of images. onCreate() reads the id and calls getDetails(). Its success callback
 * passes the response data to setData(), which fills the views and builds the grid adapter.
 */
package com.cd.fatsc.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.NewPersonBean;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.adapter.NewPersonMediaImageRvAdapter;

public class NewMediaDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_head)
    ImageView headIv;
    @BindView(R.id.tv_name)
    TextView nameTv;  // 姓名
    @BindView(R.id.tv_desc)
    TextView descTv;  // 简介
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private IBaseApi iBaseApi;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_media_details);
        ButterKnife.bind(this);
        // iBaseApi must be set before getDetails() below uses it.
        iBaseApi = initApi(IBaseApi.class);
        initBar();
        // A missing "id" extra yields 0, which is sent in the request as is.
        id = getIntent().getIntExtra("id", 0);
        getDetails();
    }

    // 获取自媒体达人详情
    private void getDetails() {
        addObserver(iBaseApi.newPersonDetails(id), new NetworkObserver<ApiResult<NewPersonBean>>() {
            @Override
            public void onSuccess(ApiResult<NewPersonBean> result) {
                setData(result.getData());
            }
        });
    }

    // 设置数据
    private void setData(NewPersonBean bean) {
        // If the head image fails to load, Glide shows the default head image instead.
        Glide.with(this)
                .load(bean.getHeadimg())
                .apply(new RequestOptions().error(R.mipmap.ic_role_man_head))
                .into(headIv);  // 达人头像
        nameTv.setText(bean.getAuth_card_name());  // 达人姓名
        descTv.setText(bean.getDesc());  // 达人简介
        // The layout manager and adapter are set only when data arrives, so the grid stays empty
        // until then.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new NewPersonMediaImageRvAdapter(NewMediaDetailsActivity.this,
                R.layout.item_rv_new_media_person, bean.getImage()));
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
