/*
 * Connects TakeMoneyActivity's annotated fields and click handlers to views found under a root
 * view. The one-argument constructor takes the window's decor view as that root. Five fields are
 * filled by id with a type check. The amount, account, name and phone inputs and the balance text
 * only receive references, while tv_type is both a field and a click target. unbind nulls the
 * fields, detaches every stored listener and may run only once.
 */
package com.cd.fatsc.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;

public class TakeMoneyActivity_ViewBinding implements Unbinder {
  private TakeMoneyActivity target;

  private View view7f0802d7;

  private View view7f08029e;

  private View view7f080281;

  private View view7f0801c6;

  @UiThread
  public TakeMoneyActivity_ViewBinding(TakeMoneyActivity target) {
    // Views are found only when setContentView ran before binding, as it does in
    // TakeMoneyActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeMoneyActivity_ViewBinding(final TakeMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
    target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'moneyEdit'", EditText.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'accountEdit'", EditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'nameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'phoneEdit'", EditText.class);
    // tv_type is looked up once and used twice. It is cast to TextView for payWayTv, and the same
    // view is stored and given the onClick listener.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'payWayTv' and method 'onClick'");
    target.payWayTv = Utils.castView(view, R.id.tv_type, "field 'payWayTv'", TextView.class);
    view7f0802d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_list and tv_confirm are click targets only. Both go to the shared onClick, which switches
    // on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_list, "method 'onClick'");
    view7f08029e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view7f080281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back row calls back(), which closes the screen.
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
    // The target is held in a local and the field is nulled before the fields are cleared, so a
    // repeated unbind throws.
    TakeMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTv = null;
    target.moneyEdit = null;
    target.accountEdit = null;
    target.nameEdit = null;
    target.phoneEdit = null;
    // Clearing payWayTv does not detach its listener. That happens through the stored view7f0802d7
    // below.
    target.payWayTv = null;

    // Each stored view loses its listener and then its reference, so none keeps the activity
    // reachable.
    view7f0802d7.setOnClickListener(null);
    view7f0802d7 = null;
    view7f08029e.setOnClickListener(null);
    view7f08029e = null;
    view7f080281.setOnClickListener(null);
    view7f080281 = null;
    view7f0801c6.setOnClickListener(null);
    view7f0801c6 = null;
  }
}
