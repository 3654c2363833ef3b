/*
 * Connects ServiceCompanyDetailsActivity's annotated header, list and refresh fields to views in
 * its layout, sends taps on the back row to back(), and clears everything on unbind. The
 * one-argument constructor searches the activity's decor view, and the two-argument one searches
 * any given root. unbind nulls target first and throws IllegalStateException if called again.
 * After unbind, the activity's view fields are null, so code in the activity that touches them
 * afterwards would fail.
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

public class ServiceCompanyDetailsActivity_ViewBinding implements Unbinder {
  private ServiceCompanyDetailsActivity target;

  /**
   * Kept only so unbind can detach the back listener.
   */
  private View rlBackView;

  @UiThread
  public ServiceCompanyDetailsActivity_ViewBinding(ServiceCompanyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCompanyDetailsActivity_ViewBinding(final ServiceCompanyDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field name in its message if the id is missing or the
    // view type differs, so a layout without any of these eight views fails here at bind time.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.starTv = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'starTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'introTv'", TextView.class);
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'commentNumTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    rlBackView = view;
    // Rapid repeated taps are filtered before reaching back(), so one quick double tap does not
    // call finish twice.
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
    ServiceCompanyDetailsActivity target = this.target;
    // target is null only after a previous unbind, so this guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.nameTv = null;
    target.starTv = null;
    target.numTv = null;
    target.introTv = null;
    target.commentNumTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
