/*
 * Connects DaiKanActivity's annotated fields and click handlers to views found under a root view,
 * and undoes that in unbind. The constructor looks up each required view by id and fills the five
 * fields. It wraps clicks in DebouncingOnClickListener so confirm and delete both go to onClick
 * and the back view goes to back. The three clickable views are kept in fields only so unbind can
 * detach their listeners. unbind can run once, because a second call finds target null and throws.
 */
package com.cd.fatsc.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;

public class DaiKanActivity_ViewBinding implements Unbinder {
  private DaiKanActivity target;

  private View view2131231361;

  private View view2131231368;

  private View view2131231174;

  public DaiKanActivity_ViewBinding(DaiKanActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DaiKanActivity_ViewBinding(final DaiKanActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'totalTv'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'result'", RelativeLayout.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'noResult'", LinearLayout.class);
    // Confirm and delete both pass the clicked view, so onClick tells them apart by its id.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2131231361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    view2131231368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    DaiKanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail at the null check above.
    this.target = null;

    target.recyclerView = null;
    target.titleTv = null;
    target.totalTv = null;
    target.result = null;
    target.noResult = null;

    // Removing the listeners drops the anonymous listeners that still refer to the activity.
    view2131231361.setOnClickListener(null);
    view2131231361 = null;
    view2131231368.setOnClickListener(null);
    view2131231368 = null;
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
  }
}
