/*
 * Binds each reward record in the list to one row of the layout the caller passes in.
 * CommonAdapter inflates the row and calls convert for each position, which copies the record's
 * content and creation time into the title and time text views.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;

import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.RewardData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 打赏记录rv
 */
public class RewardRvAdapter extends CommonAdapter<RewardData.ListBean> {
    private Context context;

    public RewardRvAdapter(Context context, int layoutId, List<RewardData.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, RewardData.ListBean bean, int position) {
        holder.setText(R.id.tv_title, bean.getContent());
        holder.setText(R.id.tv_time, bean.getCreate_time());
    }
}
