/*
 * Shows one spot passed in as the Serializable extra "data": its name, image and text, a grid of
 * videos paged through the refresh layout, and a short comment preview. onCreate fills the header,
 * then sets up the grid and the comment list before requesting each, since both success callbacks
 * notify adapters that must already exist. Video paging is driven by the id and type fields:
 * refresh sets both to 0 and reloads, while load-more sends the last video's id with type 1 and
 * appends. Buttons open the full comment list or post a form with type 2 or 1; on success a dialog
 * can open DaiKanActivity.
 */
package com.cd.fatsc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.ServiceCommentData;
import com.cd.fatsc.network.bean.SpotDetails;
import com.cd.fatsc.network.bean.VideoData;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.activity.user.DaiKanActivity;
import com.cd.fatsc.ui.adapter.SpotCommentRvAdapter;
import com.cd.fatsc.ui.adapter.CityVideoGridAdapter;
import com.cd.fatsc.ui.view.AddSuccessDialog;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.NoScrollGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class SpotDetailsActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener {

    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_content)
    TextView contentTv;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.grid_view)
    NoScrollGridView gridView;
    @BindView(R.id.tv_no_comment)
    TextView noCommentTv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view_comment)
    RecyclerView recyclerViewComment;
    @BindView(R.id.tv_comment_num)
    TextView commentNumTv;

    private IBaseApi iBaseApi;
    private CityVideoGridAdapter adapter;

    /**
     * Cursor for video requests: 0 asks for the first batch and tells getVideoList to clear the
     * grid; otherwise it holds the video_id of the last loaded item.
     */
    private int id = 0;
    /**
     * Sent with each video request; it starts at 0, is set to 0 on refresh and 1 on load-more.
     */
    private int type = 0;

    private SpotDetails spotDetails;
    /**
     * Both lists are shared by reference with their adapters and are only changed in place.
     */
    public List<VideoData.ListBean> listBeans = new ArrayList<>();
    public List<ServiceCommentData.ListBean> commentList = new ArrayList<>();

    private SpotCommentRvAdapter commentRvAdapter;

    /**
     * Copied from spotDetails once and used as the spot key for the video, comment and
     * full-comment requests.
     */
    private int spot_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_details);
        ButterKnife.bind(this);
        initBar();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        iBaseApi = initApi(IBaseApi.class);
        spotDetails = (SpotDetails) getIntent().getSerializableExtra("data");
        spot_id = spotDetails.getSpot_id();

        initData();

        initGridView(); //初始化精选视频数据
        getVideoList();

        initCommentRv();
        getCommentList(); //初始化评论
    }

    /**
     * Requests page 1 of the spot's comments and keeps at most the first two for the preview. The
     * count label shows the total from the response. It appends to commentList without clearing it
     * and is called only from onCreate.
     */
    private void getCommentList() {
        addObserver(iBaseApi.serviceCommentList(spot_id,3,1),new NetworkObserver<ApiResult<ServiceCommentData>>() {
            @Override
            public void onSuccess(ApiResult<ServiceCommentData> t) {

                // Example: five returned comments add items 0 and 1 only; one comment adds just
                // that one; an empty list adds none, so the no-comment text shows.
                for (int i = 0; i < t.getData().getList().size(); i++) {
                    if(i<2){
                        commentList.add(t.getData().getList().get(i));
                    }
                }
                commentNumTv.setText("（"+t.getData().getCount()+"）");
                commentRvAdapter.notifyDataSetChanged();
                if(commentList.size() == 0){
                    noCommentTv.setVisibility(View.VISIBLE);
                }else{
                    noCommentTv.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initCommentRv() {

        recyclerViewComment.setLayoutManager(new LinearLayoutManager(this));
        commentRvAdapter = new SpotCommentRvAdapter(this, R.layout.item_rv_comment_spot, commentList);
        recyclerViewComment.setAdapter(commentRvAdapter);
    }

    private void getVideoList() {
        addObserver(iBaseApi.videoList(Constant.token,id,spot_id,"",type),new NetworkObserver<ApiResult<VideoData>>() {
            @Override
            public void onSuccess(ApiResult<VideoData> t) {
                // id is 0 on the first load and after refresh, so those responses replace the
                // grid; load-more responses append after the last video.
                if(id == 0){
                    listBeans.clear();
                }
                listBeans.addAll(t.getData().getList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initGridView() {
        adapter = new CityVideoGridAdapter(this,listBeans);

        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Copies the list and drops the first i entries so the tapped video comes first;
                // e.g. with five videos and a tap at position 2, the new activity gets the last
                // three, starting with the tapped one.
                List<VideoData.ListBean> list = new ArrayList<>();
                list.addAll(listBeans);
                for (int j = 0; j < i; j++) {
                    list.remove(0);
                }
                Intent intent = new Intent(SpotDetailsActivity.this,SpotVideoActivity.class);
                intent.putExtra("spot_id",spot_id);
                intent.putExtra("cityCode","");
                // The cast relies on ArrayList being Serializable; SpotVideoActivity casts it back
                // to a List.
                intent.putExtra("list",(Serializable) list);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        if(spotDetails == null) return;
        nameTv.setText(spotDetails.getName());
        Glide.with(this)
                .load(spotDetails.getImage())
                .into(imageView);
        contentTv.setText(spotDetails.getContent());
    }

    @OnClick(R.id.tv_all_comment)
    public void allComment() {
        startActivity(new Intent(this,SpotCommentActivity.class).putExtra("id",spot_id));
    }

    @OnClick(R.id.tv_daikan)
    public void daiKan() {
        add(2);

    }

    @OnClick(R.id.tv_xiepai)
    public void xiaPai() {
        add(1);

    }

    /**
     * The type parameter shadows the video paging field of the same name, which this method leaves
     * untouched. Without a token the user is sent to LoginActivity and nothing is posted.
     */
    private void add(int type) {
        if(Constant.token.isEmpty()){
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Sent as a multipart form with the token, the spot id and the chosen type as text parts.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token",Constant.token)
                .addFormDataPart("spot_id",String.valueOf(spotDetails.getSpot_id()))
                .addFormDataPart("type",String.valueOf(type));
        addObserver(iBaseApi.addDaiKan(builder.build()),new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult t) {
                showToast(t.getMsg());
                // The dialog gets the same type, which it forwards to DaiKanActivity if the user
                // taps through.
                showSuccessDialog(type);
            }
        });
    }

    private void showSuccessDialog(int type) {
        AddSuccessDialog dialog = new AddSuccessDialog();
        // The listener is attached right after show(); its check() opens DaiKanActivity with the
        // type captured here.
        dialog.create(this).show();
        dialog.setOnXieYiListener(new AddSuccessDialog.OnXieYiListener() {
            @Override
            public void check() {
                Intent intent = new Intent(SpotDetailsActivity.this,DaiKanActivity.class);
                intent.putExtra("type",type);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting both fields makes the next response replace the grid instead of appending to
        // it.
        id = 0;
        type = 0;
        getVideoList();
        refreshLayout.finishRefresh();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // nothing to page from when no videos are loaded yet
        if(listBeans.isEmpty()){
            refreshLayout.finishLoadMore();
            return;
        }
        type = 1;
        // The last loaded video's id becomes the cursor; e.g. if the grid ends with video_id 57,
        // the next request sends id 57 with type 1 and its results are appended.
        id = listBeans.get(listBeans.size()-1).getVideo_id();
        getVideoList();
        refreshLayout.finishLoadMore();
    }
}
