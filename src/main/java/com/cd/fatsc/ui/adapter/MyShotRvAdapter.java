/*
 * Binds VideoData.ListBean items to rows with a preview image, a title and four counters. It
 * reports delete clicks and row clicks by position to the OnMyShotListener. The type given at
 * construction stays fixed for the adapter's life and decides whether the delete area is shown.
 * The listener has to be set through setOnMyShotListener before any click arrives, because both
 * click handlers call it directly.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.VideoData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyShotRvAdapter extends CommonAdapter<VideoData.ListBean> {

    private Context context;
    /**
     * A value of 1 shows the delete area on every row, and any other value hides it.
     */
    private int type;
    private OnMyShotListener mListener;

    public MyShotRvAdapter(Context context, int layoutId, List<VideoData.ListBean> datas, int type) {
        super(context, layoutId, datas);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, VideoData.ListBean data, int position) {
        ImageView imageView = holder.getView(R.id.image);
        // Show mode 1 uses the first thumbnail and clears the image when the list is empty, so a
        // recycled ImageView never keeps the previous row's image. Other modes use the video cover.
        if (data.getShow_mode() == 1) {
            if (data.getThumb().size() > 0) {
                Glide.with(context).load(data.getThumb().get(0)).into(imageView);
            } else {
                Glide.with(context).clear(imageView);
            }
        } else {
            Glide.with(context).load(data.getVideo_cover()).into(imageView);
        }

        holder.setText(R.id.tv_title, data.getTitle());

        // Prefixing an empty string turns each number into text for setText, so 42 becomes "42".
        holder.setText(R.id.tv_kan_num, "" + data.getView_num());
        holder.setText(R.id.tv_zan_num, "" + data.getParise_num());
        holder.setText(R.id.tv_cart_num, "" + data.getCart_num());
        holder.setText(R.id.tv_order_num, "" + data.getOrder_num());

        if (type == 1) {
            holder.setVisible(R.id.rl_delete, true);
        } else {
            holder.setVisible(R.id.rl_delete, false);
        }

        // The delete handler is attached even when the delete area is hidden. Visibility alone
        // decides whether it can be tapped, since a hidden view receives no clicks.
        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.delete(position);
            }
        });
        holder.setOnClickListener(R.id.layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.item(position);
            }
        });

    }

    public interface OnMyShotListener {
        void delete(int position);
        void item(int position);
    }

    public void setOnMyShotListener(OnMyShotListener listener) {
        mListener = listener;
    }
}
