/*
 * Attaches OrderActivity's bound fields and click handlers to its layout and detaches them in
 * unbind. Each tab label is found once and serves as both the tab field and the click target. Its
 * listener passes the clicked view on to tab, so the activity can tell the five labels apart by
 * id. Click views are kept in fields only so unbind can remove their listeners, and unbind may run
 * once.
 */
package com.cd.fatsc.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View tab1ClickView;
  private View tab2ClickView;
  private View tab3ClickView;
  private View tab4ClickView;
  private View tab5ClickView;
  private View rlBackView;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the window's root view, which holds everything set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    target.barLl = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'barLl'", LinearLayout.class);
    // findRequiredView throws when the id is missing, and castView throws when the view is not a
    // TextView, so layout mismatches show up at bind time.
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tab1Tv' and method 'tab'");
    target.tab1Tv = Utils.castView(view, R.id.tv_tab1, "field 'tab1Tv'", TextView.class);
    tab1ClickView = view;
    // DebouncingOnClickListener drops a tap that follows the previous one too closely, so a quick
    // double tap does not call tab twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so tab can switch on its id.
        target.tab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tab2Tv' and method 'tab'");
    target.tab2Tv = Utils.castView(view, R.id.tv_tab2, "field 'tab2Tv'", TextView.class);
    tab2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tab3Tv' and method 'tab'");
    target.tab3Tv = Utils.castView(view, R.id.tv_tab3, "field 'tab3Tv'", TextView.class);
    tab3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab4, "field 'tab4Tv' and method 'tab'");
    target.tab4Tv = Utils.castView(view, R.id.tv_tab4, "field 'tab4Tv'", TextView.class);
    tab4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab5, "field 'tab5Tv' and method 'tab'");
    target.tab5Tv = Utils.castView(view, R.id.tv_tab5, "field 'tab5Tv'", TextView.class);
    tab5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    // viewPager is only a field with no click handler, so no view is stored for it.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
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
    OrderActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLl = null;
    target.tab1Tv = null;
    target.tab2Tv = null;
    target.tab3Tv = null;
    target.tab4Tv = null;
    target.tab5Tv = null;
    target.viewPager = null;

    // Removing the listeners stops these anonymous listeners, which hold the activity, from
    // keeping it reachable through the views.
    tab1ClickView.setOnClickListener(null);
    tab1ClickView = null;
    tab2ClickView.setOnClickListener(null);
    tab2ClickView = null;
    tab3ClickView.setOnClickListener(null);
    tab3ClickView = null;
    tab4ClickView.setOnClickListener(null);
    tab4ClickView = null;
    tab5ClickView.setOnClickListener(null);
    tab5ClickView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
