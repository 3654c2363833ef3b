/*
 * Wraps a focusable, full-width PopupWindow listing payment methods, where a check flag on each
 * PayWayBean marks the choice. The constructor checks the first item, an item tap moves the check
 * and redraws, and confirm dismisses and reports the first checked item's name and code. Callers
 * construct it, set the listeners, then call showAtLocation.
 */
package com.cd.fatsc.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.PayWayBean;
import com.cd.fatsc.ui.adapter.PayWayRvAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 支付方式弹窗：popType 0、1 付款（显示金额），2 选择提现方式。
 * 选中一项后点确认，回调 pay(名称, 方式代码)。
 * 内部持有一个 PopupWindow，只对外提供调用方用到的 showAtLocation(View, ...) 与 setOnDismissListener
 * （直接继承时，findViewById(...) 作参数会与 PopupWindow 的 showAtLocation(IBinder, ...) 产生歧义）。
 */
public class PayPopWindow {

    private PopupWindow popupWindow;
    private OnPayListener onPayListener;

    /**
     * Only popType 2 changes the layout; every other value shows money.
     */
    public PayPopWindow(Activity activity, int popType, String money, List<PayWayBean> list) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_pay_way, null);
        // Passing true makes the popup focusable, and together with the outside-touchable setting
        // and the background drawable, a touch outside it dismisses it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        TextView titleTv = view.findViewById(R.id.tv_pay_title);
        TextView moneyTv = view.findViewById(R.id.tv_pay_money);
        TextView confirmTv = view.findViewById(R.id.tv_pay_confirm);
        if (popType == 2) {
            titleTv.setText("选择提现方式");
            moneyTv.setVisibility(View.GONE);
            confirmTv.setText("确定");
        } else {
            // Example: a money value of "9.90" displays as "¥9.90".
            moneyTv.setText("¥" + money);
        }

        // 默认选中第一项
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(i == 0);
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_pay_way);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        PayWayRvAdapter adapter = new PayWayRvAdapter(activity, R.layout.item_rv_pay_way, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Leaves exactly one item checked, the one that was tapped.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(i == position);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        view.findViewById(R.id.tv_pay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first checked item. If none is checked, as with an empty list, the
                // popup stays open and no callback fires.
                for (PayWayBean bean : list) {
                    if (bean.isCheck()) {
                        popupWindow.dismiss();
                        // Without a pay listener, confirm only dismisses the popup.
                        if (onPayListener != null) {
                            onPayListener.pay(bean.getName(), bean.getCode());
                        }
                        return;
                    }
                }
            }
        });
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Forwards to the wrapped PopupWindow; the popup appears only after this call.
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        popupWindow.setOnDismissListener(onDismissListener);
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    public interface OnPayListener {
        /**
         * @param name 方式名称（显示用）
         * @param type 方式代码，如 "alipay"、"wechat"
         */
        void pay(String name, String type);
    }
}
