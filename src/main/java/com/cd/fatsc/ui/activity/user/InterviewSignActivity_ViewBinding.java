/*
 * Links InterviewSignActivity's fields to views found by id. It routes clicks on the three tab
 * labels to tab and on the back control to back, each through a debounced listener. unbind nulls
 * the activity's fields and removes the listeners, and throws if called a second time.
 */
package com.cd.fatsc.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;

public class InterviewSignActivity_ViewBinding implements Unbinder {
  private InterviewSignActivity target;

  /**
   * Kept only so unbind can clear their listeners. tab1View to tab3View are the same views as
   * tab1Tv to tab3Tv.
   */
  private View tab1View;
  private View tab2View;
  private View tab3View;
  private View backView;

  public InterviewSignActivity_ViewBinding(InterviewSignActivity target) {
    // Views are looked up in the window's decor view, so they must already exist from
    // setContentView when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  public InterviewSignActivity_ViewBinding(final InterviewSignActivity target, View source) {
    this.target = target;

    View view;
    target.barLl = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'barLl'", LinearLayout.class);
    // A view that is both a field and a click target is found once, cast, then given a listener.
    // The description string names both uses in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tab1Tv' and method 'tab'");
    target.tab1Tv = Utils.castView(view, R.id.tv_tab1, "field 'tab1Tv'", TextView.class);
    tab1View = view;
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
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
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
    InterviewSignActivity target = this.target;
    // A null target means the binding is spent, which is why a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLl = null;
    target.tab1Tv = null;
    target.tab2Tv = null;
    target.tab3Tv = null;
    target.viewPager = null;

    // Detaching the listeners releases the references they hold to the activity.
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
