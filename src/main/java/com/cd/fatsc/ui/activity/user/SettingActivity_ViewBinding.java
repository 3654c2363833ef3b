/*
 * Gives each clickable row of SettingActivity a click listener and removes those listeners in
 * unbind. No view fields are injected. Three rows share onClick and receive the clicked view. The
 * agreement, privacy and back rows each call their own method. Every wired view is stored in a
 * field so that unbind can detach its listener.
 */
package com.cd.fatsc.ui.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each view field below holds one wired row, so that unbind can reach it later.
   */
  private View view7f0801e5;

  private View view7f0801cb;

  private View view7f0802a0;

  private View view7f0801e8;

  private View view7f0801e9;

  private View view7f0801c6;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is searched, so the layout must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // rl_user_info, rl_delete and tv_login_out all forward the clicked view, and
    // SettingActivity.onClick switches on its id.
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onClick'");
    view7f0801e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete, "method 'onClick'");
    view7f0801cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onClick'");
    view7f0802a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement, privacy and back rows call handlers without arguments, because each has only
    // one action.
    view = Utils.findRequiredView(source, R.id.rl_xieyi, "method 'xieyi'");
    view7f0801e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yinsi, "method 'yinsi'");
    view7f0801e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yinsi();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view7f0801c6 = view;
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
    // The field is nulled after the check, so a second unbind throws. No activity fields need
    // clearing here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each stored row loses its listener and then its reference, in the order the rows were wired.
    view7f0801e5.setOnClickListener(null);
    view7f0801e5 = null;
    view7f0801cb.setOnClickListener(null);
    view7f0801cb = null;
    view7f0802a0.setOnClickListener(null);
    view7f0802a0 = null;
    view7f0801e8.setOnClickListener(null);
    view7f0801e8 = null;
    view7f0801e9.setOnClickListener(null);
    view7f0801e9 = null;
    view7f0801c6.setOnClickListener(null);
    view7f0801c6 = null;
  }
}
