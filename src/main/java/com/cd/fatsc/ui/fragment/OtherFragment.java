/*
 * Shows an info page for one service code. The title is chosen from the code, and images, intro,
 * name and phone come from getInfoByCode. onCreateView binds the views, reads code from the
 * arguments, sets the title and sends the request. On success initData fills the views and keeps
 * the phone number for the call button, which opens the dialer.
 */
package com.cd.fatsc.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.HomePageData;
import com.cd.fatsc.ui.BaseFragment;
import com.cd.fatsc.ui.adapter.ServiceImageRvAdapter;

import java.util.List;

public class OtherFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_intro)
    TextView introTv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_phone)
    TextView phoneTv;
    private IBaseApi iBaseApi;
    /**
     * Taken from the arguments. It both chooses the title and is the key of the info request.
     */
    private String code;
    /**
     * Stays null until the info response arrives, and call() checks it.
     */
    private String phone;

    public OtherFragment() {
    }

    public static OtherFragment newInstance(String code) {
        Bundle args = new Bundle();
        args.putString("code", code);
        OtherFragment fragment = new OtherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_other, container, false);
        ButterKnife.bind(this, inflate);
        iBaseApi = initApi(IBaseApi.class);
        code = getArguments().getString("code");
        // Codes other than the three listed leave the title as the layout sets it. A null code,
        // meaning no "code" argument, makes this switch throw NullPointerException.
        switch (code){
            case "hotel":
                titleTv.setText("酒店");
                break;
            case "device":
                titleTv.setText("设备");
                break;
            case "use_car":
                titleTv.setText("服务车辆");
                break;
        }

        getData();
        return inflate;
    }

    private void getData() {
        addObserver(iBaseApi.getInfoByCode(code), new NetworkObserver<ApiResult<HomePageData>>(false) {
            @Override
            public void onSuccess(ApiResult<HomePageData> result) {
                initData(result.getData());
            }
        });
    }

    private void initData(HomePageData data) {
        setRvAdapter(data.getImages());
        introTv.setText(data.getIntro());
        nameTv.setText(data.getUsername());
        // Stored so that call() can dial the number later.
        phone=data.getPhone();
        phoneTv.setText(phone);
    }

    private void setRvAdapter(List<String> images) {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        // The images scroll in one horizontal row.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        ServiceImageRvAdapter adapter = new ServiceImageRvAdapter(getContext(), R.layout.item_rv_service_image, images);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.tv_call)
    public void call(){
        // A tap before the data arrives does nothing. ACTION_DIAL only opens the dialer with the
        // number filled in and does not place the call.
        if (phone!=null){
            Intent messageCall = new Intent(Intent.ACTION_DIAL);
            messageCall.setData(Uri.parse("tel:" + phone));
            startActivity(messageCall);
        }
    }
}
