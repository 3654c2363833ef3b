/*
 * Connects QunYanSignActivity's annotated fields and back handler to views in its layout, and
 * undoes this in unbind. The one-argument constructor uses the window's decor view as the root, so
 * the content view must already be set. Each lookup throws if the id is missing or the view has
 * another type.
 */
package com.cd.fatsc.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class QunYanSignActivity_ViewBinding implements Unbinder {
  private QunYanSignActivity target;

  /**
   * Kept so that unbind can remove the back click listener.
   */
  private View view7f0801c6;

  public QunYanSignActivity_ViewBinding(QunYanSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QunYanSignActivity_ViewBinding(final QunYanSignActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noResultLl = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'noResultLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view7f0801c6 = view;
    // The debouncing listener drops rapid repeat clicks before it calls back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    QunYanSignActivity target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.noResultLl = null;

    view7f0801c6.setOnClickListener(null);
    view7f0801c6 = null;
  }
}
