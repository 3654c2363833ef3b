/*
 * Binds order items in a RecyclerView in one of two modes fixed at construction. Type 1 shows a
 * total and a nested list of Money1 entries; any other type shows a single price from money2.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.MyAddData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ConfirmOrderRvAdapter extends CommonAdapter<MyAddData.ListBean> {

	private Context context;
	private int type;

	public ConfirmOrderRvAdapter(Context context, int layoutId, List<MyAddData.ListBean> datas, int type) {
		super(context, layoutId, datas);
		this.context = context;
		this.type = type;
	}

	@Override
	protected void convert(ViewHolder holder, MyAddData.ListBean listBean, int position) {
		ImageView imageView = holder.getView(R.id.image);
		holder.setText(R.id.tv_name, listBean.getName());

		Glide.with(context).load(listBean.getImage()).into(imageView);


		// Each branch sets all three visibilities, so the layout never depends on what a recycled
		// holder showed before.
		if (type == 1) {
			holder.setVisible(R.id.tv_price, false);
			holder.setVisible(R.id.tv_num, false);
			holder.setVisible(R.id.rl_details, true);
			holder.setText(R.id.tv_total_price, "¥" + listBean.getTotal());

			RecyclerView recyclerView = holder.getView(R.id.recycler_view);
			// A new layout manager and inner adapter are created on every bind, pointing the
			// nested list at this item's Money1 entries.
			recyclerView.setLayoutManager(new LinearLayoutManager(context));
			recyclerView.setAdapter(new DaiKanInnerRvAdapter(context, R.layout.item_rv_daikan_inner, listBean.getMoney1()));
		} else {
			holder.setVisible(R.id.tv_price, true);
			holder.setVisible(R.id.tv_num, true);
			holder.setVisible(R.id.rl_details, false);
			holder.setText(R.id.tv_price, "¥" + listBean.getMoney2());
		}
	}
}
