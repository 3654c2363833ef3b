/*
 * Binds each banner page's image URL into the holder's ImageView through Glide, with image_default
 * shown while the image loads and when loading fails.
 */
package com.cd.fatsc.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cd.fatsc.R;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * 轮播图适配器：每页一张图片，用 Glide 按地址加载，加载失败显示默认图。
 */
public class ImageAdapter extends BannerImageAdapter<String> {

    /**
     * Passed to Glide.with for every bind and kept for the adapter's lifetime.
     */
    private Context context;

    public ImageAdapter(List<String> urls, Context context) {
        super(urls);
        this.context = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        // Loading into the same ImageView cancels that view's previous request, so a rebound page
        // does not show another page's image.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().error(R.mipmap.image_default).placeholder(R.mipmap.image_default))
                .into(holder.imageView);
    }
}
