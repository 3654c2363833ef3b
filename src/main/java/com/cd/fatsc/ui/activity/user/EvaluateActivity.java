/*
 * Collects a score and written comment for an order passed in as the "data" extra. There is one
 * for each item in its goods list, one for the service company and one for the service staff.
 * onCreate reads the order and initData fills the item list and the two headers. confirm then
 * checks every part for a non-zero score and non-empty text and wraps each in an EvaluateBean. It
 * turns them into JSON with Gson and posts them as multipart form fields, closing the screen on
 * success. Item scores and comments are read back from the same goods objects handed to
 * EvaluateRvAdapter.
 */
package com.cd.fatsc.ui.activity.user;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.OrderDetails;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.adapter.EvaluateRvAdapter;
import com.cd.fatsc.utils.Constant;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

import okhttp3.MultipartBody;

/**
 * 评价页面
 */
public class EvaluateActivity extends BaseActivity {

    @BindView(R.id.ll_bar)
    LinearLayout barLl;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    // 服务机构
    @BindView(R.id.iv_head_company)
    ImageView companyHeadIv;
    @BindView(R.id.tv_service_company)
    TextView serviceCompanyTv;
    @BindView(R.id.rating_bar_company)
    RatingBar ratingBarCompany;
    @BindView(R.id.edit_company)
    EditText companyEdit;
    // 服务人员
    @BindView(R.id.iv_head_staff)
    ImageView staffHeadIv;
    @BindView(R.id.tv_service_staff)
    TextView serviceStaffTv;
    @BindView(R.id.rating_bar_staff)
    RatingBar ratingBarStaff;
    @BindView(R.id.edit_staff)
    EditText staffEdit;

    private IBaseApi iBaseApi;
    /**
     * Order from the "data" extra. It is used without a null check, so the screen needs the extra
     * to be present.
     */
    private OrderDetails data;

    private EvaluateRvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        // Top padding equal to the status bar height keeps the bar's contents below the status
        // bar.
        barLl.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        data = (OrderDetails)getIntent().getSerializableExtra("data");
        initData();
    }

    @OnClick(R.id.tv_confirm)
    public void confirm(){
        // 单项评论
        List<EvaluateBean> list = new ArrayList<>();
        // Stops at the first incomplete item, and the partly built list is then dropped.
        boolean complete = true;
        for (int i = 0;i<data.getOrder_goods().size(); i++){
            // A score of 0 counts as not rated.
            if( data.getOrder_goods().get(i).getScore() == 0 || data.getOrder_goods().get(i).getComment().isEmpty() ){ // 不完善
                complete = false;
                break;
            }else{
                EvaluateBean bean = new EvaluateBean();
                bean.setService_id(data.getOrder_goods().get(i).getSpot_id());
                bean.setScore(data.getOrder_goods().get(i).getScore());
                bean.setContent(data.getOrder_goods().get(i).getComment());
                list.add(bean);
            }
        }
        if( !complete ){
            showToast("请对景点评分、填写你的评语");
            return;
        }
        // getRating returns a float, so the cast truncates: 3.5 becomes 3, and any rating below 1
        // becomes 0 and is rejected.
        int companyScore = (int)ratingBarCompany.getRating();
        String companyContent = companyEdit.getText().toString();
        // Checks run in order: items, then company, then staff. The first failure shows its own
        // message and nothing is sent.
        if( companyScore == 0 || companyContent.isEmpty() ){
            showToast("请对服务机构评分、填写你的评语");
            return;
        }
        EvaluateBean companyBean = new EvaluateBean();
        companyBean.setService_id(data.getService_company_id());
        companyBean.setScore(companyScore);
        companyBean.setContent(companyContent);
        int staffScore = (int)ratingBarStaff.getRating();
        String staffContent = staffEdit.getText().toString();
        if( staffScore == 0 || staffContent.isEmpty() ){
            showToast("请对服务人员评分、填写你的评语");
            return;
        }
        EvaluateBean staffBean = new EvaluateBean();
        staffBean.setService_id(data.getService_staff_id());
        staffBean.setScore(staffScore);
        staffBean.setContent(staffContent);

        // spot becomes a JSON array of objects with service_id, score and content keys, while
        // company and staff are single objects of the same shape.
        String spot = new Gson().toJson(list);
        String company = new Gson().toJson(companyBean);
        String staff = new Gson().toJson(staffBean);
        // The token and order id go as plain form fields next to the three JSON strings.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", Constant.token)
                .addFormDataPart("order_id", String.valueOf(data.getOrder_id()))
                .addFormDataPart("spot", spot)
                .addFormDataPart("company", company)
                .addFormDataPart("staff", staff);
        addObserver(iBaseApi.orderEvaluate(builder.build()), new NetworkObserver<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result) {
                showToast(result.getMsg());
                // The screen closes only after a successful response.
                finish();
            }
        });
    }

    private void initData(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same goods list that confirm later reads scores and comments from.
        adapter = new EvaluateRvAdapter(this, R.layout.item_rv_evaluate, data.getOrder_goods());
        recyclerView.setAdapter(adapter);

        // The error images are shown when a head image fails to load.
        Glide.with(this).load(data.getService_company_headimg()).apply(new RequestOptions().error(R.mipmap.image_default)).into(companyHeadIv);
        serviceCompanyTv.setText(data.getService_company_name());
        Glide.with(this).load(data.getService_staff_headimg()).apply(new RequestOptions().error(R.mipmap.ic_role_man_head)).into(staffHeadIv);
        serviceStaffTv.setText(data.getService_staff_name());
    }

    @OnClick(R.id.rl_back)
    public void back(){
        finish();
    }

    /**
     * Gson takes the JSON keys from these field names, so renaming a field changes the data posted
     * to the server.
     */
    private class EvaluateBean {
        private int service_id; // 服务机构id 或 服务人员ID 或 景点 spot_id
        private int score; // 分数
        private String content; // 评语

        public int getService_id() {
            return service_id;
        }

        public void setService_id(int service_id) {
            this.service_id = service_id;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
