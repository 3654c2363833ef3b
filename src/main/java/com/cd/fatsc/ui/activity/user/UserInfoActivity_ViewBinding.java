/*
 * Looks up the views of a UserInfoActivity layout, stores them in the activity's fields, and
 * routes their clicks to the activity's onClick or back methods. The constructor does every lookup
 * and wires every listener in one pass. unbind then nulls the activity's view fields, detaches
 * each listener it set and drops its own references. The target field is the shared state: it is
 * non-null from construction until the first unbind, and a second unbind throws.
 */
package com.cd.fatsc.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Each view that got a click listener is kept here, including the ones with no matching activity
   * field, so unbind can detach its listener.
   */
  private View birthdayTvView;
  private View videoIvView;
  private View deleteVideoTvView;
  private View rlHeadView;
  private View tvLoginOutView;
  private View rlRoleView;
  private View rlBackView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the quoted field or method if the id is missing
    // or the view has another type. A layout change therefore fails here at bind time, not on
    // first use.
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'nameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'birthdayTv' and method 'onClick'");
    target.birthdayTv = Utils.castView(view, R.id.tv_birthday, "field 'birthdayTv'", TextView.class);
    birthdayTvView = view;
    // A debounced click is ignored while an earlier debounced click, on any view, is still waiting
    // for the main thread to re-enable clicks. This keeps a fast double tap from running onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'videoIv' and method 'onClick'");
    target.videoIv = Utils.castView(view, R.id.iv_video, "field 'videoIv'", ImageView.class);
    videoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_video, "field 'deleteVideoTv' and method 'onClick'");
    target.deleteVideoTv = Utils.castView(view, R.id.tv_delete_video, "field 'deleteVideoTv'", TextView.class);
    deleteVideoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.roleTv = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'roleTv'", TextView.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'moreIv'", ImageView.class);
    // These views only carry a click handler, so the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    rlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onClick'");
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_role, "method 'onClick'");
    rlRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back row is the one binding that calls back() instead of onClick.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // target is cleared before anything else, so a repeat call fails here without touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdit = null;
    target.birthdayTv = null;
    target.headIv = null;
    target.videoIv = null;
    target.deleteVideoTv = null;
    target.gridView = null;
    target.roleTv = null;
    target.moreIv = null;

    birthdayTvView.setOnClickListener(null);
    birthdayTvView = null;
    videoIvView.setOnClickListener(null);
    videoIvView = null;
    deleteVideoTvView.setOnClickListener(null);
    deleteVideoTvView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    rlRoleView.setOnClickListener(null);
    rlRoleView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
