/*
 * Lists RoleDetailsData.TopBean entries as ranked rows with head image, nickname and vote count.
 * The first three positions each get their own background image, and all later rows share one.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.RoleDetailsData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RenqiRvAdapter extends CommonAdapter<RoleDetailsData.TopBean> {

    private Context context;

    public RenqiRvAdapter(Context context, int layoutId, List<RoleDetailsData.TopBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, RoleDetailsData.TopBean item, int position) {
        ImageView ivHead = viewHolder.getView(R.id.iv_head);
        Glide.with(context).load(item.getHeadimg()).apply(new RequestOptions().error(R.mipmap.ic_role_man_head)).into(ivHead);
        viewHolder.setText(R.id.tv_name,item.getNickname());
        // The vote count is followed by the 票 suffix: for example, 120 shows as "120票".
        viewHolder.setText(R.id.tv_num,item.getVote_num()+"票");

        ImageView image = viewHolder.getView(R.id.image);
        // The rank image depends only on adapter position, not on vote_num, so the order of the
        // list passed in decides which entry gets each image. Positions 0, 1 and 2 get distinct
        // images, and every later row gets the shared one.
        if (position ==0){
            image.setImageResource(R.mipmap.bg_head_renqi1);
        }else if (position ==1){
            image.setImageResource(R.mipmap.bg_head_renqi2);
        }else if (position ==2){
            image.setImageResource(R.mipmap.bg_head_renqi3);
        }else {
            image.setImageResource(R.mipmap.bg_head_renqi);
        }
    }
}
