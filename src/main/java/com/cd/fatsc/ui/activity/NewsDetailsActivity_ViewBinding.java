/*
 * Connects NewsDetailsActivity to its layout through ButterKnife. The constructor looks up the
 * four view fields and attaches click listeners: rl_zan, rl_share, tv_comment and rl_comment are
 * forwarded to onClick, and rl_back to back. The clickable views are kept in fields so that unbind
 * can detach their listeners and clear the activity's view fields, and unbind may run only once.
 */
package com.cd.fatsc.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  private View rlZanView;
  private View rlShareView;
  private View tvCommentView;
  private View rlCommentView;
  private View rlBackView;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent or the view has
    // the wrong type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.zanIv = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'zanIv'", ImageView.class);
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'commentNumTv'", TextView.class);
    target.zanNumTv = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'zanNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zan, "method 'onClick'");
    rlZanView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap yields a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClick'");
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
    rlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.zanIv = null;
    target.commentNumTv = null;
    target.zanNumTv = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    rlZanView.setOnClickListener(null);
    rlZanView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
