/*
 * Looks up the refresh layout, the list and the empty-state view of a NewPersonFragment by id and
 * puts them in its fields, failing if any is missing or of the wrong type. unbind sets those
 * fields back to null and may run only once.
 */
package com.cd.fatsc.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cd.fatsc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewPersonFragment_ViewBinding implements Unbinder {
  private NewPersonFragment target;

  public NewPersonFragment_ViewBinding(NewPersonFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noResultLl = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'noResultLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewPersonFragment target = this.target;
    // this.target is cleared first, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.noResultLl = null;
  }
}
