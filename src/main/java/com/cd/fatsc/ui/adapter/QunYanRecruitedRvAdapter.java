/*
 * Binds each QunYanRecruitData.ListBean to a row showing its head image and nickname.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.QunYanRecruitData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class QunYanRecruitedRvAdapter extends CommonAdapter<QunYanRecruitData.ListBean> {

    private Context context;

    public QunYanRecruitedRvAdapter(Context context, int layoutId, List<QunYanRecruitData.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, QunYanRecruitData.ListBean item, int position) {
        ImageView ivHead = viewHolder.getView(R.id.iv_head);
        // Only an error drawable is set, so the default head appears when a load fails. No
        // placeholder is shown while the image is still loading.
        Glide.with(context).load(item.getHeadimg()).apply(new RequestOptions().error(R.mipmap.ic_role_man_head)).into(ivHead);
        viewHolder.setText(R.id.tv_name,item.getNickname());
    }
}
