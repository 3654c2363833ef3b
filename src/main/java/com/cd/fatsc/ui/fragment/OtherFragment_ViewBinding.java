/*
 * Looks up the list and the four text views of an OtherFragment by id and puts them in its fields,
 * failing if any is missing or of the wrong type. It also routes taps on tv_call to the fragment's
 * call method. unbind sets the fields back to null, removes that listener, and may run only once.
 */
package com.cd.fatsc.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;

public class OtherFragment_ViewBinding implements Unbinder {
  private OtherFragment target;

  /**
   * Kept so that unbind can remove the click listener from tv_call.
   */
  private View callClickView;

  public OtherFragment_ViewBinding(final OtherFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'introTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTv'", TextView.class);
    // tv_call is bound only for its click and is not stored in a field of the fragment.
    View view = Utils.findRequiredView(source, R.id.tv_call, "method 'call'");
    callClickView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap starts the dialer
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
  }

  @Override
  public void unbind() {
    OtherFragment target = this.target;
    // this.target is set to null right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTv = null;
    target.introTv = null;
    target.nameTv = null;
    target.phoneTv = null;

    // Removing the listener means the view no longer holds the anonymous listener that refers to
    // the fragment.
    callClickView.setOnClickListener(null);
    callClickView = null;
  }
}
