/*
 * Shows the user's saved 代看 or 协拍 entries as a checkable list, picked by the "type" intent extra
 * (0 or 1), and lets the user order or delete the checked rows. onResume reloads the list from the
 * server each time the screen appears. initData refills the listBeans list, which the adapter also
 * holds, so both always see the same rows. Tapping a row flips its check flag and recomputes the
 * total. Confirm sends the checked rows to ConfirmOrderActivity, while delete joins their ids into
 * one comma string and asks before sending it.
 */
package com.cd.fatsc.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.MyAddData;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.adapter.DaiKanRvAdapter;
import com.cd.fatsc.ui.view.TipsDialog;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.PriceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 代看 & 协拍
 */
public class DaiKanActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_total)
    TextView totalTv; // 合计总价
    @BindView(R.id.rl_result)
    RelativeLayout result;
    @BindView(R.id.ll_no_result)
    LinearLayout noResult;

    private IBaseApi iBaseApi;
    /**
     * Read from the intent in onCreate and defaults to 0 when the extra is absent. It also picks
     * which price field the total sums and is sent with the list request and to the order screen.
     */
    private int type ;// 0=代看,1=协拍
    private DaiKanRvAdapter adapter ;
    /**
     * The same list object is handed to the adapter, so it is only cleared and refilled, never
     * reassigned. A new list here would leave the adapter drawing the old one.
     */
    private List<MyAddData.ListBean> listBeans = new ArrayList<>() ;
    private String time = "";
    /**
     * Rebuilt from "0.00" on every row tap rather than adjusted by the tapped row's price alone.
     */
    private String totalPrice = "";// 合计总价
    /**
     * Taken from the latest list response and passed unchanged to the order screen. It stays empty
     * until the first response arrives.
     */
    private String rule = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daikan);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        initBar();
        type = getIntent().getIntExtra("type",0);
        // The adapter is built with type, so this must come after the extra is read.
        initRvAdapter();
        if( type == 1 ){ // 协拍
            titleTv.setText("我的协拍");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate refreshes the list on every return to this screen,
        // such as coming back from the order screen.
        getList();
    }

    private void getList(){
        addObserver(iBaseApi.myAddList(Constant.token,type), new NetworkObserver<ApiResult<MyAddData>>() {
            @Override
            public void onSuccess(ApiResult<MyAddData> res) {
                initData(res.getData());
            }
        });
    }

    private void initData(MyAddData data){
        listBeans.clear();
        listBeans.addAll(data.getList());
        adapter.notifyDataSetChanged();
        // Resets the shown total, which was summed from the previous list's check flags.
        totalTv.setText("¥0.00");
        // An empty response hides the list area and shows the empty-state layout instead.
        if( listBeans.size() == 0 ){
            result.setVisibility(View.GONE);
            noResult.setVisibility(View.VISIBLE);
        }else{
            result.setVisibility(View.VISIBLE);
            noResult.setVisibility(View.GONE);
        }
        rule = data.getRule();
    }

    @OnClick({R.id.tv_confirm, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Holds only the checked items.
                List<MyAddData.ListBean> selected = getSelect();
                if (selected.size() > 0) {
                    Intent intent = new Intent(this, ConfirmOrderActivity.class);
                    // The cast works because ArrayList is Serializable, but writing the extra also
                    // needs each ListBean to be serializable.
                    intent.putExtra("data", (Serializable) selected);
                    intent.putExtra("type", type);
                    intent.putExtra("rule", rule);
                    startActivity(intent);
                }else {
                    showToast("请选择");
                }
                break;
            case R.id.tv_delete:
                // An empty id string means no row is checked.
                if (getIds().isEmpty()) {
                    showToast("请选择");
                } else {
                    TipsDialog dialog = new TipsDialog();
                    dialog.create(this, "确定删除？", "是", "否", true).show();
                    dialog.setOnTipsListener(new TipsDialog.OnTipsListener() {
                        @Override
                        public void accept() {
                            // Ids are gathered again when the user accepts, so they match the
                            // check flags at that moment.
                            deleteAdd(getIds());
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    private void deleteAdd(String id){
        addObserver(iBaseApi.deleteMyAdd(Constant.token,id), new NetworkObserver<ApiResult>() {
            @Override
            public void onSuccess(ApiResult res) {
                showToast(res.getMsg());
                // Reloads so the list shows only what the server still holds after the delete.
                getList();
            }
        });
    }

    /**
     * Joins the ids of checked rows in list order with commas and no trailing separator, e.g.
     * checked ids 3 and 7 give "3,7". Returns "" when nothing is checked.
     */
    private String getIds(){
        String id = "";
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).isCheck()) {
                if (id.isEmpty()) {
                    id = id + listBeans.get(i).getId();
                } else {
                    id = id + "," + listBeans.get(i).getId();
                }
            }
        }
        return id;
    }

    private List<MyAddData.ListBean> getSelect(){
        // A new list is returned, so later clearing of listBeans does not empty it, but its
        // elements are the same row objects.
        List<MyAddData.ListBean> list = new ArrayList<>();
        for (int i =0 ; i< listBeans.size() ; i++){
            if( listBeans.get(i).isCheck() ){
                list.add(listBeans.get(i));
            }
        }
        return list;
    }

    private void initRvAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DaiKanRvAdapter(this, R.layout.item_rv_daikan, listBeans,type);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemListener(new DaiKanRvAdapter.OnItemListener() {
            @Override
            public void itemClick(int position) {
                // Flips the tapped row's check flag.
                if (listBeans.get(position).isCheck()) {
                    listBeans.get(position).setCheck(false);
                } else {
                    listBeans.get(position).setCheck(true);
                }
                // Redraws only the tapped row so its check state updates.
                adapter.notifyItemChanged(position);

                totalPrice = "0.00";
                // Adds up the price strings of every checked row with PriceUtils.add. It uses
                // getTotal for 协拍 (type 1) and getMoney2 for any other type.
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).isCheck()) {
                        if( type == 1 ){ // 协拍
                            totalPrice = PriceUtils.add(totalPrice,listBeans.get(i).getTotal());
                        }else{ // 代看
                            totalPrice = PriceUtils.add(totalPrice,listBeans.get(i).getMoney2());
                        }
                    }
                }
                totalTv.setText("¥" + totalPrice);
            }
        });
    }
    @OnClick(R.id.rl_back)
    public void back(){finish();}
}
