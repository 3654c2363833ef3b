/*
 * Connects ServiceStaffActivity's annotated refresh, list and empty-state fields to views in its
 * layout, sends back-row taps to back(), and releases them on unbind. The one-argument constructor
 * searches the activity's decor view, and the other accepts any root view. A second unbind throws
 * IllegalStateException because target has been cleared.
 */
package com.cd.fatsc.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ServiceStaffActivity_ViewBinding implements Unbinder {
  private ServiceStaffActivity target;

  /**
   * Held so unbind can remove the listener set on it.
   */
  private View rlBackView;

  @UiThread
  public ServiceStaffActivity_ViewBinding(ServiceStaffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceStaffActivity_ViewBinding(final ServiceStaffActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw with the field name in the message if the id is absent or the view has another
    // type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'noResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    rlBackView = view;
    // Filters rapid repeated taps before calling back(), so one double tap does not trigger finish
    // twice.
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
    ServiceStaffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails at the check above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.noResult = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
