/*
 * Binds each MyQunYanData.ListBean to a row with a Glide-loaded head image, the nickname, and one
 * line that joins a sex label with the age.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.MyQunYanData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyQunYanRvAdapter extends CommonAdapter<MyQunYanData.ListBean> {

    private Context context;

    public MyQunYanRvAdapter(Context context, int layoutId, List<MyQunYanData.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, MyQunYanData.ListBean data, int position) {
        ImageView imageView = holder.getView(R.id.iv_head);
        Glide.with(context).load(data.getHeadimg()).into(imageView);
        holder.setText(R.id.tv_name, data.getNickname());
        // Sex 1 takes the first label, and every other value, 0 or an unknown code included, takes
        // the second. For example, sex 1 and age 25 give "男 25岁".
        if (data.getSex() == 1) {
            holder.setText(R.id.tv_sex, "男 " + data.getAge() + "岁");
        } else {
            holder.setText(R.id.tv_sex, "女 " + data.getAge() + "岁");
        }
    }
}
