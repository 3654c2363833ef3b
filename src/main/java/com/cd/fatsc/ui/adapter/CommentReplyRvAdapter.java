/*
 * Binds reply comments in a RecyclerView, showing avatar, nickname, text, time, like count and
 * liked state. Reply and like taps are forwarded with the row position to an OnReplyListener.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.VideoCommentData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CommentReplyRvAdapter extends CommonAdapter<VideoCommentData.ListBean.ChildBean> {

	private Context context;

	public CommentReplyRvAdapter(Context context, int layoutId, List<VideoCommentData.ListBean.ChildBean> datas) {
		super(context, layoutId, datas);
		this.context = context;
	}

	@Override
	protected void convert(ViewHolder holder, VideoCommentData.ListBean.ChildBean childBean, final int position) {
		ImageView imageView = holder.getView(R.id.img_user);
		// If the avatar fails to load, the default head image is shown instead.
		Glide.with(context).load(childBean.getHeadimg()).apply(new RequestOptions().error(R.mipmap.ic_role_man_head)).into(imageView);
		holder.setText(R.id.name_user, childBean.getNickname());
		holder.setText(R.id.comment, childBean.getContent());
		holder.setText(R.id.time, childBean.getCreate_time());
		holder.setOnClickListener(R.id.tv_reply, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// mListener is used without a null check, so setOnReplyListener must be called
				// before a row can be tapped. The position passed is the one captured at bind
				// time.
				mListener.reply(position);
			}
		});
		//点赞数
		holder.setText(R.id.zan_text, childBean.getPraise_num() + "");

		//找到点赞这个图片对象
		ImageView zanImg = holder.getView(R.id.img_zan);
		// Only an is_parise value of 1 marks the like icon selected. Setting the state in both
		// branches clears whatever a recycled row left behind.
		if (childBean.getIs_parise() == 1) {
			zanImg.setSelected(true);
		} else {
			zanImg.setSelected(false);
		}
		zanImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mListener.zan(position);
			}
		});
	}

	private OnReplyListener mListener;

	public void setOnReplyListener(OnReplyListener listener) {
		mListener = listener;
	}

	public interface OnReplyListener {
		void reply(int position);

		void zan(int position);
	}
}
