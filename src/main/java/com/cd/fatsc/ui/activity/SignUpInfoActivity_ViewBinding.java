/*
 * Connects a SignUpInfoActivity to its layout with ButterKnife. The constructor stores each
 * required view in the activity's fields and wires the share, confirm and back controls to
 * share(), confirmSign() and back(). unbind() clears those fields and detaches the listeners. The
 * binding must be built after the content view is set, because each lookup throws when its id is
 * missing.
 */
package com.cd.fatsc.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;

public class SignUpInfoActivity_ViewBinding implements Unbinder {
  private SignUpInfoActivity target;

  private View view2131231428;

  private View view2131231362;

  private View view2131231174;

  public SignUpInfoActivity_ViewBinding(SignUpInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpInfoActivity_ViewBinding(final SignUpInfoActivity target, View source) {
    this.target = target;

    View view;
    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'sexTv'", TextView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'introTv'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    // shareTv and confirmSignTv serve both as fields and as click sources. The View fields of this
    // class keep them so that unbind() can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'shareTv' and method 'share'");
    target.shareTv = Utils.castView(view, R.id.tv_share, "field 'shareTv'", TextView.class);
    view2131231428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_sign, "field 'confirmSignTv' and method 'confirmSign'");
    target.confirmSignTv = Utils.castView(view, R.id.tv_confirm_sign, "field 'confirmSignTv'", TextView.class);
    view2131231362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmSign();
      }
    });
    // The back control has no field and is kept only for its click listener.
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
    // Clearing target before anything else makes a second unbind() throw at the null check.
    SignUpInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.nameTv = null;
    target.sexTv = null;
    target.introTv = null;
    target.gridView = null;
    target.shareTv = null;
    target.confirmSignTv = null;

    view2131231428.setOnClickListener(null);
    view2131231428 = null;
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
  }
}
