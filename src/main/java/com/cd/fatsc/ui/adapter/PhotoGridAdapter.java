/*
 * Grid adapter for up to nine picked photo paths, with a trailing add-image cell while fewer than
 * nine are present. Tapping that cell asks the OnImageClickListener to select an image, and
 * tapping a photo's delete label asks it to delete that index. The caller owns the list and must
 * call notifyDataSetChanged after it changes the list.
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

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> data;
    private OnImageClickListener mListener;


    public PhotoGridAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public int getCount() {
        // With 9 photos there is no add cell. Otherwise the count is one higher: for example, 3
        // photos give 4 cells, with the add cell at position 3.
        if (data.size() == 9) {
            return data.size();
        }
        return data.size() + 1;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_photo, parent, false);
            holder.imageView = convertView.findViewById(R.id.iv_photo);
            holder.deleteTv = convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The add cell sits at index data.size(), which exists only below nine photos. Its delete
        // label is hidden.
        if (position == data.size() && data.size() != 9) {
            Glide.with(context).load(R.mipmap.ic_select_img).into(holder.imageView);
            holder.deleteTv.setVisibility(View.GONE);

        } else {
            Glide.with(context).load(data.get(position)).into(holder.imageView);
            holder.deleteTv.setVisibility(View.VISIBLE);
        }

        // Tapping a real photo does nothing. Only the add cell's image triggers selectImage.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == data.size() && data.size() != 9) {
                    mListener.selectImage();
                }
            }
        });

        // The delete label is hidden on the add cell, so this callback is reached only for a real
        // photo index.
        holder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.deleteImage(position);
            }
        });

        return convertView;
    }

    public interface OnImageClickListener {
        void selectImage();

        void deleteImage(int position);
    }

    public void setOnImageClickListener(OnImageClickListener mListener) {
        this.mListener = mListener;
    }

    private class ViewHolder {
        private ImageView imageView;
        private TextView deleteTv;
    }


}
