/*
 * Connects ServiceStaffDetailsActivity's annotated view fields and its back handler to views found
 * under a root view, and clears them again. The one-argument constructor takes the window's decor
 * view as that root. The two-argument constructor fills each field by id, checking its type, and
 * makes the back row call back(). unbind undoes all of this and may run only once per binding.
 */
package com.cd.fatsc.ui.activity.user;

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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ServiceStaffDetailsActivity_ViewBinding implements Unbinder {
  private ServiceStaffDetailsActivity target;

  /**
   * Kept so that unbind can detach the back row's click listener.
   */
  private View view7f0801c6;

  @UiThread
  public ServiceStaffDetailsActivity_ViewBinding(ServiceStaffDetailsActivity target) {
    // Views are found only when the layout was set before binding, which is why onCreate calls
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceStaffDetailsActivity_ViewBinding(final ServiceStaffDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails when the id is missing from the layout or the view has another type. The quoted text
    // names the field in that failure message.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'labelTv'", TextView.class);
    target.starTv = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'starTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'yearTv'", TextView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'introTv'", TextView.class);
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'commentNumTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view7f0801c6 = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap calls back() once.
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
    // The target is held in a local and the field is nulled first, so a second call to unbind
    // reaches the throw above.
    ServiceStaffDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.nameTv = null;
    target.labelTv = null;
    target.starTv = null;
    target.numTv = null;
    target.yearTv = null;
    target.introTv = null;
    target.commentNumTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // The listener is removed as well as the reference, so the row no longer points at the
    // activity.
    view7f0801c6.setOnClickListener(null);
    view7f0801c6 = null;
  }
}
