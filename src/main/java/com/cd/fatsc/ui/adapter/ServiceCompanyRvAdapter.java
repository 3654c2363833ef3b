/*
 * Lists service companies from ServiceStaffBean records. Each row shows the head image, falling
 * back to the default image on error, along with the username, score and service count. The row's
 * details button opens ServiceCompanyDetailsActivity for that record's id.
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
import com.cd.fatsc.ui.activity.user.ServiceCompanyDetailsActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 服务中心公司
 */
public class ServiceCompanyRvAdapter extends CommonAdapter<ServiceStaffBean> {
    private Context context;

    public ServiceCompanyRvAdapter(Context context, int layoutId, List<ServiceStaffBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, ServiceStaffBean data, int position) {
        ImageView head = holder.getView(R.id.iv_head);
        // On a failed load, Glide shows the generic default image rather than a person head.
        Glide.with(context).load(data.getHeadimg()).apply(new RequestOptions()
                .error(R.mipmap.image_default)).into(head);
        holder.setText(R.id.tv_name, data.getUsername());
        holder.setText(R.id.tv_star, data.getScore()+"");
        // The order count gets the 单 suffix, so 12 shows as "12单".
        holder.setText(R.id.tv_num, data.getService_num() + "单");
        // The listener is set on every bind, so the captured data always matches the row on
        // screen. The detail screen receives the record's id under the extra key "id".
        holder.setOnClickListener(R.id.tv_details, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ServiceCompanyDetailsActivity.class);
                intent.putExtra("id", data.getId());
                context.startActivity(intent);
            }
        });
    }
}
