/*
 * Wires RewardActivity's four view fields and its two click handlers, back and takeMoney, to views
 * under a root, and releases them in unbind. Lookups throw when an id is missing or the view class
 * differs. The one-argument form searches from the window's decor view, so the content view must
 * already be set.
 */
package com.cd.fatsc.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RewardActivity_ViewBinding implements Unbinder {
  private RewardActivity target;

  /**
   * Each clickable view is kept so that unbind can clear its listener.
   */
  private View view7f0802d0;

  private View view7f0801c6;

  public RewardActivity_ViewBinding(RewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RewardActivity_ViewBinding(final RewardActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.barLl = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'barLl'", LinearLayout.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_take_money, "method 'takeMoney'");
    view7f0802d0 = view;
    // The debouncing listener ignores a repeat tap that arrives before its debounce resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeMoney();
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
  public void unbind() {
    RewardActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.barLl = null;
    target.moneyTv = null;

    // Both listeners are cleared so that neither keeps the activity reachable.
    view7f0802d0.setOnClickListener(null);
    view7f0802d0 = null;
    view7f0801c6.setOnClickListener(null);
    view7f0801c6 = null;
  }
}
