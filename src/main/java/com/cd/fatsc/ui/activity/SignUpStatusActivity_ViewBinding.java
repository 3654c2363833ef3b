/*
 * Binds a SignUpStatusActivity's back control with ButterKnife, so that a click calls back(). The
 * view is kept in a field so that unbind() can detach the listener.
 */
package com.cd.fatsc.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;

public class SignUpStatusActivity_ViewBinding implements Unbinder {
  private SignUpStatusActivity target;

  private View view2131231174;

  public SignUpStatusActivity_ViewBinding(SignUpStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpStatusActivity_ViewBinding(final SignUpStatusActivity target, View source) {
    this.target = target;

    View view;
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
    // Clearing target first makes a second unbind() throw. There are no activity fields to reset,
    // only the one listener.
    SignUpStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view2131231174.setOnClickListener(null);
    view2131231174 = null;
  }
}
