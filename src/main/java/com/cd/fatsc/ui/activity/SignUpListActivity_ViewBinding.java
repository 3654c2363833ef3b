/*
 * Connects a SignUpListActivity to its layout with ButterKnife. The constructor stores the
 * recycler view, refresh layout, search field and title in the activity's fields and sends
 * back-control clicks to back(). unbind() clears those fields and detaches the listener.
 */
package com.cd.fatsc.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SignUpListActivity_ViewBinding implements Unbinder {
  private SignUpListActivity target;

  private View view2131231174;

  public SignUpListActivity_ViewBinding(SignUpListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpListActivity_ViewBinding(final SignUpListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the root view or the view has another type, so
    // the binding must run after the content view is set.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'searchEdit'", EditText.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view2131231174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a repeated unbind() throw.
    SignUpListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.searchEdit = null;
    target.titleTv = null;

    view2131231174.setOnClickListener(null);
    view2131231174 = null;
  }
}
