/*
 * Shows one image for each string in the list and loads each into the row's ImageView with Glide.
 * CommonAdapter handles the list, row inflation from the given layout and view reuse.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NewPersonMediaImageRvAdapter extends CommonAdapter<String> {

    private Context context;

    public NewPersonMediaImageRvAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, String data, int position) {
        ImageView imageView = holder.getView(R.id.image);
        // Loading on each bind replaces whatever image a recycled row showed.
        Glide.with(context).load(data).into(imageView);
    }
}
