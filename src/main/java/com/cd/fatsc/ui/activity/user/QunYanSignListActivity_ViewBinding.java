/*
 * Links QunYanSignListActivity's annotated view fields and its back handler to the views under a
 * root, and detaches them again in unbind. Fields are filled in declaration order. Each lookup
 * throws if its id is missing from the layout or holds a view of another class. The
 * single-argument constructor starts the search at the window's decor view, so setContentView must
 * have run first.
 */
package com.cd.fatsc.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cd.fatsc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class QunYanSignListActivity_ViewBinding implements Unbinder {
  private QunYanSignListActivity target;

  /**
   * Holds the back view only so that unbind can clear its listener.
   */
  private View view7f0801c6;

  public QunYanSignListActivity_ViewBinding(QunYanSignListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QunYanSignListActivity_ViewBinding(final QunYanSignListActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ruleTv = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'ruleTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'typeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'totalTv'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'textView1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view7f0801c6 = view;
    // Clicks go through a debouncing listener, so a rapid double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    QunYanSignListActivity target = this.target;
    // Calling unbind a second time throws instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.ruleTv = null;
    target.imageView = null;
    target.nameTv = null;
    target.typeTv = null;
    target.addressTv = null;
    target.timeTv = null;
    target.numTv = null;
    target.totalTv = null;
    target.textView1 = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f0801c6.setOnClickListener(null);
    view7f0801c6 = null;
  }
}
