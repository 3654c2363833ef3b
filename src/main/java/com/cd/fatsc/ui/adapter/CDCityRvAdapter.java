/*
 * Binds each county row of a RecyclerView list to its name and shows its check flag. A checked row
 * gets blue text on a blue outline; an unchecked row gets dark text on a gray outline.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;

import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.Area;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CDCityRvAdapter extends CommonAdapter<Area.AreaBean.Cities.Counties> {
    private Context context;

    public CDCityRvAdapter(Context context, int layoutId, List<Area.AreaBean.Cities.Counties> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, Area.AreaBean.Cities.Counties countiesBean, int position) {
        holder.setText(R.id.text, countiesBean.getName());
        // Both branches set both color and background, so a recycled holder never keeps the
        // previous row's look.
        if (countiesBean.isCheck()) {
            holder.setTextColor(R.id.text, context.getResources().getColor(R.color.blue));
            holder.setBackgroundRes(R.id.text, R.drawable.shape_stoke_blue_4);
        } else {
            holder.setTextColor(R.id.text, context.getResources().getColor(R.color.black_3));
            holder.setBackgroundRes(R.id.text, R.drawable.shape_stoke_gray_c4);
        }

    }
}
