/*
 * Links IdentActivity's views and click handlers. The constructor finds each view id in the source
 * view, assigns the view to the matching field on the activity, and attaches debounced click
 * listeners that forward to onClick or back. unbind reverses this: it nulls the activity's fields
 * and detaches every listener. unbind can run only once; a second call throws because target is
 * already cleared.
 */
package com.cd.fatsc.ui.activity.user;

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

public class IdentActivity_ViewBinding implements Unbinder {
  private IdentActivity target;

  /**
   * Kept only so unbind can detach the listeners. The card rows, next and back controls have no
   * field on the activity, so these are the only references to them.
   */
  private View roleTvView;
  private View quntouRlView;
  private View llCard1View;
  private View llCard2View;
  private View tvNextView;
  private View backView;

  public IdentActivity_ViewBinding(IdentActivity target) {
    // The one-argument form searches the activity's whole decor view, so every id must be in the
    // content set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public IdentActivity_ViewBinding(final IdentActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_role, "field 'roleTv' and method 'onClick'");
    target.roleTv = Utils.castView(view, R.id.tv_role, "field 'roleTv'", TextView.class);
    roleTvView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'nameEdit'", EditText.class);
    target.cardEdit = Utils.findRequiredViewAsType(source, R.id.edit_card, "field 'cardEdit'", EditText.class);
    target.descEdit = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'descEdit'", EditText.class);
    target.cardIv1 = Utils.findRequiredViewAsType(source, R.id.iv_card1, "field 'cardIv1'", ImageView.class);
    target.cardIv2 = Utils.findRequiredViewAsType(source, R.id.iv_card2, "field 'cardIv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_quntou, "field 'quntouRl' and method 'onClick'");
    target.quntouRl = Utils.castView(view, R.id.rl_quntou, "field 'quntouRl'", RelativeLayout.class);
    quntouRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qunTouTv = Utils.findRequiredViewAsType(source, R.id.tv_quntou, "field 'qunTouTv'", TextView.class);
    target.recyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recycler_view_image, "field 'recyclerViewImage'", RecyclerView.class);
    // ll_card1, ll_card2 and tv_next get no field; the activity's onClick tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.ll_card1, "method 'onClick'");
    llCard1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card2, "method 'onClick'");
    llCard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    IdentActivity target = this.target;
    // target doubles as the bound flag, so clearing it first is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roleTv = null;
    target.nameEdit = null;
    target.cardEdit = null;
    target.descEdit = null;
    target.cardIv1 = null;
    target.cardIv2 = null;
    target.quntouRl = null;
    target.qunTouTv = null;
    target.recyclerViewImage = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    roleTvView.setOnClickListener(null);
    roleTvView = null;
    quntouRlView.setOnClickListener(null);
    quntouRlView = null;
    llCard1View.setOnClickListener(null);
    llCard1View = null;
    llCard2View.setOnClickListener(null);
    llCard2View = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
