/*
 * Feeds a grid of CityData items and shows each item's title in an inflated cell. The list is
 * supplied after construction through setData, which replaces it and triggers a redraw. Until then
 * the count is zero, so the grid asks for no cells. Cells are reused through a holder kept in the
 * view's tag, so the TextView lookup runs once per inflated view.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.CityData;

import java.util.List;

public class HotCityGridAdapter extends BaseAdapter {
    /**
     * Held by reference and null until setData is first called.
     */
    private List<CityData> mCities;
    private Context mContext;

    public HotCityGridAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<CityData> hotCities) {
        this.mCities = hotCities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public CityData getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCityViewHolder holder = null;

        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.cp_item_hot_city_gridview,parent,false);

            holder = new HotCityViewHolder();
            holder.name = convertView
                    .findViewById(R.id.tv_hot_city_name);

            // Storing the holder in the tag lets the else branch skip findViewById when this view
            // is recycled.
            convertView.setTag(holder);

        } else {
            holder = (HotCityViewHolder) convertView.getTag();
        }

        holder.name.setText(mCities.get(position).getTitle());

        return convertView;
    }

    public static class HotCityViewHolder {
        TextView name;
    }

}
