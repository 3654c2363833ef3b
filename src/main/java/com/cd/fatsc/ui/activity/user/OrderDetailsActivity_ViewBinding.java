/*
 * Connects OrderDetailsActivity's @BindView fields and its two @OnClick handlers to the views in
 * the layout, and undoes this in unbind. The constructor looks up each required view by id and
 * casts it to the field's type. It keeps the two clickable views so their listeners can be cleared
 * later. unbind nulls every field and listener so the activity's views can be released, and it may
 * run only once.
 */
package com.cd.fatsc.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;

/**
 * Keeps a reference to the activity until unbind, which is the only thing that clears it.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  /**
   * Kept only so unbind can remove the listener from the pay/review button.
   */
  private View buttonView;

  private View backView;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails right away with an exception that names the field,
    // rather than leaving a null field.
    target.barLl = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'barLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'statusTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
    target.companyHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_head_company, "field 'companyHeadIv'", ImageView.class);
    target.serviceCompanyTv = Utils.findRequiredViewAsType(source, R.id.tv_service_company, "field 'serviceCompanyTv'", TextView.class);
    target.staffHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_head_staff, "field 'staffHeadIv'", ImageView.class);
    target.serviceStaffTv = Utils.findRequiredViewAsType(source, R.id.tv_service_staff, "field 'serviceStaffTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remarkTv'", TextView.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'orderNoTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'createTimeTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'payTimeTv'", TextView.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'bottomRl'", RelativeLayout.class);
    // tv_button is both a bound field and a click target, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'buttonTv' and method 'button'");
    target.buttonTv = Utils.castView(view, R.id.tv_button, "field 'buttonTv'", TextView.class);
    buttonView = view;
    // The debouncing listener ignores repeat taps that arrive too quickly, which keeps a double
    // tap from starting two pay requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button();
      }
    });
    target.moneyTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_money_tips, "field 'moneyTipsTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
    // rl_back has no field; it is looked up only to attach the back handler.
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
    OrderDetailsActivity target = this.target;
    // A second unbind call is rejected, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLl = null;
    target.titleTv = null;
    target.statusTv = null;
    target.recyclerView = null;
    target.timeTv = null;
    target.numTv = null;
    target.companyHeadIv = null;
    target.serviceCompanyTv = null;
    target.staffHeadIv = null;
    target.serviceStaffTv = null;
    target.remarkTv = null;
    target.orderNoTv = null;
    target.createTimeTv = null;
    target.payTimeTv = null;
    target.bottomRl = null;
    target.buttonTv = null;
    target.moneyTipsTv = null;
    target.moneyTv = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    buttonView.setOnClickListener(null);
    buttonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
