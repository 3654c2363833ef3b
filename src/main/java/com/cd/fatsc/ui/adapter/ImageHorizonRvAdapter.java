package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;

import java.util.List;

/**
 * 包含添加项
 */
public class ImageHorizonRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    private Context context;
    private List<String> data;
    private LayoutInflater inflater;
    private OnImageClickListener mListener;

    /**
     * The list is kept by reference. Deletions are reported to the caller, which changes the list.
     */
    public ImageHorizonRvAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
        inflater=LayoutInflater.from(context);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every item, the add slot included, uses the same photo layout.
        return new MyViewHolder(inflater.inflate(R.layout.item_rv_photo,parent,false));
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder= (MyViewHolder) holder;

        // the slot after the last image is the "add image" button while fewer than 9 images are present
        if (position == data.size() && data.size() != 9) {

            Glide.with(context).load(R.mipmap.ic_select_img).into(myViewHolder.imageView);
            myViewHolder.deleteTv.setVisibility(View.GONE);

        } else {
            Glide.with(context).load(data.get(position)).into(myViewHolder.imageView);
            myViewHolder.deleteTv.setVisibility(View.VISIBLE);
        }
        // Only a tap on the add slot does anything. It calls the listener, which must be set
        // before then.
        myViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == data.size() && data.size() != 9) {

                    mListener.selectImage();
                }
            }
        });

        // Reports the bound position; the caller removes the image and refreshes the whole list,
        // so every row is rebound with its new position. The delete text is gone on the add slot,
        // so only real images reach this.
        myViewHolder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.deleteImage(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds one slot for adding an image, except when 9 images are present. For example, 3
        // images give 4 items and 9 images give 9.
        return data.size() == 9 ? data.size() : data.size() + 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView deleteTv;
        public MyViewHolder(View view) {
            super(view);
            imageView=view.findViewById(R.id.iv_photo);
            deleteTv=view.findViewById(R.id.tv_delete);

        }
    }

    public interface OnImageClickListener {
        void selectImage();

        void deleteImage(int position);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mListener = listener;
    }
}
