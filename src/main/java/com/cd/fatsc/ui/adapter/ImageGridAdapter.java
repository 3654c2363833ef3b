/*
 * Shows a grid of images, one for each string in the list passed to the constructor, and loads
 * each into its cell with Glide. The list is kept by reference and has no setter, so the caller
 * changes it in place and must call notifyDataSetChanged for the grid to see the change. Each
 * cell's ImageView is found once and then reused through a holder in the view's tag.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> data;

    public ImageGridAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_grid_image, parent, false);
            holder.imageView = convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Loading on every bind, recycled cells included, replaces the image the reused ImageView
        // showed for its earlier position.
        Glide.with(context).load(data.get(position)).into(holder.imageView);
        return convertView;
    }

    private class ViewHolder {

        private ImageView imageView;
    }
}
