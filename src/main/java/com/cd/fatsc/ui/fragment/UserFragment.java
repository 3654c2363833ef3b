/*
 * Shows the user's profile and a set of entries. On each resume or show, it displays the user
 * stored in preferences, then fetches fresh data with the token, stores it and shows it. Without a
 * token it shows a login prompt instead. Every entry click opens LoginActivity when there is no
 * token, and otherwise the matching screen.
 */
package com.cd.fatsc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.UserBean;
import com.cd.fatsc.ui.BaseFragment;
import com.cd.fatsc.ui.activity.LoginActivity;
import com.cd.fatsc.ui.activity.user.DaiKanActivity;
import com.cd.fatsc.ui.activity.user.IdentActivity;
import com.cd.fatsc.ui.activity.user.InterviewSignActivity;
import com.cd.fatsc.ui.activity.user.MyShotActivity;
import com.cd.fatsc.ui.activity.user.MySingUpActivity;
import com.cd.fatsc.ui.activity.user.NewPersonActivity;
import com.cd.fatsc.ui.activity.user.OrderActivity;
import com.cd.fatsc.ui.activity.user.QunYanSignActivity;
import com.cd.fatsc.ui.activity.user.RewardActivity;
import com.cd.fatsc.ui.activity.user.SettingActivity;
import com.cd.fatsc.ui.activity.user.UserInfoActivity;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.SharedPreferencesHelp;

/**
 * 我的：用户信息和各个入口，未登录时入口先去登录
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {
    private ImageView headIv;
    private TextView nameTv;
    private TextView levelTv;
    private IBaseApi iBaseApi;

    public static UserFragment newInstance() {
        Bundle args = new Bundle();
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user, container, false);
        headIv = rootView.findViewById(R.id.iv_head);
        nameTv = rootView.findViewById(R.id.tv_name);
        levelTv = rootView.findViewById(R.id.tv_level);
        // Every id here gets this fragment as its listener; layout_head has no case of its own and
        // falls to the default branch.
        int[] entries = {R.id.layout_head, R.id.tv_setting, R.id.tv_ident, R.id.tv_my_shot, R.id.tv_my_sign_up,
                R.id.tv_interview, R.id.tv_reward, R.id.tv_order, R.id.tv_xiepai, R.id.tv_daikan,
                R.id.tv_new_person, R.id.tv_qunyan_sign};
        for (int id : entries) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        iBaseApi = initApi(IBaseApi.class);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    /**
     * Show and hide transactions do not trigger onResume, so the profile is refreshed here when
     * the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showUser();
        }
    }

    private void showUser() {
        // An empty token means logged out: the view is reset to the prompt and no request is made.
        if (Constant.token.isEmpty()) {
            nameTv.setText("点击登录");
            levelTv.setText("");
            headIv.setImageResource(R.mipmap.image_default);
            return;
        }
        // Stored data shows at once; setUser needs a non-null stored user while a token exists.
        setUser(SharedPreferencesHelp.getInstance(getContext()).getUser());
        // False keeps the loading dialog off for this refresh; the response also replaces the
        // stored user.
        addObserver(iBaseApi.userInfo(Constant.token), new NetworkObserver<ApiResult<UserBean>>(false) {
            @Override
            public void onSuccess(ApiResult<UserBean> result) {
                SharedPreferencesHelp.getInstance(getContext()).putUser(result.getData());
                setUser(result.getData());
            }
        });
    }

    private void setUser(UserBean user) {
        nameTv.setText(user.getNickname());
        levelTv.setText(user.getMember_level_name());
        // Bound to this fragment's lifecycle; a failed load shows the default image.
        Glide.with(this).load(user.getHeadimg()).apply(new RequestOptions().error(R.mipmap.image_default)).into(headIv);
    }

    @Override
    public void onClick(View view) {
        // Any entry, including the header, leads to login while the token is empty.
        if (Constant.token.isEmpty()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        Intent intent;
        // Each case only builds the intent; the single startActivity below launches it.
        switch (view.getId()) {
            case R.id.tv_setting:
                intent = new Intent(getContext(), SettingActivity.class);
                break;
            case R.id.tv_ident:
                intent = new Intent(getContext(), IdentActivity.class);
                break;
            case R.id.tv_my_shot:
                intent = new Intent(getContext(), MyShotActivity.class);
                break;
            case R.id.tv_my_sign_up:
                intent = new Intent(getContext(), MySingUpActivity.class);
                break;
            case R.id.tv_interview:
                intent = new Intent(getContext(), InterviewSignActivity.class);
                break;
            case R.id.tv_reward:
                intent = new Intent(getContext(), RewardActivity.class);
                break;
            case R.id.tv_order:
                intent = new Intent(getContext(), OrderActivity.class);
                break;
            // This entry and the next both open DaiKanActivity; the "type" extra of 1 or 2 tells
            // them apart.
            case R.id.tv_xiepai:
                intent = new Intent(getContext(), DaiKanActivity.class);
                intent.putExtra("type", 1);
                break;
            case R.id.tv_daikan:
                intent = new Intent(getContext(), DaiKanActivity.class);
                intent.putExtra("type", 2);
                break;
            case R.id.tv_new_person:
                intent = new Intent(getContext(), NewPersonActivity.class);
                break;
            case R.id.tv_qunyan_sign:
                intent = new Intent(getContext(), QunYanSignActivity.class);
                // Passes the id of the stored user, which must exist while a token is set.
                intent.putExtra("member_id", SharedPreferencesHelp.getInstance(getContext()).getUser().getId());
                break;
            // Reached by layout_head, so tapping the header opens UserInfoActivity.
            default:
                intent = new Intent(getContext(), UserInfoActivity.class);
                break;
        }
        startActivity(intent);
    }
}
