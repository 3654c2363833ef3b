/*
 * Binds the views of a KanKanFragment layout into that fragment's fields and sends clicks on the
 * two tab views to its tab method. The constructor looks up each view by id in source and fails at
 * once if one is missing or has the wrong type. unbind undoes every assignment and listener, and
 * it may run only once per binding.
 */
package com.cd.fatsc.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;

public class KanKanFragment_ViewBinding implements Unbinder {
  private KanKanFragment target;

  /**
   * Kept so unbind can remove the click listener from tv_tab2.
   */
  private View tab2ClickView;

  private View tab1ClickView;

  public KanKanFragment_ViewBinding(final KanKanFragment target, View source) {
    this.target = target;

    target.barLl = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'barLl'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tab1Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tab1Tv'", TextView.class);
    // tv_tab2 is both a field and a click target, so it is found once here and then cast for the
    // field. The same view gets the listener.
    View view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tab2Tv' and method 'tab'");
    target.tab2Tv = Utils.castView(view, R.id.tv_tab2, "field 'tab2Tv'", TextView.class);
    tab2ClickView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap calls tab only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'moreIv'", ImageView.class);
    // rl_tab1 is bound only for its click and no field receives it. tab gets the rl_tab1 view,
    // while a tap on the second tab passes the tv_tab2 view.
    view = Utils.findRequiredView(source, R.id.rl_tab1, "method 'tab'");
    tab1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KanKanFragment target = this.target;
    // target is set to null before anything else, so a second unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLl = null;
    target.viewPager = null;
    target.tab1Tv = null;
    target.tab2Tv = null;
    target.line1 = null;
    target.line2 = null;
    target.moreIv = null;

    tab2ClickView.setOnClickListener(null);
    tab2ClickView = null;
    tab1ClickView.setOnClickListener(null);
    tab1ClickView = null;
  }
}
