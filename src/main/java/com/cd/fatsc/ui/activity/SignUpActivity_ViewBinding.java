/*
 * Connects a SignUpActivity to the views of its inflated layout with ButterKnife. The constructor
 * looks up each required view by id, stores it in the activity's fields and attaches debounced
 * click listeners; unbind() later reverses both steps. The View fields of this class keep the
 * clickable views only so that unbind() can remove their listeners. The binding must be built
 * after the activity's content view is set, because a lookup throws when a required id is absent
 * from the root it searches.
 */
package com.cd.fatsc.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View view2131231427;

  private View view2131231348;

  private View view2131231023;

  private View view2131231401;

  private View view2131231174;

  /**
   * Uses the window's decor view as the search root, so it finds the views that setContentView
   * placed in the window.
   */
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws when the id is missing or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.roleRl = Utils.findRequiredViewAsType(source, R.id.rl_role, "field 'roleRl'", RelativeLayout.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", ImageView.class);
    target.roleNameTv = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'roleNameTv'", TextView.class);
    target.recyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recycler_view_image, "field 'recyclerViewImage'", RecyclerView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'nameEdit'", EditText.class);
    // The sex, age, video and next views all call the same next(View) and pass it the clicked
    // view, so next has to tell them apart from that argument.
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'sexTv' and method 'next'");
    target.sexTv = Utils.castView(view, R.id.tv_sex, "field 'sexTv'", TextView.class);
    view2131231427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'ageTv' and method 'next'");
    target.ageTv = Utils.castView(view, R.id.tv_age, "field 'ageTv'", TextView.class);
    view2131231348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    target.descEdit = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'descEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'videoIv' and method 'next'");
    target.videoIv = Utils.castView(view, R.id.iv_video, "field 'videoIv'", ImageView.class);
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'next'");
    view2131231401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    // The back control is bound only as a click source, with no field, and calls back() with no
    // argument.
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
    // Reads and clears target first, so a second unbind() hits the null check and throws instead
    // of clearing twice.
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roleRl = null;
    target.headIv = null;
    target.roleNameTv = null;
    target.recyclerViewImage = null;
    target.nameEdit = null;
    target.sexTv = null;
    target.moneyTv = null;
    target.ageTv = null;
    target.descEdit = null;
    target.videoIv = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    view2131231427.setOnClickListener(null);
    view2131231427 = null;
    view2131231348.setOnClickListener(null);
    view2131231348 = null;
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131231401.setOnClickListener(null);
    view2131231401 = null;
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
  }
}
