/*
 * Connects RecruitDetailsActivity's annotated fields and click methods to views. The constructor
 * looks up each id under source, assigns the view to the target and wires click listeners for the
 * sign-up and back views; unbind reverses all of it. The one-argument constructor uses the
 * window's decor view as source, so it must run after setContentView. Every lookup is required, so
 * a missing id fails at binding time rather than later.
 */
package com.cd.fatsc.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;

public class RecruitDetailsActivity_ViewBinding implements Unbinder {
  private RecruitDetailsActivity target;

  /**
   * Kept so that unbind can detach the listener from the sign-up view.
   */
  private View view7f0802c7;

  /**
   * Kept so that unbind can detach the listener from the back view.
   */
  private View view7f0801c6;

  public RecruitDetailsActivity_ViewBinding(RecruitDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecruitDetailsActivity_ViewBinding(final RecruitDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewRule = Utils.findRequiredViewAsType(source, R.id.recycler_view_rule, "field 'recyclerViewRule'", RecyclerView.class);
    target.recyclerViewRole = Utils.findRequiredViewAsType(source, R.id.recycler_view_role, "field 'recyclerViewRole'", RecyclerView.class);
    target.ruleTv = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'ruleTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'typeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.roleNumTv = Utils.findRequiredViewAsType(source, R.id.tv_role_num, "field 'roleNumTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
    target.roleLl = Utils.findRequiredViewAsType(source, R.id.ll_role, "field 'roleLl'", LinearLayout.class);
    // One lookup serves both the signUpTv field and the signUp click, so the view is cast for the
    // field and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'signUpTv' and method 'signUp'");
    target.signUpTv = Utils.castView(view, R.id.tv_sign_up, "field 'signUpTv'", TextView.class);
    view7f0802c7 = view;
    // DebouncingOnClickListener drops rapid repeat taps within the library's debounce window, so a
    // double tap does not call signUp twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'textView2'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'statusTv'", TextView.class);
    target.recyclerViewRenqi = Utils.findRequiredViewAsType(source, R.id.recycler_view_renqi, "field 'recyclerViewRenqi'", RecyclerView.class);
    // The back view is bound only for its click; no field receives it.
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
  public void unbind() {
    RecruitDetailsActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views; any later use of them in
    // the activity would hit null.
    target.recyclerViewRule = null;
    target.recyclerViewRole = null;
    target.ruleTv = null;
    target.imageView = null;
    target.nameTv = null;
    target.typeTv = null;
    target.addressTv = null;
    target.timeTv = null;
    target.roleNumTv = null;
    target.numTv = null;
    target.roleLl = null;
    target.signUpTv = null;
    target.textView1 = null;
    target.textView2 = null;
    target.line = null;
    target.statusTv = null;
    target.recyclerViewRenqi = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // target.
    view7f0802c7.setOnClickListener(null);
    view7f0802c7 = null;
    view7f0801c6.setOnClickListener(null);
    view7f0801c6 = null;
  }
}
