/*
 * Wires LoginActivity to its layout: it looks up the phone box and agreement icon as fields and
 * sets debouncing click listeners. The agreement icon, next, user-agreement, privacy, error and
 * back views call check(), next(), xieyi(), yinsi(), error() and back() in turn. Each view with a
 * listener is kept in its own field so unbind() can detach it. Lookups throw if a view is missing
 * or of another class, so construction must follow setContentView.
 */
package com.cd.fatsc.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0802a9;

  private View view7f080112;

  private View view7f0802dc;

  private View view7f0802de;

  private View view7f08028f;

  private View view7f08010d;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'phoneEdit'", EditText.class);
    // The agreement icon is both a field and a click target, so one lookup is cast for checkIv and
    // its listener calls check().
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'checkIv' and method 'check'");
    target.checkIv = Utils.castView(view, R.id.iv_check, "field 'checkIv'", ImageView.class);
    view7f080112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'next'");
    view7f0802a9 = view;
    // The debouncing listener suppresses a rapid second tap, so a quick double tap on next does
    // not send two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'xieyi'");
    view7f0802dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'yinsi'");
    view7f0802de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yinsi();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'error'");
    view7f08028f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.error();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f08010d = view;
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
    LoginActivity target = this.target;
    // A second call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.checkIv = null;

    // Listeners are removed before the fields are dropped, so the views no longer reach the
    // activity through the captured target.
    view7f080112.setOnClickListener(null);
    view7f080112 = null;
    view7f0802a9.setOnClickListener(null);
    view7f0802a9 = null;
    view7f0802dc.setOnClickListener(null);
    view7f0802dc = null;
    view7f0802de.setOnClickListener(null);
    view7f0802de = null;
    view7f08028f.setOnClickListener(null);
    view7f08028f = null;
    view7f08010d.setOnClickListener(null);
    view7f08010d = null;
  }
}
