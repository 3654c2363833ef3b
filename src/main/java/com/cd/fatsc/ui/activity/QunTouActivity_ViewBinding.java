/*
 * Connects QunTouActivity's recycler and refresh views by id and sends clicks on rl_back to
 * back(). unbind clears both fields and the listener and throws if it is called twice.
 */
package com.cd.fatsc.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class QunTouActivity_ViewBinding implements Unbinder {
  private QunTouActivity target;

  /**
   * Held only so unbind can remove the back listener.
   */
  private View view2131231174;

  public QunTouActivity_ViewBinding(QunTouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QunTouActivity_ViewBinding(final QunTouActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is missing or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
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
    QunTouActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    view2131231174.setOnClickListener(null);
    view2131231174 = null;
  }
}
