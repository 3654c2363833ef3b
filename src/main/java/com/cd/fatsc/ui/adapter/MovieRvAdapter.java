/*
 * Binds RoleData.ListBean items to list rows that show a Glide-loaded image, the title, label,
 * address and time range. The item's status picks one of five combinations of button background,
 * button text, status badge background and status text. Its type id picks whether the row shows
 * two counts or a daily pay per person.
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

public class MovieRvAdapter extends CommonAdapter<RoleData.ListBean> {

    private Context context;

    public MovieRvAdapter(Context context, int layoutId, List<RoleData.ListBean> datas) {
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

        // Statuses 1 to 3 share the active button background and 4 and 5 share the gray one.
        // Status 3 has its own badge image. Any other value sets neither the button nor the badge,
        // so they keep what they showed before.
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
        } else if (data.getStatus() == 5) {
            holder.setBackgroundRes(R.id.tv_button, R.drawable.shape_bg_gray_b7);
            holder.setText(R.id.tv_button, "报名结束");
            holder.setBackgroundRes(R.id.tv_status, R.mipmap.bg_end);
            holder.setText(R.id.tv_status, "报名结束");
        }

        // Type 1 shows two counts, role_count in tv_num and count in tv_role_num. It makes the
        // separator line and the second label visible again in case the recycled row came from a
        // type 2 item.
        if (data.getType_id() == 1) {
            holder.setText(R.id.text1, "角色");
            holder.setText(R.id.tv_num, "" + data.getRole_count());
            holder.setVisible(R.id.line, true);
            holder.setVisible(R.id.text2, true);
            holder.setVisible(R.id.tv_role_num, true);
            holder.setText(R.id.tv_role_num, "" + data.getCount());
        } else if (data.getType_id() == 2) {
            holder.setText(R.id.text1, "酬劳");
            // The pay text appends a fixed unit suffix to the amount, so 200 gives "200元/人/天".
            holder.setText(R.id.tv_num, data.getExtra_actor_money() + "元/人/天");
            holder.setVisible(R.id.line, false);
            holder.setVisible(R.id.text2, false);
            holder.setVisible(R.id.tv_role_num, false);
        }

    }

}
