/*
 * Connects TakeMoneyListActivity to its layout. The constructor looks up the recycler, refresh and
 * empty-state views by id and stores them in the activity's fields. It also routes clicks on
 * rl_back to back() through a debouncing listener. unbind nulls those fields and removes the click
 * listener, and it can succeed only once per binding.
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

public class TakeMoneyListActivity_ViewBinding implements Unbinder {
  private TakeMoneyListActivity target;

  private View view7f0801c6;

  public TakeMoneyListActivity_ViewBinding(TakeMoneyListActivity target) {
    // Uses the activity's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TakeMoneyListActivity_ViewBinding(final TakeMoneyListActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field or method in the error reported when the id is not found in
    // the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noResultLl = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'noResultLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    // Keeps the clicked view so unbind can later remove its listener.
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
    TakeMoneyListActivity target = this.target;
    // A null target marks bindings as already cleared, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.noResultLl = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    view7f0801c6.setOnClickListener(null);
    view7f0801c6 = null;
  }
}
