/*
 * Lists city search results. For each City, convert writes the city's name into the row's text
 * view, using the row layout id that the caller supplies.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;

import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.city.City;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 搜索城市
 */
public class SearchCityRvAdapter extends CommonAdapter<City> {

    public SearchCityRvAdapter(Context context, int layoutId, List<City> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, City city, int position) {
        holder.setText(R.id.text, city.getName());
    }
}
