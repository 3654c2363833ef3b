/*
 * Shows one recruitment entry fetched by the "id" intent extra. onCreate binds the views and
 * requests the details, and the success callback setData fills the header, picks the sign-up and
 * status labels from the numeric status, and for type_id 1 fills a role list and a horizontal top
 * list. onResume reloads the cached user whenever the token is non-empty, so the signUp click
 * handler reads the current member level and auth status from SharedPreferencesHelp. setData also
 * stores call_id plus the first child's call_actor_id and money, which signUp later forwards to
 * SignUpActivity.
 */
package com.cd.fatsc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.RoleDetailsData;
import com.cd.fatsc.network.bean.UserBean;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.activity.user.IdentActivity;
import com.cd.fatsc.ui.adapter.RenqiRvAdapter;
import com.cd.fatsc.ui.adapter.RoleRvAdapter;
import com.cd.fatsc.ui.adapter.RuleRvAdapter;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.SharedPreferencesHelp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:  招募详情
 **/
public class RecruitDetailsActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these view fields, and they stay null until that call.
     */
    @BindView(R.id.recycler_view_rule)
    RecyclerView recyclerViewRule;
    @BindView(R.id.recycler_view_role)
    RecyclerView recyclerViewRole;
    @BindView(R.id.tv_rule)
    TextView ruleTv;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_type)
    TextView typeTv;
    @BindView(R.id.tv_address)
    TextView addressTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_role_num)
    TextView roleNumTv;
    @BindView(R.id.tv_num)
    TextView numTv;
    @BindView(R.id.ll_role)
    LinearLayout roleLl;
    @BindView(R.id.tv_sign_up)
    TextView signUpTv;
    @BindView(R.id.text1)
    TextView textView1;
    @BindView(R.id.text2)
    TextView textView2;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.tv_status)
    TextView statusTv;
    @BindView(R.id.recycler_view_renqi)
    RecyclerView recyclerViewRenqi;

    /**
     * Entry id from the intent; it defaults to 0 when the extra is absent, and that 0 is still
     * sent to roleDetails.
     */
    private int id;
    private IBaseApi iBaseApi;
    /**
     * call_id, call_actor_id and money are set by setData and read by signUp; before the details
     * arrive they hold 0, 0 and null.
     */
    private int call_id;
    private int call_actor_id;
    private String money;
    /**
     * Last status received; setRoleRvAdapter passes it to RoleRvAdapter, so it must be assigned
     * before that call, as setData does.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit_details);
        // Binding must come before getDetails so that setData writes to bound views.
        ButterKnife.bind(this);
        initBar();
        // getDetails and getUserInfo both use iBaseApi, so it is created here; onCreate runs
        // before onResume, so the order holds.
        iBaseApi = initApi(IBaseApi.class);
        id = getIntent().getIntExtra("id", 0);
        getDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after LoginActivity or IdentActivity,
        // so signUp sees fresh user data.
        if (!Constant.token.isEmpty()) {
            getUserInfo();
        }
    }

    private void getUserInfo() {
        addObserver(iBaseApi.userInfo(Constant.token),
            new NetworkObserver<ApiResult<UserBean>>(false) {
                @Override
                public void onSuccess(ApiResult<UserBean> result) {
                    // Overwrites the cached user that signUp reads member_level and auth_status
                    // from.
                    SharedPreferencesHelp.getInstance(RecruitDetailsActivity.this).putUser(result.getData());
                }
            });
    }

    private void getDetails() {
        addObserver(iBaseApi.roleDetails(id), new NetworkObserver<ApiResult<RoleDetailsData>>() {
            @Override
            public void onSuccess(ApiResult<RoleDetailsData> result) {
                setData(result.getData());
            }
        });
    }

    private void setData(RoleDetailsData roleDetailsData) {
        call_id = roleDetailsData.getCall_id();
        // Only the first child supplies call_actor_id and money; with an empty list the fields
        // keep their previous values.
        if (roleDetailsData.getChild().size() > 0) {
            call_actor_id = roleDetailsData.getChild().get(0).getCall_actor_id();
            money = roleDetailsData.getChild().get(0).getMoney();
        }
        Glide.with(this).load(roleDetailsData.getImage())
            .into(imageView);
        nameTv.setText(roleDetailsData.getTitle());
        typeTv.setText(roleDetailsData.getLabel());
        addressTv.setText(roleDetailsData.getAddress());
        timeTv.setText(roleDetailsData.getStart_time() + " ~ " + roleDetailsData.getEnd_time());
        ruleTv.setText(roleDetailsData.getRule_content());
        status = roleDetailsData.getStatus();
        // Statuses 1 to 5 each set both labels; any other value leaves them unchanged. Statuses 1,
        // 2 and 3 keep the shape_bg_button background, while 4 and 5 switch the button to the gray
        // shape_bg_gray_b7.
        if (status == 1) {
            signUpTv.setBackgroundResource(R.drawable.shape_bg_button);
            signUpTv.setText("报名");
            statusTv.setBackgroundResource(R.mipmap.bg_zhaomu);
            statusTv.setText("报名中");
        } else if (status == 2) {
            signUpTv.setBackgroundResource(R.drawable.shape_bg_button);
            signUpTv.setText("面试中");
            statusTv.setBackgroundResource(R.mipmap.bg_lapiao);
            statusTv.setText("面试中");
        } else if (roleDetailsData.getStatus() == 3) {
            signUpTv.setBackgroundResource(R.drawable.shape_bg_button);
            signUpTv.setText("报名");
            statusTv.setBackgroundResource(R.mipmap.bg_lapiao);
            statusTv.setText("拉票中");
        } else if (roleDetailsData.getStatus() == 4) {
            signUpTv.setBackgroundResource(R.drawable.shape_bg_gray_b7);
            signUpTv.setText("已结束");
            statusTv.setBackgroundResource(R.mipmap.bg_end);
            statusTv.setText("已结束");
        } else if (roleDetailsData.getStatus() == 5) {
            signUpTv.setBackgroundResource(R.drawable.shape_bg_gray_b7);
            signUpTv.setText("报名结束");
            statusTv.setBackgroundResource(R.mipmap.bg_end);
            statusTv.setText("报名结束");
        }
        // For type_id 1 the sign-up button is hidden whatever the status, and the role counts and
        // role list are shown.
        if (roleDetailsData.getType_id() == 1) {
            line.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.VISIBLE);
            roleNumTv.setVisibility(View.VISIBLE);
            roleLl.setVisibility(View.VISIBLE);
            signUpTv.setVisibility(View.GONE);
            // Concatenating with "" turns the int into text, because setText with a bare int would
            // treat it as a resource id.
            roleNumTv.setText("" + roleDetailsData.getCount());
            numTv.setText("" + roleDetailsData.getRole_count());
            setRoleRvAdapter(roleDetailsData.getChild());
            // The top list is only bound when non-empty; otherwise recyclerViewRenqi gets no
            // adapter.
            if (roleDetailsData.getTop().size() > 0) {
                setRenqiRvAdapter(roleDetailsData.getTop());
            }
        } else {
            // Outside type_id 1 the button shows only while status is 1, and numTv shows the pay
            // per person per day, e.g. an extra_actor_money of 200 gives "200元/人/天".
            if (status == 1) {
                signUpTv.setVisibility(View.VISIBLE);
            } else {
                signUpTv.setVisibility(View.GONE);
            }
            roleLl.setVisibility(View.GONE);
            textView1.setText("酬劳");
            numTv.setText(roleDetailsData.getExtra_actor_money() + "元/人/天");
        }
    }

    /**
     * Each call builds a new layout manager and adapter, replacing any previous ones.
     */
    private void setRoleRvAdapter(List<RoleDetailsData.ChildBean> child) {
        recyclerViewRole.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewRole.setAdapter(new RoleRvAdapter(this, R.layout.item_rv_role, child, status));
    }

    private void setRenqiRvAdapter(List<RoleDetailsData.TopBean> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置布局管理器
        recyclerViewRenqi.setLayoutManager(layoutManager);
        RenqiRvAdapter adapter = new RenqiRvAdapter(this, R.layout.item_rv_renqi, list);
        recyclerViewRenqi.setAdapter(adapter);
        // Tapping a top entry opens SignUpInfoActivity with that entry's apply_id as "id";
        // position indexes the same list handed to the adapter.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(RecruitDetailsActivity.this, SignUpInfoActivity.class);
                intent.putExtra("id", list.get(position).getApply_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    /**
     * signUp checks in this order. An empty token opens LoginActivity. auth_status 1 with
     * member_level 1 opens SignUpActivity with the stored fields and type 1. auth_status 1 with
     * another level shows a toast and opens IdentActivity. auth_status 0 only shows a toast. Any
     * other auth_status shows a toast and opens IdentActivity.
     */
    @OnClick(R.id.tv_sign_up)
    public void signUp() {
        if (Constant.token.isEmpty()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Both values come from the user that getUserInfo cached; they are read from
        // SharedPreferencesHelp on each click.
        int member_level = SharedPreferencesHelp.getInstance(this).getUser().getMember_level();
        int auth_status = SharedPreferencesHelp.getInstance(this).getUser().getAuth_status();
        if (auth_status == 1) {
            if (member_level == 1) {
                Intent intent = new Intent(this, SignUpActivity.class);
                intent.putExtra("call_id", call_id);
                intent.putExtra("call_actor_id", call_actor_id);
                intent.putExtra("money", money);
                intent.putExtra("type", 1);
                startActivity(intent);
            } else {
                showToast("只有群演才能报名哦...");
                startActivity(new Intent(this, IdentActivity.class));
            }
        } else if (auth_status == 0) {
            showToast("实名认证审核中...");
        } else {
            Toast.makeText(this, "请先实名认证", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, IdentActivity.class));
        }
    }

    /**
     * Fills the rule list with four empty strings, so RuleRvAdapter receives four rows.
     */
    private void setRuleRvAdapter() {
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        recyclerViewRule.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewRule.setAdapter(new RuleRvAdapter(this, R.layout.item_rv_rule, list));
    }

    /**
     * Closes this screen and returns to the previous activity.
     */
    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
