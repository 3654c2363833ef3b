package com.cd.fatsc.ui.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Adapts a list of strings to rows of the given layout through CommonAdapter, which handles
 * inflation, holders and the item count.
 */
public class LeftRvAdapter extends CommonAdapter<String> {

    private Context context;

    public LeftRvAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, String o, int position) {

    }
}
