/*
 * Connects NewPersonActivity's annotated view fields and its back button to the inflated layout,
 * and undoes that connection on unbind. The one-argument constructor searches the activity's decor
 * view. unbind clears everything and can be called only once.
 */
package com.cd.fatsc.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewPersonActivity_ViewBinding implements Unbinder {
  private NewPersonActivity target;

  private View rlBackView;

  @UiThread
  public NewPersonActivity_ViewBinding(NewPersonActivity target) {
    // The decor view is the window's root, so every view set by setContentView can be found below
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPersonActivity_ViewBinding(final NewPersonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type, so a renamed id fails here rather than later as a null field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editText'", EditText.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'totalTv'", TextView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'noResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    // Kept only so unbind can detach the listener.
    rlBackView = view;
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
    NewPersonActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.editText = null;
    target.totalTv = null;
    target.noResult = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
