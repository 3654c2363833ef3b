/*
 * Connects ServiceCompanyActivity's annotated fields to the views in its layout, sends taps on the
 * back row to back(), and releases all of it on unbind. The one-argument constructor searches the
 * activity's decor view, and the two-argument one searches any given root view. unbind may run
 * only once, because it clears target and a second call then throws IllegalStateException.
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

public class ServiceCompanyActivity_ViewBinding implements Unbinder {
  private ServiceCompanyActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View rlBackView;

  @UiThread
  public ServiceCompanyActivity_ViewBinding(ServiceCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCompanyActivity_ViewBinding(final ServiceCompanyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its message, if the id is missing from the layout or
    // the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'noResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    rlBackView = view;
    // Rapid repeated taps are filtered before back() is called, so a double tap does not call
    // finish twice in quick succession.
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
    ServiceCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails at the check above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.noResult = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
