/*
 * Binds RoleData.ListBean items to rows with a Glide-loaded image, the title, label, address and
 * time range. Statuses 1 to 4 choose the button background and text and the status badge image and
 * text. The count area always shows a fixed label with the sign-up count and hides the second
 * count and its separator.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.RoleData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyQunYanSignRvAdapter extends CommonAdapter<RoleData.ListBean> {

    private Context context;

    public MyQunYanSignRvAdapter(Context context, int layoutId, List<RoleData.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, RoleData.ListBean data, int position) {
        ImageView imageView = holder.getView(R.id.image);
        Glide.with(context).load(data.getImage()).into(imageView);
        holder.setText(R.id.tv_name, data.getTitle());
        holder.setText(R.id.tv_type, data.getLabel());
        holder.setText(R.id.tv_address, data.getAddress());
        holder.setText(R.id.tv_time, data.getStart_time() + " ~ " + data.getEnd_time());

        // Only statuses 1 to 4 are handled here. Any other value, such as 5, sets no button or
        // badge, so a recycled row keeps whatever those views showed before.
        if (data.getStatus() == 1) {
            holder.setBackgroundRes(R.id.tv_button, R.drawable.shape_bg_button);
            holder.setText(R.id.tv_button, "报名");
            holder.setBackgroundRes(R.id.tv_status, R.mipmap.bg_zhaomu);
            holder.setText(R.id.tv_status, "报名中");
        } else if (data.getStatus() == 2) {
            holder.setBackgroundRes(R.id.tv_button, R.drawable.shape_bg_button);
            holder.setText(R.id.tv_button, "面试中");
            holder.setBackgroundRes(R.id.tv_status, R.mipmap.bg_zhaomu);
            holder.setText(R.id.tv_status, "面试中");
        } else if (data.getStatus() == 3) {
            holder.setBackgroundRes(R.id.tv_button, R.drawable.shape_bg_button);
            holder.setText(R.id.tv_button, "为TA拉票");
            holder.setBackgroundRes(R.id.tv_status, R.mipmap.bg_lapiao);
            holder.setText(R.id.tv_status, "拉票中");
        } else if (data.getStatus() == 4) {
            holder.setBackgroundRes(R.id.tv_button, R.drawable.shape_bg_gray_b7);
            holder.setText(R.id.tv_button, "已结束");
            holder.setBackgroundRes(R.id.tv_status, R.mipmap.bg_end);
            holder.setText(R.id.tv_status, "已结束");
        }

        holder.setText(R.id.text1, "报名");
        // The count gets a fixed suffix, so a count of 12 becomes "12人".
        holder.setText(R.id.tv_num, data.getCount() + "人");
        // These views are hidden on every bind because this adapter never fills tv_role_num.
        holder.setVisible(R.id.line, false);
        holder.setVisible(R.id.text2, false);
        holder.setVisible(R.id.tv_role_num, false);

    }

}
