/*
 * Connects QunYanDetailsActivity's six view fields and its three click handlers (accept, reject,
 * back) to the layout, and releases them in unbind. Each required view is looked up by id, and a
 * missing one throws an error that names the field or method. The clickable views are kept so
 * unbind can clear their listeners, and unbind may run only once.
 */
package com.cd.fatsc.ui.activity.user;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;

public class QunYanDetailsActivity_ViewBinding implements Unbinder {
  private QunYanDetailsActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View confirmView;

  private View refuseView;

  private View backView;

  /**
   * Binds against the window's decor view, so lookups cover the whole activity content.
   */
  public QunYanDetailsActivity_ViewBinding(QunYanDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QunYanDetailsActivity_ViewBinding(final QunYanDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'sexTv'", TextView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'introTv'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'bottomLl'", LinearLayout.class);
    // tv_confirm and tv_refuse have no fields; each is looked up only to attach its debounced
    // handler, so a fast double tap does not post two decisions.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'refuse'");
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refuse();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    QunYanDetailsActivity target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.nameTv = null;
    target.sexTv = null;
    target.introTv = null;
    target.gridView = null;
    target.bottomLl = null;

    // Removing the listeners drops their references to the activity, so it is not held after
    // unbind.
    confirmView.setOnClickListener(null);
    confirmView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
