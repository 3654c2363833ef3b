/*
 * Lists withdrawal records. Each row gets a title built from the transfer type name plus 提现, the
 * application time, the amount shown after a yuan sign, and the status name.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;

import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.TakeMoneyListData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 提现
 */
public class TakeMoneyListRvAdapter extends CommonAdapter<TakeMoneyListData.ListBean> {
    private Context context;

    public TakeMoneyListRvAdapter(Context context, int layoutId, List<TakeMoneyListData.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, TakeMoneyListData.ListBean bean, int position) {
        // The suffix is appended to the type name as given, so type "X" shows as "X提现".
        holder.setText(R.id.tv_title, bean.getTransfer_type_name() + "提现");
        holder.setText(R.id.tv_time, bean.getApply_time());
        // The amount is shown as the record returns it, with no number formatting. An amount of
        // 100 shows as "¥ 100".
        holder.setText(R.id.tv_money, "¥ " + bean.getApply_money());
        holder.setText(R.id.tv_status, bean.getStatus_name());
    }
}
