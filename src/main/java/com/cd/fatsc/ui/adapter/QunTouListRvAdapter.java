/*
 * Binds each QunTouData.ListBean to a row showing its head image and nickname.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.QunTouData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class QunTouListRvAdapter extends CommonAdapter<QunTouData.ListBean> {

    private Context context;

    public QunTouListRvAdapter(Context context, int layoutId, List<QunTouData.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, QunTouData.ListBean item, int position) {
        ImageView ivHead = viewHolder.getView(R.id.iv_head);
        // The man-head mipmap serves as the placeholder while loading and as the fallback on
        // error. A recycled row therefore shows it, and not the previous head, until the new image
        // arrives.
        Glide.with(context).load(item.getHeadimg()).apply(new RequestOptions().error(R.mipmap.ic_role_man_head).placeholder(R.mipmap.ic_role_man_head)).into(ivHead);
        viewHolder.setText(R.id.tv_name,item.getNickname());
    }
}
