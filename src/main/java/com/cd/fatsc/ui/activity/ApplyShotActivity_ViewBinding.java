/*
 * Wires ApplyShotActivity to its layout: the constructor looks up each required view, stores it in
 * the activity's field, and attaches click listeners that call onClick, location or back. unbind
 * reverses this by clearing the fields and listeners, so the views no longer reach the activity.
 * unbind may be called only once.
 */
package com.cd.fatsc.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;

public class ApplyShotActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it to detect a second call.
   */
  private ApplyShotActivity target;

  /**
   * Each view that carries a listener is kept here so unbind can detach that listener; views that
   * only fill a field need no entry.
   */
  private View view7f0801e6;

  private View view7f0801d3;

  private View view7f0800ca;

  private View view7f08013c;

  private View view7f080142;

  private View view7f080276;

  private View view7f08010d;

  @UiThread
  public ApplyShotActivity_ViewBinding(ApplyShotActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyShotActivity_ViewBinding(final ApplyShotActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.videoIv = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'videoIv'", ImageView.class);
    target.videoIv2 = Utils.findRequiredViewAsType(source, R.id.iv_video2, "field 'videoIv2'", ImageView.class);
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoIv'", ImageView.class);
    target.photoTv = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'photoTv'", TextView.class);
    target.videoTv = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'videoTv'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'videoRl' and method 'onClick'");
    target.videoRl = Utils.castView(view, R.id.rl_video, "field 'videoRl'", RelativeLayout.class);
    view7f0801e6 = view;
    // The debouncing listener ignores clicks until a posted re-enable runs. One flag is shared by
    // all such listeners, so a quick double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.uploadTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_upload_type, "field 'uploadTypeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'titleTv'", EditText.class);
    // This click calls location() with no view. The onClick targets, by contrast, receive the
    // tapped view and can tell sources apart by id.
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'locationRl' and method 'location'");
    target.locationRl = Utils.castView(view, R.id.rl_location, "field 'locationRl'", RelativeLayout.class);
    view7f0801d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location();
      }
    });
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'locationTv'", TextView.class);
    // An EditText that also sends its taps to onClick; the field and the listener share the same
    // view.
    view = Utils.findRequiredView(source, R.id.edit_jingdian, "field 'jingDianEdit' and method 'onClick'");
    target.jingDianEdit = Utils.castView(view, R.id.edit_jingdian, "field 'jingDianEdit'", EditText.class);
    view7f0800ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.deleteVideoTv = Utils.findRequiredViewAsType(source, R.id.tv_delete_video, "field 'deleteVideoTv'", TextView.class);
    // Views bound only for a click get a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.ll_photo, "method 'onClick'");
    view7f08013c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "method 'onClick'");
    view7f080142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onClick'");
    view7f080276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f08010d = view;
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
    ApplyShotActivity target = this.target;
    // Clearing target first makes any second unbind hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoIv = null;
    target.videoIv2 = null;
    target.photoIv = null;
    target.photoTv = null;
    target.videoTv = null;
    target.gridView = null;
    target.videoRl = null;
    target.uploadTypeTv = null;
    target.titleTv = null;
    target.locationRl = null;
    target.locationTv = null;
    target.jingDianEdit = null;
    target.deleteVideoTv = null;

    // Removing the listeners drops the anonymous classes that point back at the activity.
    view7f0801e6.setOnClickListener(null);
    view7f0801e6 = null;
    view7f0801d3.setOnClickListener(null);
    view7f0801d3 = null;
    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
    view7f08013c.setOnClickListener(null);
    view7f08013c = null;
    view7f080142.setOnClickListener(null);
    view7f080142 = null;
    view7f080276.setOnClickListener(null);
    view7f080276 = null;
    view7f08010d.setOnClickListener(null);
    view7f08010d = null;
  }
}
