/*
 * Hosts the comment panel in a focusable, full-width PopupWindow: a RecyclerView over a list owned
 * by this class, a refresh layout used only for load-more, an input box with a send button, and a
 * close button. User actions go out through OnCommentListener (send, like, next page). Results
 * come back through notifyData, which rewrites the same list object that the adapter holds.
 * replyId and the input hint together form a reply mode: tapping reply on a row sets both, and a
 * successful send resets both. The listener must be set before the user can like, load more or
 * send, because those handlers call it directly.
 */
package com.cd.fatsc.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.VideoCommentData;
import com.cd.fatsc.ui.adapter.VideoCommentRvAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论弹窗：评论列表（上拉加载下一页）、输入框发表评论或回复、评论点赞。
 * 请求由调用方完成，结果通过 notifyData 送回：第 1 页替换，之后的页追加。
 * 内部持有一个 PopupWindow，只对外提供调用方用到的 showAtLocation(View, ...) 与 setOnDismissListener
 * （直接继承时，findViewById(...) 作参数会与 PopupWindow 的 showAtLocation(IBinder, ...) 产生歧义）。
 */
public class VideoCommentPopWindow {

    private PopupWindow popupWindow;
    /**
     * The adapter receives this same instance, so the rows change only by mutating this list and
     * notifying; reassigning the field would detach it from the adapter.
     */
    private List<VideoCommentData.ListBean> list = new ArrayList<>();
    private VideoCommentRvAdapter adapter;
    private EditText commentEt;
    private TextView noCommentTv;
    /**
     * Holds the last page requested or delivered. It starts at 1 for the initial data, goes up by
     * one before each loadMore, and is overwritten by notifyData.
     */
    private int page = 1;
    /**
     * 被回复的评论 id，0 表示直接评论
     */
    private int replyId = 0;
    private OnCommentListener mListener;

    public VideoCommentPopWindow(Activity activity, List<VideoCommentData.ListBean> data) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_video_comment, null);
        // The last argument makes the popup focusable, which lets the EditText take the soft
        // keyboard; the width fills the parent and the height wraps the content.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // Outside taps dismiss the popup; older Android releases also need a non-null background
        // drawable for that to work.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // ADJUST_RESIZE shrinks the popup when the keyboard opens, which keeps the input row
        // visible above the keyboard.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        commentEt = view.findViewById(R.id.et_comment);
        noCommentTv = view.findViewById(R.id.tv_no_comment);
        // The items are copied into the list this class owns; the caller's list is not bound to
        // the adapter.
        list.addAll(data);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_comment);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new VideoCommentRvAdapter(activity, R.layout.item_rv_video_comment, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnCommentListener(new VideoCommentRvAdapter.OnCommentListener() {
            @Override
            public void zan(int com_id) {
                // A like is only forwarded by id; the list itself is not changed here.
                mListener.commentPraise(com_id);
            }

            @Override
            public void reply(int commentId, String nickname) {
                // Enters reply mode. For example, reply(42, "A") followed by sending "hi" calls
                // comment("hi", 42), after which replyId goes back to 0.
                replyId = commentId;
                commentEt.setHint("回复 " + nickname + "：");
                commentEt.requestFocus();
            }
        });
        // Shows the empty-state text at once when the initial data is empty.
        showNoComment();

        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refresh_layout);
        // Pull-to-refresh is turned off, so only load-more at the bottom of the list is active.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter goes up before the call, so after the initial page 1 the first pull
                // requests page 2.
                page++;
                mListener.loadMore(page);
                // The footer finishes at once instead of waiting for data; new rows appear later
                // through notifyData.
                refreshLayout.finishLoadMore();
            }
        });

        view.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input that is only whitespace count as empty, so it shows the
                // toast and is not sent.
                String content = commentEt.getText().toString().trim();
                if (content.isEmpty()) {
                    Toast.makeText(activity, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                mListener.comment(content, replyId);
                // Once the text is handed off, the input clears, the default hint returns and
                // replyId resets to 0, so the next send is a top-level comment.
                commentEt.setText("");
                commentEt.setHint("说点什么吧...");
                replyId = 0;
            }
        });
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        popupWindow.setOnDismissListener(onDismissListener);
    }

    /**
     * 第 1 页替换列表，之后的页追加到末尾
     */
    public void notifyData(List<VideoCommentData.ListBean> data, int page) {
        // Adopting the delivered page keeps the counter in step. For example, a page-1 result
        // resets it, so the next load-more asks for page 2.
        this.page = page;
        if (page == 1) {
            list.clear();
        }
        // An empty later page leaves the rows unchanged; an empty page 1 empties the list and
        // shows the no-comment text.
        list.addAll(data);
        // A full rebind covers both the replace path and the append path.
        adapter.notifyDataSetChanged();
        showNoComment();
    }

    private void showNoComment() {
        noCommentTv.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    public void setOnCommentListener(OnCommentListener listener) {
        mListener = listener;
    }

    public interface OnCommentListener {
        void comment(String content, int reply_id);

        void commentPraise(int id);

        void loadMore(int page);
    }
}
