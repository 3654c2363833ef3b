/*
 * Binds each goods entry of an order to a row showing its image, its name and its total money
 * prefixed with the yuan sign. OrderRvAdapter creates one of these for the nested list inside each
 * order row.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.OrderDetails;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OrderInnerRvAdapter extends CommonAdapter<OrderDetails.OrderGoodsBean> {

    private Context context;

    public OrderInnerRvAdapter(Context context, int layoutId, List<OrderDetails.OrderGoodsBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, OrderDetails.OrderGoodsBean item, int position) {
        ImageView imageView = viewHolder.getView(R.id.image);
        Glide.with(context).load(item.getImage()).into(imageView);
        viewHolder.setText(R.id.tv_name, item.getName());
        // The money value is concatenated as returned, so no rounding or decimal formatting
        // happens here.
        viewHolder.setText(R.id.tv_price, "¥" + item.getTotal_money());
    }


}
