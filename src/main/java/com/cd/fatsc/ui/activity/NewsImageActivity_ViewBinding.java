/*
 * Connects a NewsImageActivity to its layout through ButterKnife. The constructor looks up ten
 * views by id, stores them in the activity's fields, then attaches click listeners to six views
 * that forward to the activity's onClick or back. The tv_zhankai view both fills zhankaiTv and
 * gets a listener. The other five clickable views are held only in the private View fields so
 * unbind can detach them. unbind clears every field and listener and refuses a second call.
 */
package com.cd.fatsc.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;

public class NewsImageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private NewsImageActivity target;

  /**
   * Each of these View fields holds one clickable view from the constructor and exists only so
   * unbind can remove its listener.
   */
  private View view2131231456;

  private View view2131231210;

  private View view2131231200;

  private View view2131231359;

  private View view2131231177;

  private View view2131231174;

  public NewsImageActivity_ViewBinding(NewsImageActivity target) {
    // Searching the decor view covers the whole window, so setContentView must have run before
    // this constructor or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public NewsImageActivity_ViewBinding(final NewsImageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.barLl = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'barLl'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    target.contentTv2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'contentTv2'", TextView.class);
    target.zanIv = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'zanIv'", ImageView.class);
    target.zanNumTv = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'zanNumTv'", TextView.class);
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'commentNumTv'", TextView.class);
    // findRequiredView followed by castView is used because this one view is both stored in a
    // field and given a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_zhankai, "field 'zhankaiTv' and method 'onClick'");
    target.zhankaiTv = Utils.castView(view, R.id.tv_zhankai, "field 'zhankaiTv'", TextView.class);
    view2131231456 = view;
    // The click goes through a ButterKnife debouncing listener to the activity's single onClick,
    // which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zan, "method 'onClick'");
    view2131231210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClick'");
    view2131231200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    view2131231359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
    view2131231177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view calls back() rather than onClick, so onClick never sees rl_back from this
    // binding.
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
    NewsImageActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLl = null;
    target.viewPager = null;
    target.numTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.contentTv2 = null;
    target.zanIv = null;
    target.zanNumTv = null;
    target.commentNumTv = null;
    target.zhankaiTv = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous class that points at the activity.
    view2131231456.setOnClickListener(null);
    view2131231456 = null;
    view2131231210.setOnClickListener(null);
    view2131231210 = null;
    view2131231200.setOnClickListener(null);
    view2131231200 = null;
    view2131231359.setOnClickListener(null);
    view2131231359 = null;
    view2131231177.setOnClickListener(null);
    view2131231177 = null;
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
  }
}
