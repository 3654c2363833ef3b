/*
 * Binds each VR list entry's title and image, loaded with Glide, into CommonAdapter's view holder.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.VRData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class VRListRvAdapter extends CommonAdapter<VRData.ListBean> {

    private Context context;

    public VRListRvAdapter(Context context, int layoutId, List<VRData.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, VRData.ListBean bean, int position) {
        holder.setText(R.id.tv_title, bean.getTitle());
        ImageView image = holder.getView(R.id.image);
        // Glide cancels any earlier load targeted at this ImageView, so a recycled row does not
        // show the previous entry's image.
        Glide.with(context).load(bean.getImage()).into(image);
    }
}
