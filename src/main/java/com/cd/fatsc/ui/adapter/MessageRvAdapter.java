/*
 * Binds each MessageData.ListBean to a row of the given layout and shows its title and creation
 * time as plain text. List handling, inflation and view reuse come from CommonAdapter.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;

import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.MessageData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MessageRvAdapter extends CommonAdapter<MessageData.ListBean> {

    private Context context;

    public MessageRvAdapter(Context context, int layoutId, List<MessageData.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, MessageData.ListBean data, int position) {

        holder.setText(R.id.tv_title, data.getTitle());
        // The creation time is shown exactly as the bean returns it, with no formatting.
        holder.setText(R.id.tv_time, data.getCreate_time());

    }
}
