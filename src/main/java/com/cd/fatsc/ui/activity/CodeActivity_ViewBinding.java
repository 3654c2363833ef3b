/*
 * Connects CodeActivity's phone text, code entry box and get-code text to views found under a
 * source view, and sends taps on the get-code text and the back icon to target.getCode() and
 * target.back() through ButterKnife's debouncing listener. Each lookup throws if the view is
 * missing or of another class, so the activity's layout must be set first. unbind() reverses all
 * of it, and only once.
 */
package com.cd.fatsc.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;
import com.cd.fatsc.utils.CodeEditView;

public class CodeActivity_ViewBinding implements Unbinder {
  private CodeActivity target;

  private View view7f080292;

  private View view7f08010d;

  @UiThread
  public CodeActivity_ViewBinding(CodeActivity target) {
    // With no source given, the lookups search the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeActivity_ViewBinding(final CodeActivity target, View source) {
    this.target = target;

    View view;
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTv'", TextView.class);
    target.codeEditView = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'codeEditView'", CodeEditView.class);
    // One lookup serves both the getCodeTv field and its click handler, so the same view is cast
    // for the field and kept in view7f080292 for unbind().
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'getCodeTv' and method 'getCode'");
    target.getCodeTv = Utils.castView(view, R.id.tv_get_code, "field 'getCodeTv'", TextView.class);
    view7f080292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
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
    CodeActivity target = this.target;
    // target doubles as the bound flag: a second unbind() finds it null and throws rather than
    // touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.codeEditView = null;
    target.getCodeTv = null;

    // Removing each listener drops the view's path back to the activity, since the anonymous
    // listeners capture target.
    view7f080292.setOnClickListener(null);
    view7f080292 = null;
    view7f08010d.setOnClickListener(null);
    view7f08010d = null;
  }
}
