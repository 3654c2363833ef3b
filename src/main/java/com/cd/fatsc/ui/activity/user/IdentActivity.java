/*
 * Collects identity-verification input (role, name, card number, description, front and back card
 * photos and optional extra images) and submits it as one multipart form. Card photos and extra
 * images are uploaded as soon as they are picked, and only the server paths returned for them go
 * into the final form. The role list is fetched on creation and feeds the picker. Picking one
 * specific role shows the cluster row, whose choice comes back from QunTouActivity as top_id.
 * Request codes 1001 to 1004 tell onActivityResult which picker or screen a result came from.
 */
package com.cd.fatsc.ui.activity.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.UploadData;
import com.cd.fatsc.network.bean.UserRoleBean;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.activity.QunTouActivity;
import com.cd.fatsc.ui.adapter.ImageHorizonRvAdapter;
import com.cd.fatsc.utils.Constant;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IdentActivity extends BaseActivity {

    @BindView(R.id.tv_role)
    TextView roleTv;
    @BindView(R.id.edit_name)
    EditText nameEdit;
    @BindView(R.id.edit_card)
    EditText cardEdit;
    @BindView(R.id.edit_desc)
    EditText descEdit;
    @BindView(R.id.iv_card1)
    ImageView cardIv1;
    @BindView(R.id.iv_card2)
    ImageView cardIv2;
    @BindView(R.id.rl_quntou)
    RelativeLayout quntouRl;
    @BindView(R.id.tv_quntou)
    TextView qunTouTv;
    @BindView(R.id.recycler_view_image)
    RecyclerView recyclerViewImage;

    private IBaseApi iBaseApi;
    private OptionsPickerView optionsPickerView;
    /**
     * Id of the picked role; 0 means none is picked, which blocks submission.
     */
    private int role_id;
    /**
     * Cluster id from QunTouActivity; 0 means none. It is reset to 0 when a role that hides the
     * cluster row is picked, and is then sent as "0".
     */
    private int top_id;
    /**
     * Server path of the uploaded front card photo. It stays empty until that upload succeeds, and
     * submission needs it non-empty (likewise auth_card_back).
     */
    private String auth_card_front="";
    private String auth_card_back="";
    /**
     * A new dialog is created before each upload, and the upload callbacks dismiss it.
     */
    private ProgressDialog progressDialog;
    private ImageHorizonRvAdapter imageHorizonRvAdapter;
    /**
     * Local file paths of the extra images, in display order; selectImage also passes this list to
     * the picker as its preselection.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Server paths for the extra images, appended in upload order, so entry i belongs to imageList
     * entry i. toIdent serializes it to JSON for the "image" field.
     */
    private List<String> imagePathList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ident);
        ButterKnife.bind(this);
        // This must come after bind, because it uses recyclerViewImage. initApi must run before
        // getRoleList, which calls iBaseApi.
        initImageRv();
        initBar();
        iBaseApi = initApi(IBaseApi.class);
        getRoleList();

    }

    @OnClick({R.id.tv_role, R.id.rl_quntou, R.id.ll_card1, R.id.ll_card2, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_role:
                // optionsPickerView stays null until the role list request succeeds, so tapping
                // before then does nothing.
                if (optionsPickerView != null) {
                    optionsPickerView.show();
                }
                break;
            case R.id.rl_quntou:
                startActivityForResult(new Intent(this, QunTouActivity.class), 1003);
                break;
            case R.id.ll_card1:
                ImageSelector.builder()
                        .useCamera(true)
                        .setCrop(false)
                        .setSingle(true)
                        .canPreview(false)
                        .start(this, 1001);
                break;
            case R.id.ll_card2:
                ImageSelector.builder()
                        .useCamera(true)
                        .setCrop(false)
                        .setSingle(true)
                        .canPreview(false)
                        .start(this, 1002);
                break;
            case R.id.tv_next:
                String name = nameEdit.getText().toString();
                String card = cardEdit.getText().toString();
                String desc = descEdit.getText().toString();
                // Name, card number, a picked role and both uploaded card paths are required;
                // description and extra images are optional. Incomplete input is ignored with no
                // message.
                if (!name.isEmpty() && !card.isEmpty() && role_id != 0 &&
                        !auth_card_front.isEmpty() && !auth_card_back.isEmpty()) {
                    // While the cluster row is visible, a cluster must also be chosen, so top_id
                    // must be non-zero.
                    if (quntouRl.getVisibility() == View.VISIBLE) {
                        if (top_id != 0) {
                            toIdent(name, card, desc);
                        }
                    } else {
                        toIdent(name, card, desc);
                    }
                }
                break;
        }
    }

    /**
     * Sends every field as a text form part. Extra images go as a JSON array of server paths, e.g.
     * ["a.jpg","b.jpg"], or [] if none were uploaded. On success it shows the server's message and
     * closes the screen.
     */
    private void toIdent(String name, String card, String desc) {
        Gson gson = new Gson();
        String imageStr = gson.toJson(imagePathList);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", Constant.token)
                .addFormDataPart("auth_card_name", name)
                .addFormDataPart("auth_card_no", card)
                .addFormDataPart("auth_card_front", auth_card_front)
                .addFormDataPart("auth_card_back",auth_card_back)
                .addFormDataPart("image",imageStr)
                .addFormDataPart("desc", desc)
                .addFormDataPart("cluster_id", String.valueOf(top_id))
                .addFormDataPart("role_id", String.valueOf(role_id));
        addObserver(iBaseApi.ident(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                showToast(result.getMsg());
                finish();
            }
        });
    }

    /**
     * Sets up a horizontal strip of extra images. The adapter reports a tap to add, which opens a
     * multi-picker preloaded with imageList and capped at 9, and a delete by position.
     */
    private void initImageRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewImage.setLayoutManager(linearLayoutManager);
        imageHorizonRvAdapter = new ImageHorizonRvAdapter(this, imageList);
        recyclerViewImage.setAdapter(imageHorizonRvAdapter);
        imageHorizonRvAdapter.setOnImageClickListener(new ImageHorizonRvAdapter.OnImageClickListener() {
            @Override
            public void selectImage() {
                ImageSelector.builder()
                        .useCamera(true)
                        .setCrop(false)
                        .setSingle(false)
                        .setMaxSelectCount(9)
                        .canPreview(false)
                        .setSelected(imageList)
                        .start(IdentActivity.this, 1004);
            }

            @Override
            public void deleteImage(int position) {
                // imagePathList follows imageList by index up to the last finished upload.
                imageList.remove(position);
                // A position at or past imagePathList.size() has no server path yet, so only
                // imageList loses an entry there.
                if (position < imagePathList.size()) {
                    imagePathList.remove(position);
                }
                imageHorizonRvAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers or results without data are ignored, so earlier values stay.
        if (resultCode == RESULT_OK && data != null) {
            // 1001 and 1002 are the single-photo pickers for the front and back card. Only the
            // first selected path is uploaded, and requestCode tells uploadImage which field and
            // ImageView to fill.
            if (requestCode==1001){
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("图片上传中...");
                progressDialog.show();
                uploadImage(result.get(0),requestCode);
            }else if (requestCode==1002){
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("图片上传中...");
                progressDialog.show();
                uploadImage(result.get(0),requestCode);
            }else if (requestCode==1003) {
                String name = data.getStringExtra("top_name");
                top_id = data.getIntExtra("top_id", 0);
                qunTouTv.setText(name);
            }else if (requestCode==1004){
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                //是否是来自于相机拍照的图片
                boolean isCamera = data.getBooleanExtra("is_camera_image", false);
                // A result that is not from the camera replaces the list, matching the
                // preselection passed in selectImage; a camera result is appended to the existing
                // images.
                if (!isCamera) {
                    imageList.clear();
                }
                imageList.addAll(result);
                imageHorizonRvAdapter.notifyDataSetChanged();
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("图片上传中...");
                progressDialog.show();
                // All images are uploaded again from index 0, so paths from earlier batches are
                // discarded and rebuilt in order.
                imagePathList.clear();
                uploadImages(0);
            }
        }
    }

    /**
     * Uploads imageList[position] and, on success, calls itself with position+1, so uploads run
     * one after another and imagePathList fills in index order. With 3 images: 0 succeeds and 1
     * starts, 1 succeeds and 2 starts, and after 2 (== size-1) the dialog closes. An error stops
     * the chain, leaving only the earlier paths.
     */
    private void uploadImages(int position) {
        File file = new File(imageList.get(position));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        addObserver(iBaseApi.uploadHeadImg(builder.build()), new NetworkObserver<ApiResult<UploadData>>(false) {
            @Override
            public void onSuccess(ApiResult<UploadData> result) {
                // Only the relative pic_path is stored for submission.
                String path = result.getData().getPic_path();
                imagePathList.add(path);
                if (position==imageList.size()-1){
                    progressDialog.dismiss();
                }else {
                    uploadImages(position+1);
                }
            }
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                showToast("上传失败");
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Uploads one card photo and stores the returned pic_path in the field chosen by requestCode.
     * The full path is used only to display the image. If the upload fails, any earlier path for
     * that side is kept.
     */
    private void uploadImage(String path,int requestCode) {
        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        addObserver(iBaseApi.uploadHeadImg(builder.build()), new NetworkObserver<ApiResult<UploadData>>(false) {
            @Override
            public void onSuccess(ApiResult<UploadData> result) {
                String fullPath = result.getData().getFullpath();
                if (requestCode==1001){
                    auth_card_front = result.getData().getPic_path();
                    Glide.with(IdentActivity.this).load(fullPath).into(cardIv1);
                }else if (requestCode==1002){
                    auth_card_back = result.getData().getPic_path();
                    Glide.with(IdentActivity.this).load(fullPath).into(cardIv2);
                }
                progressDialog.dismiss();
            }
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                showToast("上传失败");
                progressDialog.dismiss();
            }
        });
    }

    private void getRoleList() {
        addObserver(iBaseApi.userRoleList(), new NetworkObserver<ApiResult<List<UserRoleBean>>>() {
            @Override
            public void onSuccess(ApiResult<List<UserRoleBean>> result) {
                initRolePickerView(result.getData());
            }
        });
    }

    /**
     * Builds list with the names in the same order as data, so picker index options1 maps to
     * data.get(options1) for the id.
     */
    private void initRolePickerView(List<UserRoleBean> data) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i).getName());
        }
        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                role_id = data.get(options1).getId();
                roleTv.setText(list.get(options1));
                // Only the role whose name equals this literal shows the cluster row. Any other
                // role hides it and clears top_id, so cluster_id is sent as "0".
                if (list.get(options1).equals("群演")) {
                    quntouRl.setVisibility(View.VISIBLE);
                } else {
                    top_id = 0;
                    quntouRl.setVisibility(View.GONE);
                }
            }
        })
                .setSubmitColor(getResources().getColor(R.color.blue))
                .setCancelColor(getResources().getColor(R.color.black_9))
                .build();
        // The picker has a single level, so the listener uses only options1.
        optionsPickerView.setPicker(list);
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

}
