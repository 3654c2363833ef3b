/*
 * Renders MyQunYanData.ListBean rows with head image, nickname and a sex-and-age line, and
 * forwards taps on the confirm and refuse buttons to an OnNewPersonListener with the row's
 * position. The listener is stored by setOnNewPersonListener and read only inside the click
 * handlers, so it has to be set before the user can tap a button.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.MyQunYanData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NewPersonRvAdapter extends CommonAdapter<MyQunYanData.ListBean> {

    private Context context;
    private OnNewPersonListener mListener;

    public NewPersonRvAdapter(Context context, int layoutId, List<MyQunYanData.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, MyQunYanData.ListBean item, final int position) {
        ImageView imageView = viewHolder.getView(R.id.iv_head);
        Glide.with(context).load(item.getHeadimg()).into(imageView);
        viewHolder.setText(R.id.tv_name, item.getNickname());
        // Any sex value other than 1 is shown with the 女 label. For example, sex 1 and age 25
        // gives "男 25岁".
        if (item.getSex() == 1) {
            viewHolder.setText(R.id.tv_sex, "男 " + item.getAge() + "岁");
        } else {
            viewHolder.setText(R.id.tv_sex, "女 " + item.getAge() + "岁");
        }

        // Both click handlers capture the position given to this bind, so the listener receives
        // that index and not a value looked up at tap time.
        viewHolder.setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.yes(position);
            }
        });

        viewHolder.setOnClickListener(R.id.tv_refuse, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.no(position);
            }
        });

    }


    public interface OnNewPersonListener {
        void yes(int position);

        void no(int position);
    }


    public void setOnNewPersonListener(OnNewPersonListener mListener) {
        this.mListener = mListener;
    }
}
