/*
 * Binds each Money1Bean to a row showing its name and its value prefixed with the ¥ sign, for the
 * list nested inside an order item.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;

import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.MyAddData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DaiKanInnerRvAdapter extends CommonAdapter<MyAddData.ListBean.Money1Bean> {

  private Context context;

  public DaiKanInnerRvAdapter(Context context, int layoutId, List<MyAddData.ListBean.Money1Bean> datas) {
    super(context, layoutId, datas);
    this.context = context;
  }

  @Override
  protected void convert(ViewHolder holder, MyAddData.ListBean.Money1Bean money1Bean, int position) {

    holder.setText(R.id.tv_name, money1Bean.getName());
    // The value is concatenated as it is, so no rounding or number formatting is applied.
    holder.setText(R.id.tv_price,"¥"+ money1Bean.getValue());
  }
}
