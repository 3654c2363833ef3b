/*
 * Lists service-center staff from ServiceStaffBean records. Each row shows the head image, falling
 * back to the man head on error, along with the username, label, score, service count and years of
 * work. The row's details button opens ServiceStaffDetailsActivity for that record's id.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.ServiceStaffBean;
import com.cd.fatsc.ui.activity.user.ServiceStaffDetailsActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 服务中心员工
 */
public class ServiceStaffRvAdapter extends CommonAdapter<ServiceStaffBean> {
    private Context context;

    public ServiceStaffRvAdapter(Context context, int layoutId, List<ServiceStaffBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, ServiceStaffBean data, int position) {
        ImageView head = holder.getView(R.id.iv_head);
        // On a failed load, Glide shows the man head image in place of the staff photo.
        Glide.with(context).load(data.getHeadimg()).apply(new RequestOptions()
                .error(R.mipmap.ic_role_man_head)).into(head);
        holder.setText(R.id.tv_name, data.getUsername());
        holder.setText(R.id.tv_label, data.getLabel());
        holder.setText(R.id.tv_star, data.getScore()+"");
        // The service count gets the 单 suffix, so 12 shows as "12单".
        holder.setText(R.id.tv_num, data.getService_num() + "单");
        // The work years get the 年 suffix, so a value of 5 shows as "5年".
        holder.setText(R.id.tv_year, data.getWork_year() + "年");
        // Rebound on each convert so the captured staff id belongs to the current row. The id is
        // passed under the extra key "id".
        holder.setOnClickListener(R.id.tv_details, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ServiceStaffDetailsActivity.class);
                intent.putExtra("id", data.getId());
                context.startActivity(intent);
            }
        });
    }
}
