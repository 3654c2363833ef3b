/*
 * Binds selectable order items in a RecyclerView, like ConfirmOrderRvAdapter but with a check icon
 * and click handling. Type 1 shows a total and a nested Money1 list; other types show a money2
 * price. A tap on the whole row or on any nested entry reaches OnItemListener.itemClick with the
 * outer item's position.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.MyAddData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DaiKanRvAdapter extends CommonAdapter<MyAddData.ListBean> {

	private Context context;
	private int type;

	public DaiKanRvAdapter(Context context, int layoutId, List<MyAddData.ListBean> datas, int type) {
		super(context, layoutId, datas);
		this.context = context;
		this.type = type;
	}

	@Override
	protected void convert(ViewHolder holder, MyAddData.ListBean listBean, final int position) {
		ImageView imageView = holder.getView(R.id.image);
		holder.setText(R.id.tv_name, listBean.getName());
		Glide.with(context).load(listBean.getImage()).into(imageView);


		if (type == 1) {
			holder.setVisible(R.id.tv_price, false);
			holder.setVisible(R.id.tv_num, false);
			holder.setVisible(R.id.rl_details, true);
			holder.setText(R.id.tv_total_price, "¥" + listBean.getTotal());
			RecyclerView recyclerView = holder.getView(R.id.recycler_view);
			recyclerView.setLayoutManager(new LinearLayoutManager(context));
			DaiKanInnerRvAdapter daiKanInnerRvAdapter = new DaiKanInnerRvAdapter(context, R.layout.item_rv_daikan_inner, listBean.getMoney1());
			recyclerView.setAdapter(daiKanInnerRvAdapter);
			// A tap on any inner entry is reported with the outer position captured here, so the
			// inner index i is not passed on.
			daiKanInnerRvAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
					mListener.itemClick(position);
				}

				@Override
				public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
					// Returning false leaves long presses unconsumed.
					return false;
				}
			});
		} else {
			holder.setVisible(R.id.tv_price, true);
			holder.setVisible(R.id.tv_num, true);
			holder.setVisible(R.id.rl_details, false);
			holder.setText(R.id.tv_price, "¥" + listBean.getMoney2());
		}


		// The check icon mirrors the bean's check flag, and this adapter never changes that flag.
		// For the icon to change, isCheck must change and the row must be bound again.
		ImageView checkIv = holder.getView(R.id.iv_check);
		if (listBean.isCheck()) {
			checkIv.setSelected(true);
		} else {
			checkIv.setSelected(false);
		}
		holder.setOnClickListener(R.id.layout, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// mListener is dereferenced without a null check, so setOnItemListener must be
				// called before rows can be tapped.
				mListener.itemClick(position);
			}
		});
	}


	private OnItemListener mListener;

	public void setOnItemListener(OnItemListener listener) {
		mListener = listener;
	}

	public interface OnItemListener {
		void itemClick(int position);
	}
}
