/*
 * Feeds a list of strings to CommonAdapter, which inflates the given layout once per string. The
 * constructor passes the context, layout id and list through unchanged.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 权益
 */
public class RightRvAdapter extends CommonAdapter<String> {
    private Context context;

    public RightRvAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, String bean, int position) {
    }
}
