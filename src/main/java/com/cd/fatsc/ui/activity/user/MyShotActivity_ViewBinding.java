/*
 * Wires MyShotActivity's list, refresh layout, manage button, empty view, tab labels and back
 * button; ButterKnife.bind in onCreate creates it. The constructor finds each required view,
 * stores it in the activity's field and attaches the click handlers. It keeps the clicked views in
 * its own fields so that unbind can remove their listeners. unbind nulls every activity field,
 * detaches all six listeners, and throws if bindings were already cleared.
 */
package com.cd.fatsc.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyShotActivity_ViewBinding implements Unbinder {
  private MyShotActivity target;

  private View manageView;

  private View tab1View;

  private View tab2View;

  private View tab3View;

  private View tab4View;

  private View backView;

  public MyShotActivity_ViewBinding(MyShotActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyShotActivity_ViewBinding(final MyShotActivity target, View source) {
    this.target = target;

    View view;
    // recyclerView and refreshLayout have no click handler, so only the activity field is set for
    // them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the manageTv field and the manage handler; the description string
    // names both in the error raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'manageTv' and method 'manage'");
    target.manageTv = Utils.castView(view, R.id.tv_manage, "field 'manageTv'", TextView.class);
    manageView = view;
    // The debouncing listener ignores a click that comes before the previous one is handled, which
    // keeps a fast double tap from toggling edit mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manage();
      }
    });
    target.noResultLl = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'noResultLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tab1Tv' and method 'tab'");
    target.tab1Tv = Utils.castView(view, R.id.tv_tab1, "field 'tab1Tv'", TextView.class);
    tab1View = view;
    // Each tab view passes itself to tab, so tab can tell the four apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tab2Tv' and method 'tab'");
    target.tab2Tv = Utils.castView(view, R.id.tv_tab2, "field 'tab2Tv'", TextView.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tab3Tv' and method 'tab'");
    target.tab3Tv = Utils.castView(view, R.id.tv_tab3, "field 'tab3Tv'", TextView.class);
    tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab4, "field 'tab4Tv' and method 'tab'");
    target.tab4Tv = Utils.castView(view, R.id.tv_tab4, "field 'tab4Tv'", TextView.class);
    tab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    // The back view is looked up only for its click handler and has no activity field.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MyShotActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled before the listeners are removed, so no view reference is
    // left in the activity.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.manageTv = null;
    target.noResultLl = null;
    target.tab1Tv = null;
    target.tab2Tv = null;
    target.tab3Tv = null;
    target.tab4Tv = null;

    // Detaching each listener breaks the link from the views back to the activity through the
    // anonymous listeners.
    manageView.setOnClickListener(null);
    manageView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;
    tab4View.setOnClickListener(null);
    tab4View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
