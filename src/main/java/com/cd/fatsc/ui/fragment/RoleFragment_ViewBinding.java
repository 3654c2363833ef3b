/*
 * Connects the layout to RoleFragment: it fills the fragment's four view fields and sends taps on
 * the type and location views to its onClick through debouncing listeners. unbind clears those
 * fields and listeners and may run only once.
 */
package com.cd.fatsc.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class RoleFragment_ViewBinding implements Unbinder {
  private RoleFragment target;

  private View duixiangView;

  private View tvLocationView;

  @UiThread
  public RoleFragment_ViewBinding(final RoleFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // One lookup serves both the duixiangTv field and its click binding.
    view = Utils.findRequiredView(source, R.id.tv_duixaing, "field 'duixiangTv' and method 'onClick'");
    target.duixiangTv = Utils.castView(view, R.id.tv_duixaing, "field 'duixiangTv'", TextView.class);
    // These views are kept only so that unbind can remove their click listeners.
    duixiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "method 'onClick'");
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoleFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.banner = null;
    target.duixiangTv = null;

    duixiangView.setOnClickListener(null);
    duixiangView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
  }
}
