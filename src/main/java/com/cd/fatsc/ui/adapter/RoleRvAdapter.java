/*
 * Shows one row per role of a call. Each row has a head image chosen by sex, the role and post
 * text, the introduction, the sign-up count, and an action button whose label and visibility
 * depend on one status value that every row shares. Tapping the count always opens the sign-up
 * list. Tapping the button opens that list when the status is 3. For other statuses it runs a
 * sign-up gate: a logged-out user goes to login, a verified user goes to sign-up with the role's
 * details, a pending review shows a toast, and any other auth state goes to identity verification.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.RoleDetailsData;
import com.cd.fatsc.ui.activity.LoginActivity;
import com.cd.fatsc.ui.activity.SignUpActivity;
import com.cd.fatsc.ui.activity.SignUpListActivity;
import com.cd.fatsc.ui.activity.user.IdentActivity;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.SharedPreferencesHelp;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 角色
 */
public class RoleRvAdapter extends CommonAdapter<RoleDetailsData.ChildBean> {
    private Context context;
    /**
     * Set once in the constructor and never reassigned. Both convert and the click listeners read
     * it. Statuses 1 and 3 show the button; statuses 2, 4 and 5 hide it.
     */
    private int status;

    public RoleRvAdapter(Context context, int layoutId, List<RoleDetailsData.ChildBean> datas, int status) {
        super(context, layoutId, datas);
        this.context = context;
        this.status = status;
    }

    @Override
    protected void convert(ViewHolder holder, RoleDetailsData.ChildBean data, int position) {
        ImageView head = holder.getView(R.id.iv_head);
        // Any sex value other than 1, such as 0 or an unknown code, falls through to the woman
        // head image.
        if (data.getSex() == 1) {//1男
            Glide.with(context).load(R.mipmap.ic_role_man_head).into(head);
        } else {
            Glide.with(context).load(R.mipmap.ic_role_woman_head).into(head);
        }
        // Joins the role and the post with a full-width colon, so role "X" and post "Y" show as
        // "X：Y".
        holder.setText(R.id.tv_name, data.getActor_role() + "：" + data.getActor_post());
        holder.setText(R.id.tv_describe, data.getIntroduce());
        // Concatenating with an empty string turns the numeric count into the String that setText
        // takes.
        holder.setText(R.id.tv_sign_up_num, data.getCount() + "");
        // A status outside 1 to 5 matches no branch. The button then keeps whatever visibility and
        // label the layout or an earlier bind of this view left on it.
        if (status == 1) {
            holder.setVisible(R.id.tv_button, true);
            holder.setText(R.id.tv_button, "报名");
        } else if (status == 2) {
            holder.setVisible(R.id.tv_button, false);
        } else if (status == 3) {
            holder.setVisible(R.id.tv_button, true);
            holder.setText(R.id.tv_button, "为TA拉票");
        } else if (status == 4) {
            holder.setVisible(R.id.tv_button, false);
        } else if (status == 5) {
            holder.setVisible(R.id.tv_button, false);
        }
        // The listener is attached again on every bind, so it captures the data of the row now
        // shown rather than the row this view held before recycling.
        holder.setOnClickListener(R.id.tv_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 3) {
                    Intent intent = new Intent(context, SignUpListActivity.class);
                    intent.putExtra("call_actor_id", data.getCall_actor_id());
                    intent.putExtra("status", status);
                    context.startActivity(intent);
                } else {
                    // The auth status is read from stored preferences on each tap, not at bind
                    // time. A verification that finishes after the list was drawn is therefore
                    // seen on the next tap.
                    int authStatus = SharedPreferencesHelp.getInstance(context).getUser().getAuth_status();
                    // An empty global token counts as logged out. This check comes before the auth
                    // status, so a logged-out user always goes to login, whatever the stored
                    // status is.
                    if (Constant.token.isEmpty()) {//没登录
                        context.startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        if (authStatus == 1) {//已实名
                            Intent intent = new Intent(context, SignUpActivity.class);
                            intent.putExtra("call_id", data.getCall_id());
                            intent.putExtra("call_actor_id", data.getCall_actor_id());
                            intent.putExtra("sex", data.getSex());
                            intent.putExtra("role_name", data.getActor_post());
                            intent.putExtra("money", data.getMoney());
                            // type 2 makes SignUpActivity show the chosen role (name and head)
                            intent.putExtra("type", 2);
                            context.startActivity(intent);
                        } else if (authStatus == 0) {
                            Toast.makeText(context, "实名认证审核中...", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "请先实名认证", Toast.LENGTH_SHORT).show();
                            context.startActivity(new Intent(context, IdentActivity.class));
                        }
                    }
                }
            }
        });
        // Opens the same sign-up list as the status-3 button with the same extras, whatever the
        // status is. A user can therefore still see who signed up when the button is hidden.
        holder.setOnClickListener(R.id.tv_sign_up_num, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SignUpListActivity.class);
                intent.putExtra("call_actor_id", data.getCall_actor_id());
                intent.putExtra("status", status);
                context.startActivity(intent);
            }
        });
    }
}
