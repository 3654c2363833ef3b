/*
 * Binds each InterviewSignData.ListBean to a row that CommonAdapter builds from the given layout:
 * an image loaded with Glide, the title, address, time range and status text. Rows whose status is
 * 1 hide the action button and all others show it. A click reports the row's position to the
 * OnButtonListener set through setOnButtonListener.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.InterviewSignData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class InterviewSignRvAdapter extends CommonAdapter<InterviewSignData.ListBean> {

    private Context context;
    private OnButtonListener mListener;

    public InterviewSignRvAdapter(Context context, int layoutId, List<InterviewSignData.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, InterviewSignData.ListBean data, int position) {
        ImageView imageView = holder.getView(R.id.iv_head);
        Glide.with(context).load(data.getImage()).into(imageView);
        holder.setText(R.id.tv_name,data.getTitle());
        holder.setText(R.id.tv_location,data.getAddress());
        // Joins the start and end times as given, so "09:00" and "11:00" give "09:00 ~ 11:00".
        holder.setText(R.id.tv_time,data.getStart_time()+" ~ "+data.getEnd_time());
        holder.setText(R.id.tv_status,data.getStatus_str());

        TextView button= holder.getView(R.id.tv_button);
        // Visibility is set in both branches because rows are recycled. Setting it only for status
        // 1 would leave a reused row's button hidden for an item that should show it.
        if (data.getStatus()==1){
            button.setVisibility(View.GONE);
        }else {
            button.setVisibility(View.VISIBLE);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.qiandao(position);
            }
        });

    }

    public interface OnButtonListener {
        void qiandao(int position);

    }

    public void setOnButtonListener(OnButtonListener listener) {
        mListener = listener;
    }

}
