/*
 * Binds MySignUpData.ListBean items to rows with a Glide-loaded image, the title, the role, a
 * prefixed sign-up time, the status text and a money amount. The status decides whether the action
 * button shows and what it does. Status 2 shows a button that calls qiandao, status 4 shows one
 * that calls share, and every other status hides it. Clicks report the row position to the
 * OnButtonListener.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.MySignUpData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MySignUpRvAdapter extends CommonAdapter<MySignUpData.ListBean> {

    private Context context;
    private OnButtonListener mListener;

    public MySignUpRvAdapter(Context context, int layoutId, List<MySignUpData.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, MySignUpData.ListBean data, int position) {
        ImageView imageView = holder.getView(R.id.iv_head);
        Glide.with(context).load(data.getImage()).into(imageView);
        holder.setText(R.id.tv_name, data.getTitle());
        holder.setText(R.id.tv_role, data.getCall_actor());
        holder.setText(R.id.tv_time, "报名时间：" + data.getCreate_time());
        holder.setText(R.id.tv_status, data.getStatus_str());
        // The amount follows a currency sign and a space, so 50 gives "¥ 50".
        holder.setText(R.id.tv_money, "¥ " + data.getMoney());

        TextView button= holder.getView(R.id.tv_button);
        if (data.getStatus()==2){
            button.setVisibility(View.VISIBLE);
            button.setText("签到码");
        }else if (data.getStatus()==4){
            button.setVisibility(View.VISIBLE);
            button.setText("去拉票");
        }else {
            button.setVisibility(View.GONE);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click checks the status of the item bound here again, so any value other
                // than 2 goes to share. Because the button is hidden for other statuses, only
                // status 4 reaches that branch in practice.
                if (data.getStatus() == 2) {
                    mListener.qiandao(position);
                }else {
                    mListener.share(position);
                }
            }
        });

    }


    public interface OnButtonListener {
        void qiandao(int position);
        void share(int position);
    }

    public void setOnButtonListener(OnButtonListener listener) {
        mListener = listener;
    }
}
