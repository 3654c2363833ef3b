/*
 * Binds JingDianActivity's list, refresh layout and search box fields to views under a source view
 * and sends taps on the back view to back() through a debouncing listener. unbind() undoes both
 * and refuses a second call.
 */
package com.cd.fatsc.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class JingDianActivity_ViewBinding implements Unbinder {
  private JingDianActivity target;

  private View view7f0801c6;

  @UiThread
  public JingDianActivity_ViewBinding(JingDianActivity target) {
    // The one-argument form looks views up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JingDianActivity_ViewBinding(final JingDianActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another class, so the activity's
    // layout must be set first.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    // The back view is kept so unbind() can remove its listener later.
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
    JingDianActivity target = this.target;
    // target is cleared on the first call, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.searchEdit = null;

    // The anonymous listener captures target, so removing it ends the view's reference to the
    // activity.
    view7f0801c6.setOnClickListener(null);
    view7f0801c6 = null;
  }
}
