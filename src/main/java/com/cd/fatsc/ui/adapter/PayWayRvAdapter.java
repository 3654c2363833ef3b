/*
 * Shows each payment option with its name and icon, and marks one as chosen by setting the check
 * image's selected state from isCheck.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.PayWayBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PayWayRvAdapter extends CommonAdapter<PayWayBean> {

    private Context context;

    public PayWayRvAdapter(Context context, int layoutId, List<PayWayBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, PayWayBean item, int position) {
        viewHolder.setText(R.id.tv_pay_way, item.getName());
        ImageView ivPayWay = viewHolder.getView(R.id.iv_pay_way);
        Glide.with(context).load(item.getIcon()).into(ivPayWay);
        ImageView ivCheck = viewHolder.getView(R.id.iv_check);
        // The selected state is set in both branches so that a recycled row never keeps the check
        // mark of the option it showed before.
        if (item.isCheck()) {
            ivCheck.setSelected(true);
        } else {
            ivCheck.setSelected(false);
        }
    }
}
