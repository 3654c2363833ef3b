/*
 * Lists the users who signed up. Each row shows the user's head image, falling back to the man
 * head on error, along with the nickname and the number of votes received.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.SignUpListData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 报名列表
 */
public class SignUpListRvAdapter extends CommonAdapter<SignUpListData.ListBean> {
    private Context context;

    public SignUpListRvAdapter(Context context, int layoutId, List<SignUpListData.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, SignUpListData.ListBean bean, int position) {
        ImageView head = holder.getView(R.id.iv_head);
        // If the head image URL fails to load, Glide shows the man head image instead.
        Glide.with(context).load(bean.getHeadimg()).apply(new RequestOptions()
                .error(R.mipmap.ic_role_man_head)).into(head);
        holder.setText(R.id.tv_name, bean.getNickname());
        // The vote count is converted to text by concatenation, so 30 votes show as "30".
        holder.setText(R.id.tv_num, bean.getVote_num() + "");
    }
}
