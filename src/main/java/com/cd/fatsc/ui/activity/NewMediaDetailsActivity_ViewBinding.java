/*
 * Binds NewMediaDetailsActivity's name, description, grid and head image fields to views under a
 * source view and sends taps on the back view to back() through a debouncing listener. unbind()
 * clears those fields and detaches the listener, and may run only once.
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

public class NewMediaDetailsActivity_ViewBinding implements Unbinder {
  private NewMediaDetailsActivity target;

  private View view7f0801c6;

  @UiThread
  public NewMediaDetailsActivity_ViewBinding(NewMediaDetailsActivity target) {
    // Without an explicit source, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMediaDetailsActivity_ViewBinding(final NewMediaDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is absent or not of the expected class, so the
    // activity's layout must already be set.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", ImageView.class);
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
    NewMediaDetailsActivity target = this.target;
    // target is nulled first, so a repeat call fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.descTv = null;
    target.recyclerView = null;
    target.headIv = null;

    // The listener captures target, so removing it ends the back view's reference to the activity.
    view7f0801c6.setOnClickListener(null);
    view7f0801c6 = null;
  }
}
