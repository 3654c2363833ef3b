/*
 * Builds a screen where the user submits a post made of either up to nine images or one video,
 * plus a title, a spot name and an optional device location, and sends it to the server. On create
 * it shows an agreement dialog unless the stored "isShot" flag is "YES", starts in image mode
 * (show_mode 1) and asks for location permission; a granted permission leads to startLocation and
 * initLocation, which fill latitude, longitude and the address line. Submitting checks the inputs,
 * then in image mode uploads the images one by one through uploadImage, and in video mode goes
 * getUploadData, then initUpload, then a VOD upload. Both paths end in apply, which posts the form
 * and closes the screen on success. The shared progressDialog is created on submit and closed by
 * whichever callback ends the chain.
 */
package com.cd.fatsc.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.AliyunVideoData;
import com.cd.fatsc.network.bean.UploadData;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.adapter.PhotoGridAdapter;
import com.cd.fatsc.ui.view.XieYiDialog;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.FileUtil;
import com.cd.fatsc.utils.PriceUtils;
import com.cd.fatsc.utils.SharedPreferencesHelp;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApplyShotActivity extends BaseActivity {

    // 视频压缩
    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    //输出目录
    private String compressPath = "";
    /**
     * Set in the compressor's onStart and read in its onSuccess to log how many whole seconds
     * compression took, for example 12500 ms logged as 12s.
     */
    private long startTime;
    private long endTime;
    //开始时间,结束时间

    @BindView(R.id.iv_video)
    ImageView videoIv;
    @BindView(R.id.iv_video2)
    ImageView videoIv2;
    @BindView(R.id.iv_photo)
    ImageView photoIv;
    @BindView(R.id.tv_photo)
    TextView photoTv;
    @BindView(R.id.tv_video)
    TextView videoTv;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.rl_video)
    RelativeLayout videoRl;
    @BindView(R.id.tv_upload_type)
    TextView uploadTypeTv;
    @BindView(R.id.edit_title)
    EditText titleTv;
    @BindView(R.id.rl_location)
    RelativeLayout locationRl;
    @BindView(R.id.tv_location)
    TextView locationTv;
    @BindView(R.id.edit_jingdian)
    EditText jingDianEdit;
    @BindView(R.id.tv_delete_video)
    TextView deleteVideoTv;
    /**
     * Local path of the picked video, filled from request 1003 and read by the thumbnail, by the
     * VOD upload and by the check that a video exists before submitting.
     */
    private String videoPath = "";
    /**
     * Local paths of the selected images, shared with the grid adapter and passed back to the
     * selector so earlier picks stay selected; uploadImage walks it by index.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Server paths gathered during one submit, in upload order; image mode turns them into the
     * JSON thumb value, and each submit clears it first.
     */
    private List<String> imagePathList = new ArrayList<>();
    private PhotoGridAdapter gridAdapter;
    // 1 图片  0 视频
    private int show_mode;
    /**
     * Holds the id returned with request 1001.
     */
    private int spot_id;
    private String title = "";
    private IBaseApi iBaseApi;
    private LocationManager locationManager;
    private String locationProvider;
    /**
     * Stay 0.0 unless initLocation receives a fix, in which case apply sends them as "0.0".
     */
    private double longitude;
    private double latitude;
    /**
     * Both location permissions are requested together; startLocation goes on if either one is
     * granted.
     */
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    List<String> mPermissionList = new ArrayList<>();
    protected static final String TAG = "ApplyShotActivity";
    /**
     * First address line from the geocoder, shown in locationTv and sent as the "location" form
     * field; it stays empty when no address is found.
     */
    private String location = "";

    private ProgressDialog progressDialog;
    /**
     * Set only when a VOD upload succeeds, and sent as "video_url" by every later apply, so it
     * keeps its value after that.
     */
    private String videoId = "";
    private String spot_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_shot);
        ButterKnife.bind(this);
        initBar();
        iBaseApi = initApi(IBaseApi.class);
        // An absent or different stored value counts as not yet agreed, so the dialog appears on
        // every visit until "YES" is stored.
        if (!"YES".equals(SharedPreferencesHelp.getInstance(this).getString("isShot"))) {
            showXieYiDialog();
        }
        // Image mode is the default, matching the selected photo icon and label set next.
        show_mode = 1;
        photoIv.setSelected(true);
        photoTv.setSelected(true);
        setGridAdapter();
        // Location lookup starts here without user action; tapping the location row repeats the
        // same check.
        initPermission();
    }


    @OnClick(R.id.rl_location)
    public void location(){
        // Calls initPermission again, so a user who denied permission at first can be asked again,
        // and one who granted it gets a fresh lookup.
        initPermission();
    }

    /**
     * The listener set here ends the screen on cancel and, on accept, stores "isShot" as "YES" so
     * onCreate skips the dialog next time.
     */
    private void showXieYiDialog() {
        XieYiDialog dialog = new XieYiDialog();
        XieYiDialog.create(this).show();

        dialog.setOnXieyiListener(new XieYiDialog.OnXieyiListener() {
            @Override
            public void cancel() {
                finish();
            }

            @Override
            public void accept() {
                SharedPreferencesHelp.getInstance(ApplyShotActivity.this).putString("isShot", "YES");
            }
        });
    }

    /**
     * Connects the grid to imageList; the adapter's callbacks either open the selector (request
     * 1002, up to 9, camera allowed) or remove one path and refresh the grid.
     */
    private void setGridAdapter() {
        gridAdapter = new PhotoGridAdapter(this, imageList);
        gridView.setAdapter(gridAdapter);
        gridAdapter.setOnImageClickListener(new PhotoGridAdapter.OnImageClickListener() {
            @Override
            public void selectImage() {
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setCrop(false)  // 设置是否使用图片剪切功能。
                        .setSingle(false)  //设置是否单选
                        .setMaxSelectCount(9) // 图片的最大选择数量，小于等于0时，不限数量。
                        .canPreview(false) //是否点击放大图片查看,，默认为true
                        .setSelected(imageList)  // 把已选的图片传入默认选中。
                        .start(ApplyShotActivity.this, 1002); // 打开相册
            }

            @Override
            public void deleteImage(int pos) {
                // Removes by position from the shared list, so the grid and the later upload order
                // both drop that image.
                imageList.remove(pos);
                gridAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Handles the mode switch, the two pickers and submit; the mode buttons change only show_mode
     * and which input area is visible, not the chosen files.
     */
    @OnClick({R.id.ll_photo, R.id.ll_video, R.id.rl_video, R.id.tv_apply, R.id.edit_jingdian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_photo:
                show_mode = 1;
                uploadTypeTv.setText("上传图片");
                gridView.setVisibility(View.VISIBLE);
                videoRl.setVisibility(View.GONE);
                photoIv.setSelected(true);
                photoTv.setSelected(true);
                videoIv2.setSelected(false);
                videoTv.setSelected(false);
                break;
            case R.id.ll_video:
                show_mode = 0;
                uploadTypeTv.setText("上传视频");
                gridView.setVisibility(View.GONE);
                videoRl.setVisibility(View.VISIBLE);
                photoIv.setSelected(false);
                photoTv.setSelected(false);
                videoIv2.setSelected(true);
                videoTv.setSelected(true);
                break;
            case R.id.rl_video:
                // Opens the gallery for videos; the result comes back as request code 1003.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                intent.setType("video/*");
                startActivityForResult(intent, 1003);
                break;
            case R.id.edit_jingdian:
                // Spot choice goes through another screen; its result (request 1001) fills the
                // spot text and spot_id.
                startActivityForResult(new Intent(this, JingDianActivity.class), 1001);
                break;
            case R.id.tv_apply:
                // Submit checks title, then spot name, then the chosen media, and stops at the
                // first failure with a toast, so no upload starts on bad input.
                title = titleTv.getText().toString();
                if (title.isEmpty()) {
                    showToast("请输入标题");
                    return;
                }
                spot_name = jingDianEdit.getText().toString();
                if (spot_name.isEmpty()) {
                    showToast("请输入景点");
                    return;
                }
                if (show_mode == 0) {
                    if (videoPath.isEmpty()) {
                        showToast("请选择视频");
                        return;
                    }
                    // Clearing here stops paths from an earlier failed or repeated submit from
                    // being added again.
                    imagePathList.clear();

                    // A horizontal dialog so the VOD progress callback can show 0 to 100.
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置进度条风格，风格为长形
                    progressDialog.setTitle("视频上传中...");
                    progressDialog.show();

                    getUploadData();
                } else {
                    if (imageList.size() == 0) {
                        showToast("请选择图片");
                        return;
                    }
                    // If a previous run failed after, say, the first of three images, that image's
                    // path is dropped here so it is not sent twice.
                    imagePathList.clear();
                    showLoading();

                    progressDialog = new ProgressDialog(this);
                    progressDialog.setTitle("图片上传中...");
                    progressDialog.show();
                    // Starts the upload chain at index 0; each success starts the next index.
                    uploadImage(0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers or empty results change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1001) {
            spot_id = data.getIntExtra("id", 0);
            jingDianEdit.setText(data.getStringExtra("name"));
        } else if (requestCode == 1002) {//=============选择图片==================
            ArrayList<String> images = data.getStringArrayListExtra(
                    ImageSelector.SELECT_RESULT);
            boolean isCameraImage = data.getBooleanExtra(
                    ImageSelector.IS_CAMERA_IMAGE, false);
            // The selector got the current list as preselected, so a gallery result is the full
            // new selection and replaces the list; a camera shot is a single new image and is
            // appended.
            if (!isCameraImage) {
                imageList.clear();
            }
            imageList.addAll(images);
            gridAdapter.notifyDataSetChanged();

        } else if (requestCode == 1003) {

            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            

            // The content URI is turned into a file path, because both the thumbnail call and the
            // VOD client read the video by path.
            videoPath = FileUtil.getPath(this, uri);
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
            Glide.with(this)
                    .load(bitmap)
                    .into(videoIv);
        }
    }

    /**
     * Posts the final form; thumb is the JSON array of image paths in image mode and "" after a
     * video upload. On success the message is shown and the screen closes; on error only the
     * dialog is closed, so the user can submit again.
     */
    private void apply(String thumb) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", Constant.token)
                .addFormDataPart("title", title)
                .addFormDataPart("lat", String.valueOf(latitude))
                .addFormDataPart("lng", String.valueOf(longitude))
                .addFormDataPart("show_mode", String.valueOf(show_mode))
                .addFormDataPart("spot_name", spot_name)
                .addFormDataPart("thumb", thumb)
                .addFormDataPart("video_url", videoId)
                .addFormDataPart("location", location);
        addObserver(iBaseApi.applyShot(builder.build()), new NetworkObserver<ApiResult>(false) {
            @Override
            public void onSuccess(ApiResult result) {
                progressDialog.dismiss();
                showToast(result.getMsg());
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Uploads imageList[position] as a multipart "file" part and records the returned pic_path.
     * Uploads run strictly one after another, so paths keep the grid order. Any error stops the
     * chain and closes both the loading view and the dialog.
     */
    private void uploadImage(int position) {
        File file = new File(imageList.get(position));
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);
        builder.addFormDataPart("file", file.getName(), imageBody);
        addObserver(iBaseApi.uploadImage(builder.build()), new NetworkObserver<ApiResult<UploadData>>(false) {
            @Override
            public void onSuccess(ApiResult<UploadData> result) {
                String pic_path = result.getData().getPic_path();
                imagePathList.add(pic_path);
                // With three images, positions 0, 1 and 2 upload in turn; after position 2 the
                // three paths become one JSON array string, which apply sends as thumb.
                if (position == imageList.size() - 1) {
                    Gson gson = new Gson();
                    String gsonStr = gson.toJson(imagePathList);
                    hideLoading();
                    apply(gsonStr);
                } else {
                    uploadImage(position + 1);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("上传失败");
                hideLoading();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Sends videoPath as a multipart "file" to the server's own video endpoint and appends the
     * returned path to imagePathList; the JSON built afterwards is not stored.
     */
    private void uploadVideo() {
        File file = new File(videoPath);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody videoBody = RequestBody.create(MediaType.parse("video/*"), file);
        builder.addFormDataPart("file", file.getName(), videoBody);
        addObserver(iBaseApi.uploadVideo(builder.build()), new NetworkObserver<ApiResult<UploadData>>() {

            @Override
            public void onSuccess(ApiResult<UploadData> result) {
                showToast(result.getMsg());
                String path = result.getData().getPath();
                imagePathList.add(path);
                Gson gson = new Gson();
                gson.toJson(imagePathList);
            }
        });
    }

    /**
     * Compresses videoPath at medium quality into the Downloads folder under out_VID_ followed by
     * a yyyyMMdd_HHmmss timestamp and .mp4, showing progress in progressDialog, then starts the
     * VOD chain.
     */
    private void videoCompress() {
        //自定义压缩之后输出保存的文件夹,注意后面的separator，是斜杠，囧
        compressPath = outputDir + File.separator + "out_" + "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date()) + ".mp4";
        VideoCompress.compressVideoMedium(videoPath, compressPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                //Start Compress
                startTime = System.currentTimeMillis();
                Log.e(TAG, "Start at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
            }

            @Override
            public void onSuccess() {
                //Finish successfully
                endTime = System.currentTimeMillis();
                Log.e(TAG, "End at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
                Log.e(TAG, "Total: " + (endTime - startTime) / 1000 + "s" + "\n");
                // Resets the dialog so the upload phase starts from 0 after the compression phase.
                progressDialog.setTitle("视频上传中...");
                progressDialog.setProgress(0);

                getUploadData();
            }

            @Override
            public void onFail() {
                //Failed
                progressDialog.dismiss();
                Log.e(TAG, "Failed Compress!!!" + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()));
            }

            @Override
            public void onProgress(float percent) {
                //Progress
                Log.e(TAG, "onProgress：" + percent + "%");
                // Compression progress can arrive before progressDialog exists, so a null dialog
                // is skipped.
                if (progressDialog != null) {
                    progressDialog.setProgress((int) percent);
                }
            }
        });
    }

    /**
     * Asks the server for an upload auth, an address and a video id for an mp4 file. The upload
     * only starts once this succeeds; a failed request closes the progress dialog.
     */
    private void getUploadData() {
        // The only form field is the extension "mp4"; the reply's data goes straight to
        // initUpload.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("ext", "mp4");
        addObserver(iBaseApi.aliyunVideo(builder.build()), new NetworkObserver<ApiResult<AliyunVideoData>>(false) {

            @Override
            public void onSuccess(ApiResult<AliyunVideoData> result) {
                initUpload(result.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Creates a VOD client for videoPath, using the auth and address from getUploadData. The auth
     * is attached when the file starts uploading. Success takes the video id from the same server
     * reply and calls apply(""). Failure or an expired token shows a toast and closes the dialog.
     */
    private void initUpload(final AliyunVideoData data) {
        //url 和 Auth 通过点播后台接口获取
        final String uploadAuth = data.getUploadAuth();
        final String uploadAddress = data.getUploadAddress();

        VODUploadClient uploader = new VODUploadClientImpl(getApplicationContext());

        VODUploadCallback callback = new VODUploadCallback() {
            //文件开始上传
            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                super.onUploadStarted(uploadFileInfo);
                // Uses the uploader captured from the enclosing method, so the auth applies to the
                // file this client is uploading.
                uploader.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
                Log.e(TAG, "onUploadStarted");
            }

            //文件上传成功
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                Log.e(TAG, "onUploadSucceed");
                // The id comes from getUploadData's reply, not from the upload callback, and must
                // be set before apply reads it.
                videoId = data.getVideoId();
                apply("");
            }

            //文件上传失败
            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                Log.e(TAG, "onUploadFailed:" + code + "，" + message);
                showToast("视频上传失败，请重试");
                progressDialog.dismiss();
            }

            //文件上传进度，单位：字节
            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                super.onUploadProgress(info, uploadedSize, totalSize);
                Log.e(TAG, "onUploadProgress: " + uploadedSize + "====" + totalSize);
                // This is long division, so 500 of 1000 bytes gives 0; the value is only logged.
                long progress = uploadedSize / totalSize;
                try {
                    // The shown progress comes from the ratio (scale 2) times "100": a result
                    // string such as "45.00" splits at the dot, giving 45. A string without a dot
                    // leaves the progress unchanged.
                    String ratio = PriceUtils.div(Double.parseDouble("" + uploadedSize), Double.parseDouble("" + totalSize), 2);

                    String percent = PriceUtils.mul(ratio, "100");
                    Log.e(TAG, "onUploadProgress: " + progress * 100 + "////" + percent);
                    if (percent.contains(".")) {

                        int current = Integer.parseInt(percent.split("\\.")[0]);
                        progressDialog.setProgress(current);
                    }

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            //上传凭证或者STS Token超期
            @Override
            public void onUploadTokenExpired() {
                super.onUploadTokenExpired();
                Log.e(TAG, "onUploadTokenExpired");
                showToast("视频上传失败，请重试");
                progressDialog.dismiss();
            }
        };
        // The callback must be registered before the file is added and the upload started.
        uploader.init(callback);
        String filePath = videoPath;
        VodInfo vodInfo = new VodInfo();
        // Every upload gets this fixed title and description, whatever the user typed.
        vodInfo.setTitle("标题test");
        vodInfo.setDesc("描述.test");
        uploader.addFile(filePath, vodInfo);
        uploader.start();
    }

    /**
     * Lists the location permissions not yet granted. If any is missing, both are requested with
     * code 1100; if none is missing, locating starts at once.
     */
    private void initPermission() {
        mPermissionList.clear();//清空许可权限的List
        for (int i = 0; i < permissions.length; i++) {
            //逐个判断是否还有未通过的权限
            if (ContextCompat.checkSelfPermission(this, permissions[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限到mPermissionList中
            }
        }
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // Asks for the whole array, even permissions already granted; the result comes back to
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissions, 1100);
        } else {
            //说明权限都已经通过，可以做你想做的事情去
            startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermissionDismiss = false;//有权限没有通过
        // A single denial skips locating entirely.
        for (int i = 0; i < grantResults.length; i++) {
            // A single denial skips locating entirely.
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                hasPermissionDismiss = true;
                break;
            }
        }
        //如果有权限没有被允许
        if (hasPermissionDismiss) {

        } else {
            //全部权限通过，可以进行下一步操作。。。
            if (requestCode == 1100) {
                // Only request code 1100 starts locating, so results for other codes are ignored
                // here.
                startLocation();
            }

        }
    }


    /**
     * Hides the location row first, so it only reappears once initLocation gets a non-null fix.
     * From the enabled providers it prefers GPS over network, and with neither it stops and leaves
     * the row hidden.
     */
    public void startLocation() {
        locationRl.setVisibility(View.GONE);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);     //获取系统方法
        // Locating goes on when either fine or coarse permission is granted; only when both are
        // missing does it stop.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // 如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如果是network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            return;
        }
        // Uses only the cached last fix of the chosen provider, so a device with no cached fix on
        // that provider yields null and no location.
        Location location = locationManager.getLastKnownLocation(locationProvider);
        initLocation(location);
    }

    /**
     * Checks every provider's last fix, enabled or not, and keeps the one with the smallest
     * accuracy radius. For example, a 50 m fix wins over a 200 m one. Returns null without
     * permission or when no provider has a fix.
     */
    private Location getLastKnownLocation(LocationManager mLocationManager) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        List<String> providers = mLocationManager.getAllProviders();
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    /**
     * Stores the coordinates before geocoding, so latitude and longitude are sent even when the
     * address lookup fails or finds nothing.
     */
    private void initLocation(Location location) {
        if (location == null) {
            return;
        }
        locationRl.setVisibility(View.VISIBLE);
        longitude = location.getLongitude();
        latitude = location.getLatitude();
        //通过GPS获取定位基本信息
        StringBuilder sb = new StringBuilder();
        sb.append("经度:");
        sb.append(longitude);
        sb.append("\n");
        sb.append("维度:");
        sb.append(latitude);
        sb.append("\n");
        sb.append("海拔:");
        sb.append(location.getAltitude());
        sb.append("\n");
        sb.append("速度:");
        sb.append(location.getSpeed());
        sb.append("\n");
        sb.append("方位:");
        sb.append(location.getBearing());
        sb.append("\n");
        sb.append("时间:");
        sb.append(location.getTime());
        sb.append("\n");
        sb.append("定位精度:");
        sb.append(location.getAccuracy());
        sb.append("\n");
        Log.e("定位", "当前gps位置定位信息:\n" + sb.toString());
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> result = null;
        try {
            // Asks for at most one address; a network or service error is caught and leaves result
            // null, which returns before the address is set.
            result = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (result == null) return;
        if (result.size() == 0) return;
        Address address = result.get(0);
        this.location = address.getAddressLine(0);
        locationTv.setText(this.location);
        int index = 0;

        // Logs each address line in turn and stops at the first index that returns null.
        while (address.getAddressLine(index) != null) {
            Log.i("定位", "addressLine = " + address.getAddressLine(index));
            index++;
        }
    }

    /**
     * Takes the first locale from the configuration's list on Android N and later, and the single
     * legacy locale field before that. It is used only to format timestamps for the compressed
     * file name and log lines.
     */
    private Locale getLocale() {
        Configuration configuration = getResources().getConfiguration();
        Locale currentLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLocale = getSystemLocale(configuration);
        } else {
            currentLocale = getSystemLocaleLegacy(configuration);
        }
        return currentLocale;
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * Sets the window's alpha and turns on dimming behind it, so 1.0 is fully opaque and lower
     * values let the content behind show through.
     */
    private void setAlpha(float alpha) { //设置透明度
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = alpha;
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setAttributes(lp);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the location service when the screen is destroyed.
        if (locationManager != null) {
            locationManager = null;
        }
    }
}
