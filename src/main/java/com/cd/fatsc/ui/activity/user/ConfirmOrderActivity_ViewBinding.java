/*
 * Wires ConfirmOrderActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the matching activity field, and attaches debouncing click listeners that forward
 * to onClick, checek or back. The views that get listeners are also kept in fields, so unbind can
 * detach those listeners later. unbind clears every assigned field and listener, and it works only
 * once.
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

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  private View view2131231407;

  private View view2131231441;

  private View view2131231403;

  private View view2131231425;

  private View view2131231426;

  private View view2131230994;

  private View view2131231174;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // The one-argument form binds against the activity window's decor view, so setContentView must
    // already have run, as it does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when an id is missing from the layout, so the layout and these fields
    // must stay in step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'totalTv'", TextView.class);
    // Views that have a click method are first found as plain views and then cast. That way the
    // same view both fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'timeTv' and method 'onClick'");
    target.timeTv = Utils.castView(view, R.id.tv_time, "field 'timeTv'", TextView.class);
    view2131231441 = view;
    // All five onClick views forward into the activity's single onClick, which branches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'numTv' and method 'onClick'");
    target.numTv = Utils.castView(view, R.id.tv_num, "field 'numTv'", TextView.class);
    view2131231403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.result = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'result'", RelativeLayout.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'noResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_service_company, "field 'serviceCompanyTv' and method 'onClick'");
    target.serviceCompanyTv = Utils.castView(view, R.id.tv_service_company, "field 'serviceCompanyTv'", TextView.class);
    view2131231425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_staff, "field 'serviceStaffTv' and method 'onClick'");
    target.serviceStaffTv = Utils.castView(view, R.id.tv_service_staff, "field 'serviceStaffTv'", TextView.class);
    view2131231426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ruleTv = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'ruleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'payTv' and method 'onClick'");
    target.payTv = Utils.castView(view, R.id.tv_pay, "field 'payTv'", TextView.class);
    view2131231407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'checkIv' and method 'checek'");
    target.checkIv = Utils.castView(view, R.id.iv_check, "field 'checkIv'", ImageView.class);
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checek();
      }
    });
    // rl_back has no field of its own. It is kept only in a holder so unbind can detach its
    // listener.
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
    ConfirmOrderActivity target = this.target;
    // target is nulled before anything else, so a second call fails here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTv = null;
    target.priceTv = null;
    target.totalTv = null;
    target.timeTv = null;
    target.numTv = null;
    target.result = null;
    target.noResult = null;
    target.serviceCompanyTv = null;
    target.serviceStaffTv = null;
    target.ruleTv = null;
    target.payTv = null;
    target.checkIv = null;

    // The listeners are detached from the stored views so that they no longer reference the
    // activity after unbinding.
    view2131231441.setOnClickListener(null);
    view2131231441 = null;
    view2131231403.setOnClickListener(null);
    view2131231403 = null;
    view2131231425.setOnClickListener(null);
    view2131231425 = null;
    view2131231426.setOnClickListener(null);
    view2131231426 = null;
    view2131231407.setOnClickListener(null);
    view2131231407 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
  }
}
