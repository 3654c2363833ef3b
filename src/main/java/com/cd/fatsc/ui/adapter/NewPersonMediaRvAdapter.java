/*
 * Binds each NewPersonBean to one list row, loading its head image with Glide and filling the
 * title and description texts. The layout id passed to the constructor must contain the image,
 * tv_title and tv_desc views that convert looks up.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.NewPersonBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NewPersonMediaRvAdapter extends CommonAdapter<NewPersonBean> {

    private Context context;

    public NewPersonMediaRvAdapter(Context context, int layoutId, List<NewPersonBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, NewPersonBean item, int position) {
        ImageView imageView = viewHolder.getView(R.id.image);
        // If the head image fails to load, Glide shows the man-head mipmap instead; no placeholder
        // is set for the time while it loads.
        Glide.with(context).load(item.getHeadimg())
                .apply(new RequestOptions().error(R.mipmap.ic_role_man_head))
                .into(imageView);
        viewHolder.setText(R.id.tv_title, item.getAuth_card_name());
        viewHolder.setText(R.id.tv_desc, item.getDesc());
    }
}
