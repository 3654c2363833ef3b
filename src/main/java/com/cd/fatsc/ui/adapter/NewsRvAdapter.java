/*
 * Shows news items in a RecyclerView, picks a row layout from each item's show_mode, and opens a
 * detail, video or image screen when a row is tapped. getItemViewType returns show_mode unchanged,
 * onCreateViewHolder maps that value to one of three holder classes, and onBindViewHolder fills
 * the holder by its class and, for ViewHolder2, again by show_mode. The adapter keeps the caller's
 * list object, so later changes to it appear once the adapter is notified.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.NewsData;
import com.cd.fatsc.ui.activity.NewsDetailsActivity;
import com.cd.fatsc.ui.activity.NewsImageActivity;
import com.cd.fatsc.ui.activity.NewsVideoActivity;

import java.util.List;

public class NewsRvAdapter extends RecyclerView.Adapter {

    /**
     * Built once from the context and reused for every inflate in onCreateViewHolder.
     */
    private LayoutInflater inflater;
    private Context context;
    private List<NewsData.ListBean> data;


    public NewsRvAdapter(Context context, List<NewsData.ListBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);

    }

    //1-无图文章
    //2-单图文章
    //3-组图文章, 显示封面图
    //4-视频文章, 显示封面图
    @Override
    public int getItemViewType(int position) {
        // The view type is the raw show_mode, so the switch in onCreateViewHolder has to handle
        // every mode that can appear. Values it does not list fall to the ViewHolder1 layout.
        int showMode = data.get(position).getShow_mode();
        if (data.size() > 0) {
            return showMode;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Modes 1, 3 and 4 share item_rv_news2, mode 2 uses item_rv_news1, and mode 0 gets
        // ViewHolder3. For example, show_mode 3 creates a ViewHolder2, which is then bound as a
        // grouped-image article.
        switch (viewType) {
            case 0:
                holder = new ViewHolder3(inflater.inflate(R.layout.item_rv_news3, parent, false));
                break;
            case 1:
            case 3:
            case 4:
                holder = new ViewHolder2(inflater.inflate(R.layout.item_rv_news2, parent, false));
                break;
            case 2:
                holder = new ViewHolder1(inflater.inflate(R.layout.item_rv_news1, parent, false));
                break;
            default:
                holder = new ViewHolder1(inflater.inflate(R.layout.item_rv_news1, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Binding branches on the holder's class rather than on show_mode, so the class chosen in
        // onCreateViewHolder decides how the row is filled.
        if (holder instanceof ViewHolder1) {
            ViewHolder1 holder1 = (ViewHolder1) holder;
            // Only the first thumbnail is shown. An empty thumb list loads the bundled default
            // image instead.
            if (data.get(position).getThumb().size() > 0) {
                String url = data.get(position).getThumb().get(0);
                Glide.with(context).load(url).into(holder1.imageView);
            } else {
                Glide.with(context).load(R.mipmap.image_default).into(holder1.imageView);
            }
            holder1.titleTv.setText(data.get(position).getTitle());
            holder1.timeTv.setText(data.get(position).getModify_time());
            // The counts are joined with an empty string so that setText receives a CharSequence.
            // A plain int would be taken as a string resource id.
            holder1.showNumTv.setText(data.get(position).getShow_num() + "");
            holder1.transmitNumTv.setText(data.get(position).getTransmit_num() + "");

            // The listener is replaced on every bind and captures position, so it opens
            // NewsDetailsActivity with the web url and id of the item at the bound index.
            holder1.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("url", data.get(position).getWeb_url());
                    intent.putExtra("id", data.get(position).getId());
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof ViewHolder2) {
            ViewHolder2 holder2 = (ViewHolder2) holder;
            // A ViewHolder2 only serves modes 1, 3 and 4, so the final else handles mode 3. Mode 1
            // hides the image area, mode 4 shows it with the play icon and video cover, and mode 3
            // shows the first thumbnail without the play icon.
            if (data.get(position).getShow_mode() == 1) {
                //无图文章
                holder2.imageRl.setVisibility(View.GONE);
                holder2.playIv.setVisibility(View.GONE);
            } else if (data.get(position).getShow_mode() == 4) {
                //视频文章
                holder2.imageRl.setVisibility(View.VISIBLE);
                // Both visibilities are set in every branch because a recycled ViewHolder2 may
                // last have shown a row of a different mode.
                holder2.playIv.setVisibility(View.VISIBLE);
                Glide.with(context).load(data.get(position).getVideo_cover()).into(holder2.imageView);
            } else {
                //单图文章, 组图文章
                holder2.imageRl.setVisibility(View.VISIBLE);
                holder2.playIv.setVisibility(View.GONE);
                if (data.get(position).getThumb().size() > 0) {
                    String url = data.get(position).getThumb().get(0);
                    Glide.with(context).load(url).into(holder2.imageView);
                } else {
                    Glide.with(context).load(R.mipmap.image_default).into(holder2.imageView);
                }
            }
            holder2.titleTv.setText(data.get(position).getTitle());
            holder2.timeTv.setText(data.get(position).getModify_time());
            holder2.showNumTv.setText(data.get(position).getShow_num() + "");
            holder2.transmitNumTv.setText(data.get(position).getTransmit_num() + "");
            holder2.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // Mode 4 opens the video screen with the video url, mode 1 opens the detail
                    // screen with the web url, and mode 3 opens the image screen with no url.
                    // Every target receives the item id.
                    if (data.get(position).getShow_mode() == 4) {
                        intent = new Intent(context, NewsVideoActivity.class);
                        intent.putExtra("url", data.get(position).getVideo_url());
                    } else if (data.get(position).getShow_mode() == 1) {
                        intent = new Intent(context, NewsDetailsActivity.class);
                        intent.putExtra("url", data.get(position).getWeb_url());
                    } else {
                        intent = new Intent(context, NewsImageActivity.class);
                    }
                    intent.putExtra("id", data.get(position).getId());
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof ViewHolder3) {
            ViewHolder3 holder3 = (ViewHolder3) holder;
        }
    }


    /**
     * Holder for item_rv_news1, used for mode 2 and any unlisted mode. It looks up its views once,
     * so binding does no findViewById calls.
     */
    public static class ViewHolder1 extends RecyclerView.ViewHolder {

        TextView titleTv;
        ImageView imageView;
        TextView timeTv;
        TextView showNumTv;
        TextView transmitNumTv;
        LinearLayout layout;

        public ViewHolder1(View view) {
            super(view);
            titleTv = view.findViewById(R.id.tv_title);
            imageView = view.findViewById(R.id.image);
            timeTv = view.findViewById(R.id.tv_time);
            showNumTv = view.findViewById(R.id.tv_show_num);
            transmitNumTv = view.findViewById(R.id.tv_transmit_num);
            layout = view.findViewById(R.id.layout);
        }

    }

    /**
     * Holder for item_rv_news2, shared by modes 1, 3 and 4. It adds the image container and play
     * icon whose visibility the bind step sets for each mode.
     */
    public static class ViewHolder2 extends RecyclerView.ViewHolder {

        TextView titleTv;
        ImageView imageView;
        ImageView playIv;
        TextView timeTv;
        TextView showNumTv;
        TextView transmitNumTv;
        LinearLayout layout;
        RelativeLayout imageRl;

        public ViewHolder2(View view) {
            super(view);
            titleTv = view.findViewById(R.id.tv_title);
            imageView = view.findViewById(R.id.image);
            playIv = view.findViewById(R.id.iv_play);
            timeTv = view.findViewById(R.id.tv_time);
            showNumTv = view.findViewById(R.id.tv_show_num);
            transmitNumTv = view.findViewById(R.id.tv_transmit_num);
            layout = view.findViewById(R.id.layout);
            imageRl = view.findViewById(R.id.rl_image);
        }
    }

    /**
     * Holder for item_rv_news3, used for mode 0. It keeps no view references.
     */
    public static class ViewHolder3 extends RecyclerView.ViewHolder {

        public ViewHolder3(View view) {
            super(view);
        }
    }


}
