/*
 * Renders scenic-spot comments from the same comment record type the service-center list uses.
 * Each row shows the head image, nickname, comment text and time, but no score. A member-level
 * badge appears only for a non-empty level name.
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
 * 景区评论
 */
public class SpotCommentRvAdapter extends CommonAdapter<ServiceCommentData.ListBean> {
    private Context context;

    public SpotCommentRvAdapter(Context context, int layoutId, List<ServiceCommentData.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, ServiceCommentData.ListBean bean, int position) {
        ImageView userIcon = holder.getView(R.id.img_user);
        // If the head image URL fails to load, Glide shows the man head image instead.
        Glide.with(context).load(bean.getHeadimg()).apply(new RequestOptions()
                .error(R.mipmap.ic_role_man_head)).into(userIcon);
        holder.setText(R.id.name_user, bean.getNickname());
        holder.setText(R.id.comment, bean.getContent());
        holder.setText(R.id.time, bean.getCreate_time());
        // Visibility is set in both branches so a recycled row cannot carry a previous comment's
        // badge onto a comment whose level name is empty.
        if (!bean.getMember_level_name().equals("")) {
            holder.setVisible(R.id.tv_ident, true);
            holder.setText(R.id.tv_ident, bean.getMember_level_name());
        } else {
            holder.setVisible(R.id.tv_ident, false);
        }
    }
}
