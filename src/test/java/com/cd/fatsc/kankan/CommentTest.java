/*
 * Drives the comment popup of the first feed video from start to end. It seeds ten comments
 * straight through the backend API, opens the popup, posts a comment and then a reply, likes the
 * reply and the comment, and finally loads more. The assertions rely on the newest comment sitting
 * at row 0 and on the popup's first page holding ten rows, so the eleventh item can only arrive
 * through load-more.
 */
package com.cd.fatsc.kankan;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cd.fatsc.R;
import com.cd.fatsc.utils.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Comments on a feed video. */
public class CommentTest extends KanKanBase {

    @Test
    public void listPostReplyLikeAndMore() throws Exception {
        loginAs("13900040002");
        openFeed();
        int videoId = rec.listBeans.get(0).getVideo_id();
        for (int i = 0; i < 10; i++) {
            // The ten seeded comments plus the one typed below make eleven, which is the count
            // load-more must reach at the end.
            api("api/comment/add", "token", Constant.token, "content", "第" + i + "条", "video_id", "" + videoId,
                    "type", "0", "reply_id", "0");
        }
        click(page(0).findViewById(R.id.ll_comment));
        until(() -> popup() != null);
        View pop = popup();
        RecyclerView list = pop.findViewById(R.id.recycler_view_comment);

        type(pop, "拍得真好");
        until(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()) && list.getChildCount() > 0
                && text(list.getChildAt(0), R.id.comment).equals("拍得真好"));
        // The new comment heads the list while the adapter still holds ten, so the first page
        // stops at ten even though eleven exist.
        assertEquals(10, list.getAdapter().getItemCount());

        // Tapping reply on row 0 addresses the next send to that commenter, and the input's hint
        // shows the commenter's name.
        click(list.getChildAt(0).findViewById(R.id.tv_reply));
        assertEquals("回复 " + text(list.getChildAt(0), R.id.name_user) + "：",
                ((EditText) pop.findViewById(R.id.et_comment)).getHint().toString());
        type(pop, "谢谢");
        // The reply is nested under row 0 instead of adding a row, so only that row's reply
        // counter changes.
        until(() -> text(list.getChildAt(0), R.id.tv_reply_num).equals("展开1条回复"));
        click(list.getChildAt(0).findViewById(R.id.ll_reply_num));
        RecyclerView replies = list.getChildAt(0).findViewById(R.id.recycler_view);
        until(() -> replies.getChildCount() == 1);
        click(replies.getChildAt(0).findViewById(R.id.img_zan));
        until(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));

        click(list.getChildAt(0).findViewById(R.id.ll_prise));
        until(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()) && text(list.getChildAt(0), R.id.zan_text).equals("1"));

        ((SmartRefreshLayout) pop.findViewById(R.id.refresh_layout)).autoLoadMore();
        until(() -> list.getAdapter().getItemCount() == 11);
    }

    /**
     * Fills the popup's input and taps send. SpotTest also calls this for the logged-out case.
     */
    static void type(View pop, String content) {
        ((TextView) pop.findViewById(R.id.et_comment)).setText(content);
        click(pop.findViewById(R.id.tv_send));
    }
}
