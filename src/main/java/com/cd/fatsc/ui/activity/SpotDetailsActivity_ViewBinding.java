/*
 * Connects SpotDetailsActivity's eight annotated view fields and four click handlers to views
 * under a root view, and tears them down again. The one-argument constructor takes the activity's
 * decor view as the root. The other looks up each id as a required view of the stated type and
 * throws with a message naming the field or method when a lookup fails. tv_all_comment, tv_daikan,
 * tv_xiepai and rl_back each get a debouncing listener that calls allComment, daiKan, xiaPai and
 * back respectively. Their views are kept in fields so unbind can detach them.
 */
package com.cd.fatsc.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;
import com.cd.fatsc.utils.NoScrollGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SpotDetailsActivity_ViewBinding implements Unbinder {
  private SpotDetailsActivity target;

  /**
   * One field per clicked view, in the same order in which the listeners are set below.
   */
  private View view7f080275;
  private View view7f080287;
  private View view7f0802db;
  private View view7f0801c6;

  @UiThread
  public SpotDetailsActivity_ViewBinding(SpotDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpotDetailsActivity_ViewBinding(final SpotDetailsActivity target, View source) {
    this.target = target;

    // Reused for each click-bound view in turn; only the per-view fields keep a reference.
    View view;
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", NoScrollGridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recycler_view_comment, "field 'recyclerViewComment'", RecyclerView.class);
    target.noCommentTv = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'noCommentTv'", TextView.class);
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'commentNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_comment, "method 'allComment'");
    view7f080275 = view;
    // The debouncing listener filters repeated rapid clicks, so a quick double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daikan, "method 'daiKan'");
    view7f080287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.daiKan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiepai, "method 'xiaPai'");
    view7f0802db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xiaPai();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view7f0801c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotDetailsActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbind.
    target.nameTv = null;
    target.contentTv = null;
    target.imageView = null;
    target.gridView = null;
    target.refreshLayout = null;
    target.recyclerViewComment = null;
    target.noCommentTv = null;
    target.commentNumTv = null;

    // Listeners are removed from the stored views so those views stop calling into the activity.
    view7f080275.setOnClickListener(null);
    view7f080275 = null;
    view7f080287.setOnClickListener(null);
    view7f080287 = null;
    view7f0802db.setOnClickListener(null);
    view7f0802db = null;
    view7f0801c6.setOnClickListener(null);
    view7f0801c6 = null;
  }
}
