/*
 * Binds each JingDianBean to a row of the given layout and sets only its name and address text.
 * CommonAdapter supplies the list handling, the inflation and the view holders.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;

import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.JingDianBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class JingDianRvAdapter extends CommonAdapter<JingDianBean> {

    private Context context;

    public JingDianRvAdapter(Context context, int layoutId, List<JingDianBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, JingDianBean data, int position) {
        holder.setText(R.id.tv_name, data.getName());
        holder.setText(R.id.tv_address, data.getAddress());
    }

}
