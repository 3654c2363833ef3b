/*
 * Binds top-level comments, each with its own nested list of replies shown by a
 * CommentReplyRvAdapter. Reply rows start collapsed and are toggled by the reply-count row. Likes
 * and replies from both levels reach a single OnCommentListener, keyed by comment id rather than
 * position, and that listener must be set before any row is tapped.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.VideoCommentData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class VideoCommentRvAdapter extends CommonAdapter<VideoCommentData.ListBean> {

    private Context context;
    private OnCommentListener mListener;

    public VideoCommentRvAdapter(Context context, int layoutId, List<VideoCommentData.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, VideoCommentData.ListBean bean, int position) {
        ImageView imgUser = holder.getView(R.id.img_user);
        // The default head image appears only if loading fails; no placeholder is set, so the view
        // keeps whatever it showed until the new image arrives.
        Glide.with(context).load(bean.getHeadimg()).apply(new RequestOptions()
                .error(R.mipmap.ic_role_man_head)).into(imgUser);
        holder.setText(R.id.name_user, bean.getNickname());
        holder.setText(R.id.comment, bean.getContent());
        holder.setText(R.id.time, bean.getCreate_time());
        holder.setOnClickListener(R.id.tv_reply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.reply(bean.getCom_id(), bean.getNickname());
            }
        });
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        LinearLayout llReplyNum = holder.getView(R.id.ll_reply_num);
        // Each bind collapses the replies, because a recycled row may have been left expanded by
        // an earlier item.
        recyclerView.setVisibility(View.GONE);
        // getChild() must not be null, since its size is read directly. For example, 3 children
        // show the row with "展开3条回复", and 0 children hide it.
        if (bean.getChild().size() > 0) {
            holder.setText(R.id.tv_reply_num, "展开" + bean.getChild().size() + "条回复");
            llReplyNum.setVisibility(View.VISIBLE);
        } else {
            llReplyNum.setVisibility(View.GONE);
        }
        holder.setOnClickListener(R.id.ll_reply_num, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the nested list and switches the label between its expand and collapse
                // forms, keeping the same count.
                if (recyclerView.getVisibility() == View.GONE) {
                    recyclerView.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_reply_num, "收起" + bean.getChild().size() + "条回复");
                } else {
                    recyclerView.setVisibility(View.GONE);
                    holder.setText(R.id.tv_reply_num, "展开" + bean.getChild().size() + "条回复");
                }
            }
        });
        //子评论列表
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new layout manager and reply adapter are created on every bind, over the same child
        // list the bean holds.
        CommentReplyRvAdapter replyRvAdapter = new CommentReplyRvAdapter(context, R.layout.item_rv_comment_reply, bean.getChild());
        recyclerView.setAdapter(replyRvAdapter);
        // Translates a reply row's index into that child's com_id, and its nickname for replies,
        // so the listener only ever deals with ids.
        replyRvAdapter.setOnReplyListener(new CommentReplyRvAdapter.OnReplyListener() {
            @Override
            public void zan(int posi) {
                mListener.zan(bean.getChild().get(posi).getCom_id());
            }

            @Override
            public void reply(int posi) {
                mListener.reply(bean.getChild().get(posi).getCom_id(), bean.getChild().get(posi).getNickname());

            }
        });

        // The like count becomes a String through + "", so setText receives text rather than a
        // number.
        holder.setText(R.id.zan_text, bean.getPraise_num() + "");
        ImageView imgZan = holder.getView(R.id.img_zan);
        if (bean.getIs_parise() == 1) {
            imgZan.setSelected(true);
        } else {
            imgZan.setSelected(false);
        }
        holder.setOnClickListener(R.id.ll_prise, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.zan(bean.getCom_id());
            }
        });
    }

    public void setOnCommentListener(OnCommentListener mListener) {
        this.mListener = mListener;
    }

    /**
     * zan receives the id of the liked comment. reply receives the id and nickname of the comment
     * being answered, whether top-level or a reply.
     */
    public interface OnCommentListener {
        /**
         * The com_id comes from the top-level bean for its own like button and from the child bean
         * for likes inside the reply list.
         */
        void zan(int com_id);

        void reply(int commentId, String nickname);
    }
}
