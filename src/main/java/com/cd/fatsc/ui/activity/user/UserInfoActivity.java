/*
 * Shows and edits the signed-in user's profile: avatar, nickname, birthday, member level, a photo
 * wall and one video. Each edit goes to the server as a multipart form carrying Constant.token.
 * Photo wall and video saves go through changeUserInfo, which reloads the profile through
 * getUserInfo and rebuilds the screen in initUser. Picked images are uploaded one file at a time
 * by uploadImage, which chains itself for the photo wall before submitting the whole list. A
 * picked video first fetches upload credentials, is sent through the VOD upload client, and its
 * returned id is then saved. The fields imageList, imagePathList, progressDialog and videoPath
 * carry state from the picker results into these asynchronous callbacks.
 */
package com.cd.fatsc.ui.activity.user;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.AliyunVideoData;
import com.cd.fatsc.network.bean.UploadData;
import com.cd.fatsc.network.bean.UserBean;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.activity.LoginActivity;
import com.cd.fatsc.ui.adapter.PhotoGridAdapter;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.FileUtil;
import com.cd.fatsc.utils.PriceUtils;
import com.cd.fatsc.utils.SharedPreferencesHelp;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    ImageView headIv;
    @BindView(R.id.edit_name)
    EditText nameEdit;
    @BindView(R.id.tv_birthday)
    TextView birthdayTv;
    @BindView(R.id.tv_role)
    TextView roleTv;
    @BindView(R.id.iv_more)
    ImageView moreIv;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.iv_video)
    ImageView videoIv;
    @BindView(R.id.tv_delete_video)
    TextView deleteVideoTv;
    /**
     * Created in onCreate before getUserInfo runs; every request in this screen goes through it.
     */
    private IBaseApi iBaseApi;
    /**
     * Values sent back in the "images" form field when the wall is saved; kept index-aligned with
     * images_path, which the grid displays.
     */
    private List<String> images;
    private List<String> images_path;
    /**
     * Only element 0 is displayed or deleted; the delete button reads this list.
     */
    private List<String> videos;
    private PhotoGridAdapter gridAdapter;
    private TimePickerView pickerView;
    /**
     * Local file paths from the image picker. It is passed as the photo wall preselection and read
     * by index in uploadImage, so both the avatar and the wall flows refill it before uploading.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * List submitted for the wall: it starts as a copy of images and gets each newly uploaded
     * pic_path appended.
     */
    private List<String> imagePathList = new ArrayList<>();
    /**
     * An empty value marks a user without a level; it decides both the role row display and
     * whether tapping it opens IdentActivity.
     */
    private String member_level_name = "";
    /**
     * Held in a field so initUser can detach the previous watcher before writing the nickname.
     */
    private TextWatcher nameWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and the API created before the picker and the profile request, because
        // initUser and the request both depend on them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        initBar();
        initTimePickerView();
        getUserInfo();
    }


    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        // The result is handed to initUser, which rebuilds the whole screen; this runs on first
        // load and again after every successful changeUserInfo.
        addObserver(iBaseApi.userInfo(Constant.token), new NetworkObserver<ApiResult<UserBean>>(false) {
            @Override
            public void onSuccess(ApiResult<UserBean> dataApiResult) {
                initUser(dataApiResult.getData());
            }
        });
    }

    /**
     * Rebuilds all views from a fresh UserBean and may run many times, so it recreates the adapter
     * and re-attaches the name watcher on each call.
     */
    private void initUser(UserBean user) {
        RequestOptions options =
                new RequestOptions()
                        .error(R.mipmap.ic_role_man_head)
                        .placeholder(R.mipmap.ic_role_man_head);
        // The default head image is shown while loading and when the URL fails.
        Glide.with(this).load(user.getHeadimg()).apply(options).into(headIv);
        //重新加载时先移除监听，显示名字不触发改名
        nameEdit.removeTextChangedListener(nameWatcher);
        nameEdit.setText(user.getNickname());
        birthdayTv.setText(user.getBirthday());
        member_level_name = user.getMember_level_name();
        // With no level name, the arrow and a verify hint are shown; otherwise the name is shown
        // and the arrow hidden.
        if (member_level_name.isEmpty()) {
            moreIv.setVisibility(View.VISIBLE);
            roleTv.setHint("去认证");
        } else {
            roleTv.setText(member_level_name);
            moreIv.setVisibility(View.GONE);
        }
        images = user.getImages();
        images_path = user.getImages_path();
        // A new adapter is bound to the freshly loaded list each reload.
        gridAdapter = new PhotoGridAdapter(this, images_path);
        gridView.setAdapter(gridAdapter);
        gridAdapter.setOnImageClickListener(new PhotoGridAdapter.OnImageClickListener() {
            @Override
            public void selectImage() {
                // Multi-select up to 9 images with the current imageList preselected; the result
                // comes back to onActivityResult under 1002.
                ImageSelector.builder()
                        .useCamera(true)
                        .setCrop(false)
                        .setSingle(false)
                        .setMaxSelectCount(9)
                        .canPreview(false)
                        .setSelected(UserInfoActivity.this.imageList)
                        .start(UserInfoActivity.this, 1002);
            }

            @Override
            public void deleteImage(int position) {
                // The same index is removed from both lists to keep them aligned. The remaining
                // values are then saved as a JSON array, e.g. deleting position 1 of three images
                // submits a two-element array.
                images_path.remove(position);
                images.remove(position);
                gridAdapter.notifyDataSetChanged();
                String imageStr = new Gson().toJson(images);
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("token", Constant.token)
                        .addFormDataPart("images", imageStr);
                changeUserInfo(builder.build());
            }
        });

        videos = user.getVideos();
        // Only the first video is previewed; with none, the add-video placeholder is shown and the
        // delete button hidden.
        if(videos.size()>0){
            deleteVideoTv.setVisibility(View.VISIBLE);
            Glide.with(this).load(user.getVideos().get(0)).into(videoIv);
        }else{
            deleteVideoTv.setVisibility(View.GONE);
            Glide.with(this).load(R.mipmap.ic_select_img).into(videoIv);
        }

        //添加名字输入框监听
        addNameTextChangeListener();
    }

    private void addNameTextChangeListener(){
        // A new watcher is built on each call; initUser removes the previous one first, so one
        // watcher is attached after each rebuild.
        nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String name = editable.toString();
                // Each non-empty edit sends a rename request, so typing a name sends one request
                // per change; clearing the field sends nothing.
                if(!name.isEmpty()){
                    changeName(name);
                }
            }
        };
        nameEdit.addTextChangedListener(nameWatcher);
    }

    @OnClick({R.id.rl_head, R.id.tv_birthday, R.id.rl_role,R.id.tv_delete_video,R.id.iv_video,R.id.tv_login_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head:
                // Single selection for the avatar; the path returns to onActivityResult under
                // 1001.
                ImageSelector.builder()
                        .useCamera(true)
                        .setCrop(false)
                        .setSingle(true)
                        .canPreview(false)
                        .start(this, 1001);
                break;
            case R.id.tv_birthday:
                // The picker is built in onCreate; the null check guards a tap before it exists.
                if (pickerView != null) pickerView.show();

                break;
            case R.id.rl_role:
                // Only users without a member level are sent to IdentActivity; otherwise the tap
                // does nothing.
                if (member_level_name.isEmpty()) {
                    startActivity(new Intent(this, IdentActivity.class));
                }
                break;
            case R.id.iv_video:
                // Opens the system video picker; the chosen URI returns under 1003.
                Intent intentVideo = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                intentVideo.setType("video/*");
                startActivityForResult(intentVideo, 1003);
                break;
            case R.id.tv_delete_video:
                // Drops the first video and saves what is left, e.g. with a single video the field
                // is sent as "[]".
                if(videos.size()>0)videos.remove(0);
                String videoStr = new Gson().toJson(videos);
                MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("token", Constant.token)
                        .addFormDataPart("videos", videoStr).build();
                changeUserInfo(body);

                break;
            case R.id.tv_login_out:
                // Clears both the stored and the in-memory token, then clears the task so back
                // cannot return to this screen.
                SharedPreferencesHelp.getInstance(this).putString("token","");
                Constant.token = "";
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shared by the avatar, photo wall and video flows; each picker result replaces it, and the
     * callbacks dismiss whichever dialog is current.
     */
    private ProgressDialog progressDialog;
    /**
     * Set from the picked video URI and read later by initUpload when the file is queued.
     */
    private String videoPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1001) {//更改头像
                List<String> selected = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("图片上传中...");
                progressDialog.show();
                // The single avatar path goes into imageList so uploadImage can read index 0.
                imageList.clear();
                imageList.addAll(selected);
                uploadImage(0, 1);
                //头像已读出，不留在照片墙的预选里
                imageList.clear();
            } else if (requestCode == 1002) {//图片墙添加照片
                List<String> selected = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                //预选的图片已在照片墙上，只上传新选的，连同墙上现有的一起提交
                selected.removeAll(imageList);
                if (selected.isEmpty()) return;
                imageList.clear();
                imageList.addAll(selected);
                // Copy of the current images so the final submission holds existing plus new
                // entries.
                imagePathList = new ArrayList<>(this.images);
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("图片上传中...");
                progressDialog.show();
                gridAdapter.notifyDataSetChanged();
                // Starts the upload chain at index 0.
                uploadImage(0, 2);
            }else if(requestCode == 1003){
                Uri uri = data.getData();
                if(uri == null)return;
                // The URI is resolved to a file path, and a thumbnail from it is shown right away
                // while the upload runs.
                videoPath = FileUtil.getPath(this, uri);
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                Glide.with(this).load(bitmap).into(videoIv);
                progressDialog = new ProgressDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setTitle("视频上传中...");
                progressDialog.show();
                // Upload credentials must be fetched before the file can be sent.
                getUploadData();
            }
        }
    }


    /**
     * 上传一张图片
     *
     * @param type     1  修改头像   2 上传服务证照片墙
     */
    private void uploadImage(int position, int type) {
        File file = new File(imageList.get(position));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        addObserver(iBaseApi.uploadHeadImg(builder.build()), new NetworkObserver<ApiResult<UploadData>>(false) {
            @Override
            public void onSuccess(ApiResult<UploadData> apiResult) {
                if (type == 1) {
                    // fullpath is displayed at once, while pic_path is the value saved to the
                    // profile.
                    String head = apiResult.getData().getFullpath();
                    Glide.with(UserInfoActivity.this).load(head).into(headIv);
                    //修改头像
                    String path = apiResult.getData().getPic_path();
                    changeHeadImg(path);
                } else if (type == 2) {
                    String path = apiResult.getData().getPic_path();
                    imagePathList.add(path);
                    // Only the last index submits the list; earlier ones continue the chain.
                    if (position == (imageList.size() - 1)) {
                        progressDialog.dismiss();
                        //全部添加到list 上传服务器
                        String imageStr = new Gson().toJson(imagePathList);
                        MultipartBody.Builder imagesBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                .addFormDataPart("token", Constant.token)
                                .addFormDataPart("images", imageStr);
                        changeUserInfo(imagesBuilder.build());
                    } else {
                        uploadImage(position+1,2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("上传失败");
                progressDialog.dismiss();
            }
        });

    }


    /**
     * 更改用户资料（照片墙、视频）
     */
    private void changeUserInfo(MultipartBody body) {
        addObserver(iBaseApi.changeUserInfo(body), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                getUserInfo();
            }
        });
    }

    /**
     * 修改头像
     */
    private void changeHeadImg(String path) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", Constant.token)
                .addFormDataPart("headimg", path);
        addObserver(iBaseApi.changeHeadImg(builder.build()), new NetworkObserver(false) {
            @Override
            public void onSuccess(ApiResult result) {
                showToast(result.getMsg());
                progressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("修改失败");
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 修改姓名
     */
    private void changeName(String nickname) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("nickname", nickname)
                .addFormDataPart("token", Constant.token);
        addObserver(iBaseApi.changeName(builder.build()), new NetworkObserver(false) {
            @Override
            public void onSuccess(ApiResult result) {
                showToast(result.getMsg());
            }
        });

    }

    /**
     * 修改生日
     */
    private void changeBirthday(String birthday) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("birthday", birthday)
                .addFormDataPart("token", Constant.token);
        addObserver(iBaseApi.changeBirthday(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                showToast(result.getMsg());
                birthdayTv.setText(birthday);
            }
        });
    }

    private void initTimePickerView() {
        // Allowed range runs from 1 January 1900 up to today.
        Calendar startDate = Calendar.getInstance();
        //注意：月份是从0开始 所以1表示2月
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Re-sets year, month and day to their current values.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
        //时间选择器
        pickerView = new TimePickerBuilder(UserInfoActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String birthday = formatter.format(date);
                changeBirthday(birthday);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setDate(endDate)//设置选中的时间 默认当前时间
                .setRangDate(startDate, endDate)//设置可以选择的时间范围
                .setSubmitColor(getResources().getColor(R.color.blue))// 确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black_9))// 取消按钮文字颜色
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true).build();
    }

    /**
     * 上传视频
     */
    private long startTime;
    private long endTime;

    /**
     * Public Downloads directory, resolved when the activity is constructed.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    private String compressPath = "";

    private void videoCompress(){
        compressPath = outputDir + File.separator + "out_VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date()) + ".mp4";
        VideoCompress.compressVideoMedium(videoPath, compressPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                startTime = System.currentTimeMillis();
                Log.e(TAG, "Start at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
            }

            @Override
            public void onSuccess() {
                endTime = System.currentTimeMillis();
                Log.e(TAG, "End at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
                Log.e(TAG, "Total: " + ((endTime - startTime) / 1000) + "s\n");
                progressDialog.setTitle("视频上传中...");
                progressDialog.setProgress(0);
                getUploadData();
            }

            @Override
            public void onFail() {
                progressDialog.dismiss();
                Log.e(TAG, "Failed Compress!!!" + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()));
            }

            @Override
            public void onProgress(float percent) {
                Log.e(TAG, "onProgress：" + percent + "%");
                if (progressDialog != null) progressDialog.setProgress((int) percent);
            }
        });
    }

    /**
     * Requests upload credentials for an mp4; a failure dismisses the video dialog.
     */
    private void getUploadData() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("ext", "mp4");
        addObserver(iBaseApi.aliyunVideo(builder.build()),new NetworkObserver<ApiResult<AliyunVideoData>>(false){
            @Override
            public void onSuccess(ApiResult<AliyunVideoData> dataApiResult) {
                // The credentials feed initUpload, which starts the actual file transfer.
                initUpload(dataApiResult.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Creates a fresh upload client for each video, queues videoPath with a VodInfo and starts it;
     * progress and completion arrive through the callback.
     */
    private void initUpload(AliyunVideoData data){
        //上传
        String uploadAuth = data.getUploadAuth();
        String uploadAddress = data.getUploadAddress();
        VODUploadClient uploader = new VODUploadClientImpl(getApplicationContext());
        uploader.init(new VODUploadCallback() {
            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                super.onUploadStarted(uploadFileInfo);
                // The credentials are attached to the file when its upload starts, using the
                // values captured from the credential response.
                uploader.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
                Log.e(TAG,"onUploadStarted");
            }

            @Override
            public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadSize, long totalSize) {
                super.onUploadProgress(uploadFileInfo, uploadSize, totalSize);
                Log.e(TAG,"onUploadProgress: "+uploadSize+"===="+totalSize);
                long progress = (uploadSize / totalSize);
                try {
                    // The ratio uploadSize/totalSize is taken to 2 decimals and multiplied by 100
                    // through PriceUtils, giving a string.
                    String percent = PriceUtils.mul("" + PriceUtils.div(Double.parseDouble("" + uploadSize), Double.parseDouble("" + totalSize), 2), "100");
                    Log.e(TAG,"onUploadProgress: "+(progress*100)+"////"+percent);
                    // The digits before the dot become the dialog progress; a string without a dot
                    // leaves the progress as it was.
                    if(percent.contains(".")){
                        int prog = Integer.parseInt(percent.split("\\.")[0]);
                        progressDialog.setProgress(prog);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
                super.onUploadSucceed(uploadFileInfo);
                Log.e(TAG,"onUploadSucceed");
                // The id comes from the earlier credential response, not from the upload callback.
                String videoId = data.getVideoId();
                progressDialog.dismiss();
                //新视频上传服务器
                String videoStr = new Gson().toJson(new String[]{videoId});
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("token", Constant.token)
                        .addFormDataPart("videos", videoStr);
                changeUserInfo(builder.build());
            }

            @Override
            public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
                super.onUploadFailed(uploadFileInfo, code, message);
                Log.e(TAG,"onUploadFailed:"+code+"，"+message);
                showToast("视频上传失败，请重试");
                progressDialog.dismiss();
            }

            @Override
            public void onUploadTokenExpired() {
                super.onUploadTokenExpired();
                Log.e(TAG,"onUploadTokenExpired");
                showToast("视频上传失败，请重试");
                progressDialog.dismiss();
            }
        });
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("标题test");
        vodInfo.setDesc("描述.test");
        uploader.addFile(videoPath, vodInfo);
        uploader.start();
    }

    /**
     * Returns the first configured locale on Android N and later, and the single legacy locale
     * field on earlier versions; used when formatting times in the compression code.
     */
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        Locale sysLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getSystemLocale(config);
        } else {
            sysLocale = getSystemLocaleLegacy(config);
        }
        return sysLocale;
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config){
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config){
        return config.getLocales().get(0);
    }


    @OnClick(R.id.iv_back)
    public void back(){
        // Closes the screen without saving anything further; edits were already sent as they were
        // made.
        finish();
    }
}
