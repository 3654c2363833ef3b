/*
 * Binds a feed where each item is either a video row or a swipeable photo row, chosen by the
 * item's show_mode. A full bind fills the title, author, avatar, counts and like state, and wires
 * each click area to an OnTikTokListener with the row's position; video rows also queue a preload
 * of their URL with PreloadManager. A partial bind carrying the NOTIFY_ZAN payload refreshes only
 * the like icon and count. When a video row leaves the window, its preload is cancelled using the
 * URL stored in its holder. The item list and FragmentManager come from the caller, and the
 * listener has to be set before any row can be tapped.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.VideoData;
import com.cd.fatsc.ui.fragment.PhotoFragment;
import com.cd.fatsc.utils.MyPagerAdapter;
import com.cd.fatsc.utils.RecycleViewPager;
import com.cd.fatsc.utils.dkplayer.component.TikTokView;
import com.cd.fatsc.utils.dkplayer.utils.cache.PreloadManager;

import java.util.ArrayList;
import java.util.List;

public class TikTokAdapter extends RecyclerView.Adapter {


    /**
     * Payload value meant for notifyItemChanged(position, NOTIFY_ZAN); the payload branch of
     * onBindViewHolder then updates only the like icon and count instead of rebinding the whole
     * row.
     */
    public static final int NOTIFY_ZAN = 10086;
    private static final String TAG = "TikTokAdapter";
    private Context context;
    /**
     * Receives every click from both row types. Clicks call it directly with no null check, so
     * setOnTikTokListener must run before rows are tapped.
     */
    private OnTikTokListener mListener;

    public void setOnTikTokListener(OnTikTokListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Held as passed in, not copied, so the owner edits this same list and must call the notify
     * methods afterward.
     */
    private List<VideoData.ListBean> data;
    /**
     * Passed to the MyPagerAdapter of every photo row, so all photo pagers share one
     * FragmentManager.
     */
    private FragmentManager fragmentManager;

    public TikTokAdapter(Context context, List<VideoData.ListBean> data, FragmentManager fragmentManager) {
        this.context = context;
        this.data = data;
        this.fragmentManager = fragmentManager;

    }

    /**
     * Returns the item's show_mode as its view type. onCreateViewHolder treats 0 as a video row
     * and every other value as a photo row.
     */
    @Override
    public int getItemViewType(int position) {
        int showMode = data.get(position).getShow_mode();
        if (data.size() > 0) {
            return showMode;
        }
        return super.getItemViewType(position);
    }

    /**
     * Uses one layout and holder per view type: type 0 gets item_rv_tik_tok with a VideoHolder,
     * and any other value, for example 1, gets item_rv_page_photo with a PhotoHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        Log.d(TAG, "onCreateViewHolder: ");
        if (viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_rv_tik_tok, parent, false);
            holder = new VideoHolder(view);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_rv_page_photo, parent, false);
            holder = new PhotoHolder(view);
        }
        return holder;
    }

    /**
     * All binding happens in this overload. An empty payload list means a full bind, and a
     * non-empty one means a partial like update.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        Log.d(TAG, "onBindViewHolder: " + position);
        if (holder instanceof VideoHolder) {
            VideoHolder vHolder = (VideoHolder) holder;
            if (payloads.isEmpty()) {
                // The URL is stored so onViewDetachedFromWindow cancels this row's own preload, even
                // after the list has changed.
                vHolder.mPosition = position;
                vHolder.mVideoUrl = data.get(position).getVideo_url();
                //直接预加载
                PreloadManager.getInstance(holder.itemView.getContext()).addPreloadTask(data.get(position).getVideo_url(), position);
                Glide.with(context).load(data.get(position).getVideo_cover()).into(vHolder.thumb);
                vHolder.titleTv.setText(data.get(position).getTitle());
                vHolder.authorTv.setText(data.get(position).getNickname());
                Glide.with(context)
                        .load(data.get(position).getHeadimg())
                        .apply(new RequestOptions()
                                .error(R.mipmap.ic_role_man_head)
                                .placeholder(R.mipmap.ic_role_man_head))
                        .into(vHolder.headIv);
                // Visibility is set in both branches because a recycled holder may still carry the
                // state of an earlier item; an empty location hides the address entirely.
                if (data.get(position).getLocation().isEmpty()) {
                    vHolder.addressTv.setVisibility(View.GONE);
                } else {
                    vHolder.addressTv.setVisibility(View.VISIBLE);
                    vHolder.addressTv.setText(data.get(position).getLocation());
                }
                if (data.get(position).getSpot_name().isEmpty()) {
                    vHolder.jingquTv.setVisibility(View.GONE);
                } else {
                    vHolder.jingquTv.setVisibility(View.VISIBLE);
                    vHolder.jingquTv.setText(data.get(position).getSpot_name());
                }

                // Each count is concatenated with "" to become a String, because setText(int)
                // would read the number as a string resource id.
                vHolder.zanNumTv.setText(data.get(position).getParise_num() + "");
                vHolder.commentNumTv.setText(data.get(position).getComment_num() + "");
                vHolder.shareNumTv.setText(data.get(position).getShare_num() + "");
                // The like icon shows its state through selection: is_parise 1 selects it, and any
                // other value, such as 0, clears it.
                if (data.get(position).getIs_parise() == 1) {
                    vHolder.zanIv.setSelected(true);
                } else {
                    vHolder.zanIv.setSelected(false);
                }

                // Each listener captures the position of this bind, so a click reports the index
                // the row had at its last full bind.
                vHolder.jingquTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.jingqu(position);
                    }
                });

                vHolder.addressTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.navi(position);
                    }
                });
                vHolder.zanLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.zan(position);
                    }
                });

                vHolder.commentLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.comment(position);
                    }
                });
                vHolder.shareLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.share(position);
                    }
                });
            } else {
                // Only the first payload is read. For a video row the count is refreshed for any
                // Integer payload, but the icon's selection changes only for NOTIFY_ZAN.
                if (payloads.size() > 0 && payloads.get(0) instanceof Integer) {
                    if (((int) payloads.get(0)) == NOTIFY_ZAN) {
                        if (data.get(position).getIs_parise() == 1) {
                            vHolder.zanIv.setSelected(true);
                        } else {
                            vHolder.zanIv.setSelected(false);
                        }
                    }
                    vHolder.zanNumTv.setText(data.get(position).getParise_num() + "");
                }
            }
        } else if (holder instanceof PhotoHolder) {
            PhotoHolder vHolder = (PhotoHolder) holder;
            if (payloads.isEmpty()) {
                // Builds one PhotoFragment per thumb URL in list order, so page i of the pager
                // shows getThumb().get(i).
                List<Fragment> fragments = new ArrayList<>();
                for (int i = 0; i < data.get(position).getThumb().size(); i++) {
                    fragments.add(PhotoFragment.newInstance(data.get(position).getThumb().get(i)));
                }
                // Gives each row's pager its own view id derived from the position, for example
                // position 0 gets id 1 and position 5 gets id 6.
                vHolder.viewPager.setId(position + 1);
                vHolder.viewPager.setAdapter(new MyPagerAdapter(fragmentManager, fragments));
                // Keeps every page of the item alive, for example 4 thumbs give a limit of 3. With
                // a single thumb the value is 0, which ViewPager raises to its minimum of 1.
                vHolder.viewPager.setOffscreenPageLimit(data.get(position).getThumb().size() - 1);
                // A recycled pager drops the listeners of its earlier binds.
                vHolder.viewPager.clearOnPageChangeListeners();
                vHolder.viewPager.addOnPageChangeListener((new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int pos) {
                        // pos counts from 0, so selecting the third of 5 pages shows "3/5". The
                        // list size is read through the position captured at bind.
                        vHolder.pageNumTv.setText(pos + 1 + "/" + data.get(position).getThumb().size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                }));
                // Each full bind starts the counter at the first page, for example "1/4" for four
                // thumbs.
                vHolder.pageNumTv.setText(1 + "/" + data.get(position).getThumb().size());
                vHolder.titleTv.setText(data.get(position).getTitle());
                vHolder.authorTv.setText(data.get(position).getNickname());
                Glide.with(context)
                        .load(data.get(position).getHeadimg())
                        .apply(new RequestOptions()
                                .error(R.mipmap.ic_role_man_head)
                                .placeholder(R.mipmap.ic_role_man_head))
                        .into(vHolder.headIv);
                // Unlike the video row, the photo row only sets the address text and never changes
                // the view's visibility.
                vHolder.addressTv.setText(data.get(position).getLocation());

                if (data.get(position).getSpot_name().isEmpty()) {
                    vHolder.jingquTv.setVisibility(View.GONE);
                } else {
                    vHolder.jingquTv.setVisibility(View.VISIBLE);
                    vHolder.jingquTv.setText(data.get(position).getSpot_name());
                }

                vHolder.zanNumTv.setText(data.get(position).getParise_num() + "");
                vHolder.commentNumTv.setText(data.get(position).getComment_num() + "");
                vHolder.shareNumTv.setText(data.get(position).getShare_num() + "");
                if (data.get(position).getIs_parise() == 1) {
                    vHolder.zanIv.setSelected(true);
                } else {
                    vHolder.zanIv.setSelected(false);
                }

                vHolder.jingquTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.jingqu(position);
                    }
                });

                vHolder.addressTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.navi(position);
                    }
                });
                vHolder.zanLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.zan(position);
                    }
                });

                vHolder.commentLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.comment(position);
                    }
                });
                vHolder.shareLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.share(position);
                    }
                });

            } else {
                // For a photo row the icon and the count both change only when the payload is
                // NOTIFY_ZAN.
                if (payloads.size() > 0 && payloads.get(0) instanceof Integer) {
                    if (((int) payloads.get(0)) == NOTIFY_ZAN) {
                        if (data.get(position).getIs_parise() == 1) {
                            vHolder.zanIv.setSelected(true);
                        } else {
                            vHolder.zanIv.setSelected(false);
                        }
                        vHolder.zanNumTv.setText(data.get(position).getParise_num() + "");
                    }
                }
            }
        }
    }

    /**
     * Left empty because RecyclerView binds through the payloads overload above, which this class
     * overrides.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


    }

    /**
     * Cancels the preload for the video whose row left the window, by the URL saved at bind.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof VideoHolder) {
            VideoHolder vHolder = (VideoHolder) holder;
            PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(vHolder.mVideoUrl);
        }
    }


    @Override
    public int getItemCount() {

        // The count is read from the shared list each time, so it reflects whatever the owner last
        // put in it.
        return data.size();
    }


    /**
     * Caches the views of a photo row once at creation, so binds avoid repeated findViewById
     * calls.
     */
    public static class PhotoHolder extends RecyclerView.ViewHolder {

        private ImageView headIv;
        private TextView jingquTv;
        private TextView titleTv;
        private TextView authorTv;
        private TextView addressTv;
        private TextView zanNumTv;
        private TextView commentNumTv;
        private TextView shareNumTv;
        private RecycleViewPager viewPager;
        private TextView pageNumTv;
        private ImageView zanIv;
        private LinearLayout zanLl;
        private LinearLayout commentLl;
        private LinearLayout shareLl;

        PhotoHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.tv_title);
            authorTv = itemView.findViewById(R.id.tv_author);
            headIv = itemView.findViewById(R.id.iv_head);
            addressTv = itemView.findViewById(R.id.tv_address);
            jingquTv = itemView.findViewById(R.id.tv_jingqu);
            zanNumTv = itemView.findViewById(R.id.tv_zan_num);
            commentNumTv = itemView.findViewById(R.id.tv_comment_num);
            shareNumTv = itemView.findViewById(R.id.tv_share_num);
            zanIv = itemView.findViewById(R.id.iv_zan);
            zanLl = itemView.findViewById(R.id.ll_zan);
            commentLl = itemView.findViewById(R.id.ll_comment);
            shareLl = itemView.findViewById(R.id.ll_share);
            viewPager = itemView.findViewById(R.id.view_pager);
            pageNumTv = itemView.findViewById(R.id.tv_page_num);
            // The holder is stored as the item view's tag, so code that holds only the view can
            // get the holder back.
            itemView.setTag(this);
        }


    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public TikTokView mTikTokView;
        /**
         * Set to the adapter position at each full bind; nothing in this adapter reads it.
         */
        public int mPosition;
        /**
         * The video URL of the last full bind, used to cancel that video's preload when the row
         * detaches.
         */
        private String mVideoUrl;
        private TextView titleTv;
        private TextView authorTv;
        public ImageView fullscreenIv;
        private ImageView headIv;
        private TextView jingquTv;
        private TextView addressTv;
        private TextView zanNumTv;
        private TextView commentNumTv;
        private TextView shareNumTv;
        private ImageView zanIv;
        private LinearLayout zanLl;
        private LinearLayout commentLl;
        private LinearLayout shareLl;
        private ImageView thumb;
        public FrameLayout mPlayerContainer;

        VideoHolder(View itemView) {
            super(itemView);
            // Most views are looked up inside the TikTokView child; the player container and
            // fullscreen button are looked up on the item view itself.
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            thumb = mTikTokView.findViewById(R.id.iv_thumb);
            titleTv = mTikTokView.findViewById(R.id.tv_title);
            authorTv = mTikTokView.findViewById(R.id.tv_author);
            headIv = mTikTokView.findViewById(R.id.iv_head);
            addressTv = mTikTokView.findViewById(R.id.tv_address);
            jingquTv = mTikTokView.findViewById(R.id.tv_jingqu);
            zanNumTv = mTikTokView.findViewById(R.id.tv_zan_num);
            commentNumTv = mTikTokView.findViewById(R.id.tv_comment_num);
            shareNumTv = mTikTokView.findViewById(R.id.tv_share_num);
            zanIv = mTikTokView.findViewById(R.id.iv_zan);
            zanLl = mTikTokView.findViewById(R.id.ll_zan);
            commentLl = mTikTokView.findViewById(R.id.ll_comment);
            shareLl = mTikTokView.findViewById(R.id.ll_share);
            mPlayerContainer = itemView.findViewById(R.id.container);
            fullscreenIv = itemView.findViewById(R.id.iv_fullscreen);
            itemView.setTag(this);
        }
    }

    /**
     * Every callback receives the adapter position captured when the clicked row was last fully
     * bound.
     */
    public interface OnTikTokListener {

        void navi(int pos);

        void jingqu(int pos);

        void zan(int pos);

        void share(int pos);

        void comment(int pos);
    }

}
