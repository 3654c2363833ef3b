/*
 * Renders service-center comments. Each row gets the commenter's head image, nickname, comment
 * text, time and numeric score. A member-level badge is shown only when the level name is
 * non-empty.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.ServiceCommentData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 服务中心评论
 */
public class ServiceCommentRvAdapter extends CommonAdapter<ServiceCommentData.ListBean> {
    private Context context;

    public ServiceCommentRvAdapter(Context context, int layoutId, List<ServiceCommentData.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, ServiceCommentData.ListBean bean, int position) {
        ImageView head = holder.getView(R.id.iv_head);
        // If the head image URL fails to load, Glide shows the man head image instead, so the slot
        // is never left showing a broken load.
        Glide.with(context).load(bean.getHeadimg()).apply(new RequestOptions()
                .error(R.mipmap.ic_role_man_head)).into(head);
        holder.setText(R.id.tv_name, bean.getNickname());
        holder.setText(R.id.tv_comment, bean.getContent());
        holder.setText(R.id.tv_time, bean.getCreate_time());
        // Concatenating with an empty string converts the score to text, so a score of 5 shows as
        // "5".
        holder.setText(R.id.tv_star, bean.getScore() + "");
        // Both branches set the badge's visibility explicitly. Without this, a recycled view that
        // last showed a member's badge would keep it for a comment with an empty level name.
        if (!bean.getMember_level_name().equals("")) {
            holder.setVisible(R.id.tv_ident, true);
            holder.setText(R.id.tv_ident, bean.getMember_level_name());
        } else {
            holder.setVisible(R.id.tv_ident, false);
        }
    }
}
