/*
 * Binds MainActivity's five radio buttons from a view tree and wires their clicks. The four tab
 * buttons call onCheckedChanged with the clicked view, and the shot button calls apply. Each view
 * is also kept in a field so unbind can detach its listener and drop the activity's references.
 */
package com.cd.fatsc.ui;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View kankanView;
  private View homeView;
  private View roleView;
  private View shotView;
  private View userView;

  /**
   * Searches from the window's decor view, so the layout must already be set; MainActivity binds
   * after setContentView.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, and castView checks
    // the type. A layout change therefore surfaces here rather than as a null field.
    view = Utils.findRequiredView(source, R.id.button_kankan, "field 'kankanButton' and method 'onCheckedChanged'");
    target.kankanButton = Utils.castView(view, R.id.button_kankan, "field 'kankanButton'", RadioButton.class);
    kankanView = view;
    // The debouncing listener suppresses rapid repeat clicks before passing the view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckedChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_home, "field 'homeButton' and method 'onCheckedChanged'");
    target.homeButton = Utils.castView(view, R.id.button_home, "field 'homeButton'", RadioButton.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckedChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_role, "field 'roleButton' and method 'onCheckedChanged'");
    target.roleButton = Utils.castView(view, R.id.button_role, "field 'roleButton'", RadioButton.class);
    roleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckedChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_shot, "field 'shotButton' and method 'apply'");
    target.shotButton = Utils.castView(view, R.id.button_shot, "field 'shotButton'", RadioButton.class);
    shotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_user, "field 'userButton' and method 'onCheckedChanged'");
    target.userButton = Utils.castView(view, R.id.button_user, "field 'userButton'", RadioButton.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckedChanged(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Can run only once: target is set to null first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kankanButton = null;
    target.homeButton = null;
    target.roleButton = null;
    target.shotButton = null;
    target.userButton = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    kankanView.setOnClickListener(null);
    kankanView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    roleView.setOnClickListener(null);
    roleView = null;
    shotView.setOnClickListener(null);
    shotView = null;
    userView.setOnClickListener(null);
    userView = null;
  }
}
