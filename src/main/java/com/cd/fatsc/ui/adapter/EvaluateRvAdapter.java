package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.OrderDetails;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Collects a score and a comment for each ordered good by writing them back into its bean.
 */
public class EvaluateRvAdapter extends CommonAdapter<OrderDetails.OrderGoodsBean> {

	private Context context;

	public EvaluateRvAdapter(Context context, int layoutId, List<OrderDetails.OrderGoodsBean> datas) {
		super(context, layoutId, datas);
		this.context = context;
	}

	@Override
	protected void convert(ViewHolder holder, OrderDetails.OrderGoodsBean data, int position) {

		ImageView imageView = holder.getView(R.id.iv_head);
		Glide.with(context).load(data.getImage()).apply(new RequestOptions().error(R.mipmap.ic_role_man_head)).into(imageView);
		holder.setText(R.id.tv_name, data.getName());

		RatingBar ratingBar = holder.getView(R.id.rating_bar);
		// This call replaces the bar's previous listener, so a recycled bar writes only to the
		// current bean; the bar then shows this bean's score.
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar rBar, float rating, boolean fromUser) {
				// Fractions are dropped. For example, 3.5 stars stores 3.
				int score = (int) rBar.getRating();
				data.setScore(score);
			}
		});
		ratingBar.setRating(data.getScore());

		EditText editText = holder.getView(R.id.edit_text);
		// A recycled field drops the previous bean's watcher and shows this bean's comment before
		// its own watcher is added.
		editText.removeTextChangedListener((TextWatcher) editText.getTag());
		editText.setText(data.getComment());
		TextWatcher textWatcher = new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The whole current text is stored on each change, so the bean always holds the
				// latest comment.
				data.setComment(s.toString());
			}
		};
		editText.addTextChangedListener(textWatcher);
		editText.setTag(textWatcher);
	}
}
