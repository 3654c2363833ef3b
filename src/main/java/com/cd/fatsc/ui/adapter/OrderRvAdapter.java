/*
 * Renders each order with its type, a status label, a deposit line and a nested list of goods, and
 * routes taps. The row and any goods item open the order details for the order id, while the
 * action button either calls an OnPayListener to pay or opens the evaluation screen. The button's
 * label, its visibility and what a tap on it does all follow order_status.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.OrderDetails;
import com.cd.fatsc.ui.activity.user.EvaluateActivity;
import com.cd.fatsc.ui.activity.user.OrderDetailsActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OrderRvAdapter extends CommonAdapter<OrderDetails> {

    private Context context;
    private OnPayListener mListener;

    public OrderRvAdapter(Context context, int layoutId, List<OrderDetails> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final OrderDetails item, final int position) {
        viewHolder.setText(R.id.tv_type, item.getOrder_type_str());
        TextView tvButton = viewHolder.getView(R.id.tv_button);
        // Status 0 (待支付) and status 2 (待评价) show the button, while 1 and 3 hide it. A status
        // outside 0 to 3 matches no case, so the status text and button keep whatever a recycled
        // row last showed.
        switch (item.getOrder_status()) {
            case 0:
                viewHolder.setText(R.id.tv_status, "待支付");
                tvButton.setVisibility(View.VISIBLE);
                tvButton.setText("去支付");
                break;
            case 1:
                viewHolder.setText(R.id.tv_status, "待服务");
                tvButton.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.setText(R.id.tv_status, "待评价");
                tvButton.setVisibility(View.VISIBLE);
                tvButton.setText("立即评价");
                break;
            case 3:
                viewHolder.setText(R.id.tv_status, "已完成");
                tvButton.setVisibility(View.GONE);
                break;
        }

        // Only status 0 shows the deposit as still to be paid. Every other status, unknown ones
        // included, shows it as paid.
        if (item.getOrder_status() == 0) {
            viewHolder.setText(R.id.tv_money_tips, "待支付订金：");
        } else {
            viewHolder.setText(R.id.tv_money_tips, "已支付订金：");
        }

        viewHolder.setText(R.id.tv_money, "¥" + item.getMoney());

        RecyclerView recyclerView = viewHolder.getView(R.id.recycler_view);
        // A new layout manager and inner adapter are built on every bind, so the nested list shows
        // this item's goods and not those of a recycled row.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        OrderInnerRvAdapter adapter = new OrderInnerRvAdapter(context, R.layout.item_rv_order_inner, item.getOrder_goods());
        recyclerView.setAdapter(adapter);
        // Tapping a goods item leads to the same order details as tapping the row. The inner
        // position is ignored and the outer item's order id is used.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("id", item.getOrder_id());
                context.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        viewHolder.setOnClickListener(R.id.layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("id", item.getOrder_id());
                context.startActivity(intent);
            }
        });

        viewHolder.setOnClickListener(R.id.tv_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment is passed to the listener with the outer position. Evaluation is started
                // here and puts the whole order in the "data" extra, which requires OrderDetails
                // to be Serializable or Parcelable.
                if (item.getOrder_status() == 0) {
                    mListener.pay(position);
                } else if (item.getOrder_status() == 2) {
                    Intent intent = new Intent(context, EvaluateActivity.class);
                    intent.putExtra("data", item);
                    context.startActivity(intent);
                }
            }
        });
    }


    public interface OnPayListener {
        void pay(int position);
    }

    public void setOnPayListener(OnPayListener mListener) {
        this.mListener = mListener;
    }
}
