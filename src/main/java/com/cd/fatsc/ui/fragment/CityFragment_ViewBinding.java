/*
 * Sets the three ButterKnife-bound views of CityFragment from the inflated layout by id, and
 * clears them again on unbind.
 */
package com.cd.fatsc.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cd.fatsc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CityFragment_ViewBinding implements Unbinder {
  private CityFragment target;

  public CityFragment_ViewBinding(CityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of the wrong type, naming the field in
    // the message.
    target.barLl = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'barLl'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CityFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLl = null;
    target.gridView = null;
    target.refreshLayout = null;
  }
}
