/*
 * Shows a list of image URLs, one per row. convert hands each string to Glide, which loads it into
 * the row's image view.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 服务图片
 */
public class ServiceImageRvAdapter extends CommonAdapter<String> {
    private Context context;

    public ServiceImageRvAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, String url, int position) {
        ImageView image = holder.getView(R.id.image);
        // No error image is set, so a failed load leaves the view without an image. Loading into
        // the same view on rebind replaces the request for its previous URL.
        Glide.with(context).load(url).into(image);
    }
}
