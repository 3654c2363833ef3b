/*
 * Wires MySingUpActivity's bar, indicator and pager fields and its back click handler, and
 * releases them in unbind. Only the back view gets a listener, so it is the only view this binding
 * keeps. unbind nulls the three fields, detaches that listener, and throws if called twice.
 */
package com.cd.fatsc.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

public class MySingUpActivity_ViewBinding implements Unbinder {
  private MySingUpActivity target;

  private View backView;

  public MySingUpActivity_ViewBinding(MySingUpActivity target) {
    // Without a source view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MySingUpActivity_ViewBinding(final MySingUpActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or of the wrong type; the string names the
    // field in the error.
    target.barLl = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'barLl'", LinearLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.dynamic_pager_indicator, "field 'indicator'", DynamicPagerIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    backView = view;
    // The debouncing listener ignores a click that comes before the previous one is handled, then
    // calls back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MySingUpActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLl = null;
    target.indicator = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
