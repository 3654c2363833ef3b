/*
 * Connects SpotCommentActivity's annotated view fields and back handler to views under a root
 * view, and undoes that in unbind. The one-argument constructor uses the activity window's decor
 * view as the root. The two-argument one looks up each required view and throws with a message
 * naming the field if the view is absent or of the wrong type. Clicks on rl_back go through a
 * debouncing listener to back(). unbind may run only once: it clears the three view fields and
 * detaches the click listener.
 */
package com.cd.fatsc.ui.activity;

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

public class SpotCommentActivity_ViewBinding implements Unbinder {
  private SpotCommentActivity target;

  /**
   * Kept only so unbind can detach the back click listener.
   */
  private View view7f0801c6;

  @UiThread
  public SpotCommentActivity_ViewBinding(SpotCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpotCommentActivity_ViewBinding(final SpotCommentActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noResultLl = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'noResultLl'", LinearLayout.class);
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
    SpotCommentActivity target = this.target;
    // target doubles as the bound flag; null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.noResultLl = null;

    view7f0801c6.setOnClickListener(null);
    view7f0801c6 = null;
  }
}
