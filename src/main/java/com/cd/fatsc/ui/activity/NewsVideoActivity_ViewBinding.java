/*
 * Connects a NewsVideoActivity to its layout through ButterKnife. The constructor fills five view
 * fields, including the VideoView, and hooks five clickable views: four forward to onClick and
 * rl_back to back(). None of the clickable views is also a field, so each is held only in a
 * private View field for unbind. unbind clears the fields and listeners and throws on a second
 * call.
 */
package com.cd.fatsc.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.dkplayer.player.VideoView;
import com.cd.fatsc.R;

public class NewsVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; unbind nulls it, which marks the binding as released.
   */
  private NewsVideoActivity target;

  /**
   * Holds the rl_zan view only so unbind can detach its listener; the four View fields below do
   * the same for their views.
   */
  private View view2131231210;

  private View view2131231200;

  private View view2131231359;

  private View view2131231177;

  private View view2131231174;

  public NewsVideoActivity_ViewBinding(NewsVideoActivity target) {
    // The lookups search the whole window, so the layout must already be set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public NewsVideoActivity_ViewBinding(final NewsVideoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws here, with the quoted field name in the message.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.barLl = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'barLl'", LinearLayout.class);
    target.zanIv = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'zanIv'", ImageView.class);
    target.zanNumTv = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'zanNumTv'", TextView.class);
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'commentNumTv'", TextView.class);
    // Praise, share and both comment views all forward to the same onClick, which switches on the
    // view id.
    view = Utils.findRequiredView(source, R.id.rl_zan, "method 'onClick'");
    view2131231210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClick'");
    view2131231200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    view2131231359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
    view2131231177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back gets its own forwarding to back() rather than going through onClick.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view2131231174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    NewsVideoActivity target = this.target;
    // A second unbind fails loudly because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.barLl = null;
    target.zanIv = null;
    target.zanNumTv = null;
    target.commentNumTv = null;

    // Listeners come off before the references are dropped, so the views stop referring to the
    // activity.
    view2131231210.setOnClickListener(null);
    view2131231210 = null;
    view2131231200.setOnClickListener(null);
    view2131231200 = null;
    view2131231359.setOnClickListener(null);
    view2131231359 = null;
    view2131231177.setOnClickListener(null);
    view2131231177 = null;
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
  }
}
