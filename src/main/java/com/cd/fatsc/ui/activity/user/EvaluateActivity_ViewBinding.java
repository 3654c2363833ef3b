/*
 * Connects EvaluateActivity's ten annotated view fields and its two click handlers to views found
 * under a root view, and clears them again in unbind. The constructor first looks up and assigns
 * each required field. It then finds the confirm and back views and wraps each in a
 * DebouncingOnClickListener that calls confirm or back on the activity. Those two views are kept
 * in fields only so unbind can remove their listeners later. unbind nulls target before anything
 * else, so a second call throws IllegalStateException instead of clearing twice.
 */
package com.cd.fatsc.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  private View view2131231361;

  private View view2131231174;

  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before this
    // runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing any of these ids fails here rather than leaving
    // a field null.
    target.barLl = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'barLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.companyHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_head_company, "field 'companyHeadIv'", ImageView.class);
    target.serviceCompanyTv = Utils.findRequiredViewAsType(source, R.id.tv_service_company, "field 'serviceCompanyTv'", TextView.class);
    target.staffHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_head_staff, "field 'staffHeadIv'", ImageView.class);
    target.serviceStaffTv = Utils.findRequiredViewAsType(source, R.id.tv_service_staff, "field 'serviceStaffTv'", TextView.class);
    target.ratingBarCompany = Utils.findRequiredViewAsType(source, R.id.rating_bar_company, "field 'ratingBarCompany'", RatingBar.class);
    target.ratingBarStaff = Utils.findRequiredViewAsType(source, R.id.rating_bar_staff, "field 'ratingBarStaff'", RatingBar.class);
    target.companyEdit = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'companyEdit'", EditText.class);
    target.staffEdit = Utils.findRequiredViewAsType(source, R.id.edit_staff, "field 'staffEdit'", EditText.class);
    // Only confirm and back get click handlers; the rating bars and text fields are read directly
    // when confirm runs.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    view2131231361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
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
    EvaluateActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLl = null;
    target.recyclerView = null;
    target.companyHeadIv = null;
    target.serviceCompanyTv = null;
    target.staffHeadIv = null;
    target.serviceStaffTv = null;
    target.ratingBarCompany = null;
    target.ratingBarStaff = null;
    target.companyEdit = null;
    target.staffEdit = null;

    // Removing the listeners drops the anonymous listeners that still refer to the activity.
    view2131231361.setOnClickListener(null);
    view2131231361 = null;
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
  }
}
