/*
 * Supplies a GridView of video tiles, each showing a spot name and an image loaded with Glide. The
 * image comes from the video cover or the first thumbnail, depending on show_mode.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.VideoData;

import java.util.List;

public class CityVideoGridAdapter extends BaseAdapter {
    private Context context;
    private List<VideoData.ListBean> data;

    public CityVideoGridAdapter(Context context,List<VideoData.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null. It is held by reference, so changes
        // to it appear after notifyDataSetChanged.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        private ImageView imageView;
        private TextView textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder;
        // A new tile is inflated only when no recycled view is offered. Otherwise the holder
        // stored in the view's tag supplies its TextView and ImageView.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_video_city, parent, false);
            holder.imageView = view.findViewById(R.id.image);
            holder.textView = view.findViewById(R.id.tv_address);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view=convertView;
        }
        holder.textView.setText(data.get(position).getSpot_name());
        // A show_mode of 0 uses video_cover; any other value uses the thumb list.
        if (data.get(position).getShow_mode()==0){
            Glide.with(context).load(data.get(position).getVideo_cover()).into(holder.imageView);
        }else {
            // An empty thumb list clears the tile.
            if (data.get(position).getThumb().size()>0) {
                Glide.with(context).load(data.get(position).getThumb().get(0)).into(holder.imageView);
            }else {
                // Clearing matters for a recycled tile, which would otherwise keep the image of
                // the item it last showed.
                Glide.with(context).clear(holder.imageView);
            }
        }
        return view;
    }
}
