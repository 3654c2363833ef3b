/*
 * Collects a sign-up form for a call (name, sex, age, description, up to nine photos and one
 * video), submits it, and runs payment when the server asks for it. Photos upload one at a time
 * right after they are chosen, and their server paths gather in imagePathList. The video gets
 * upload credentials from the server, goes through the VOD upload client, and leaves its id in
 * videoId. The next button sends these values with the call ids from the launching intent to
 * signUpRole. If payment is required, the pay methods are fetched, a pay popup is shown and the
 * order is paid by Alipay (result back through mHandler) or WxPay; on success or when no payment
 * is needed, SignUpStatusActivity opens and this screen finishes.
 */
package com.cd.fatsc.ui.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.AliyunVideoData;
import com.cd.fatsc.network.bean.PayData;
import com.cd.fatsc.network.bean.PayWayBean;
import com.cd.fatsc.network.bean.SignUpResult;
import com.cd.fatsc.network.bean.UploadData;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.adapter.ImageHorizonRvAdapter;
import com.cd.fatsc.ui.view.PayPopWindow;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.FileUtil;
import com.cd.fatsc.utils.PriceUtils;
import com.cd.fatsc.utils.alipay.Alipay;
import com.cd.fatsc.utils.alipay.PayResult;
import com.cd.fatsc.utils.wxpay.WxPay;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static android.os.Build.VERSION.SDK_INT;
import static android.os.Build.VERSION_CODES.N;

/**
 * initApi, addObserver and showToast are called unqualified and are not defined here, so they come
 * from BaseActivity.
 */
public class SignUpActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    ImageView headIv;
    @BindView(R.id.recycler_view_image)
    RecyclerView recyclerViewImage;
    @BindView(R.id.iv_video)
    ImageView videoIv;
    @BindView(R.id.edit_name)
    EditText nameEdit;
    @BindView(R.id.tv_sex)
    TextView sexTv;
    @BindView(R.id.tv_age)
    TextView ageTv;
    @BindView(R.id.edit_desc)
    EditText descEdit;
    @BindView(R.id.tv_role_name)
    TextView roleNameTv;
    @BindView(R.id.tv_money)
    TextView moneyTv;
    @BindView(R.id.rl_role)
    RelativeLayout roleRl;

    /**
     * Reflects imageList on screen; every change to imageList here is followed by
     * notifyDataSetChanged on it.
     */
    private ImageHorizonRvAdapter imageHorizonRvAdapter;
    /**
     * Local file paths of the chosen photos in display order; uploadImage walks it by index and
     * the selector is pre-seeded with it.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private OptionsPickerView pickerViewAge;
    private OptionsPickerView pickerViewSex;
    /**
     * Holds the most recently created instance until it is destroyed: set in onCreate, cleared in
     * onDestroy.
     */
    public static SignUpActivity signUpActivity;
    /**
     * File path resolved from the picked video's URI; initUpload reads it when queuing the upload.
     */
    private String videoPath = "";
    private ProgressDialog progressDialog;
    /**
     * Stays empty until a video upload succeeds; sent as the video_url form field.
     */
    private String videoId = "";
    private IBaseApi iBaseApi;
    /**
     * Both call ids come from intent extras, default 0 when absent, and are sent as strings in the
     * sign-up form.
     */
    private int call_id;
    private int call_actor_id;
    /**
     * 0 means no sex chosen yet and blocks submission; the sex picker sets 1 or 2.
     */
    private int sex;
    /**
     * Price string from the intent, shown with a yuan suffix and handed to the pay popup.
     */
    private String money = "";
    /**
     * Only the value 2 changes the layout, by showing the role block.
     */
    private int type;
    /**
     * Compression start and end times, used only for the logged duration.
     */
    private long startTime;
    private long endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        // Published before the rest of setup so other code can reach this instance while it lives.
        signUpActivity = this;
        initBar();
        iBaseApi = initApi(IBaseApi.class);
        // Missing extras fall back to 0, which is then submitted as the call id.
        call_id = getIntent().getIntExtra("call_id", 0);
        call_actor_id = getIntent().getIntExtra("call_actor_id", 0);
        type = getIntent().getIntExtra("type", 0);
        money = getIntent().getStringExtra("money");
        moneyTv.setText(money + "元");
        // For type 2 the role head image depends on the sex extra: 1 loads the male head, any
        // other value (including a missing extra, 0) the female head.
        if (type == 2) {
            roleRl.setVisibility(View.VISIBLE);
            String role_name = getIntent().getStringExtra("role_name");
            if (getIntent().getIntExtra("sex", 0) == 1) {
                Glide.with(this).load(R.mipmap.ic_role_man_head).into(headIv);
            } else {
                Glide.with(this).load(R.mipmap.ic_role_woman_head).into(headIv);
            }
            roleNameTv.setText(role_name);
        }
        initImageRv();
        initPickViewSex();
        initPickViewAge();
    }

    @Override
    protected void onDestroy() {
        // Cleared only when the static still points at this instance, so a newer instance that
        // already replaced it keeps its reference.
        if (signUpActivity == this) {
            signUpActivity = null;
        }
        super.onDestroy();
    }

    private void initImageRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewImage.setLayoutManager(linearLayoutManager);
        imageHorizonRvAdapter = new ImageHorizonRvAdapter(this, imageList);
        recyclerViewImage.setAdapter(imageHorizonRvAdapter);
        imageHorizonRvAdapter.setOnImageClickListener(new ImageHorizonRvAdapter.OnImageClickListener() {
            @Override
            public void selectImage() {
                // Pre-selecting imageList keeps earlier picks checked; up to 9 photos, results
                // return to onActivityResult under request code 1002.
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setCrop(false)  // 设置是否使用图片剪切功能。
                        .setSingle(false)  //设置是否单选
                        .setMaxSelectCount(9) // 图片的最大选择数量
                        .canPreview(false) //是否可以预览图片
                        .setSelected(imageList) // 把已选的图片传入默认选中。
                        .start(SignUpActivity.this, 1002); // 打开相册
            }

            @Override
            public void deleteImage(int position) {
                // imagePathList follows imageList by index up to the last finished upload.
                imageList.remove(position);
                if (position < imagePathList.size()) {
                    imagePathList.remove(position);
                }
                // A full refresh is used because every item after the removed position shifts down
                // by one.
                imageHorizonRvAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * One click handler for four views, dispatched on the view id.
     */
    @OnClick({R.id.tv_next, R.id.iv_video, R.id.tv_sex, R.id.tv_age})
    public void next(View view) {
        switch (view.getId()) {
            // The picked video comes back in onActivityResult under request code 1003.
            case R.id.iv_video:
                //步骤1:创建ACTION_PICK临时变量pickIntent,ACTION_PICK = "android.intent.action.PICK",可以直接从数据列表中取出一项并赋值返回
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                //步骤2:设置数据类型
                pickIntent.setType("video/*");
                //步骤3:调用系统的文件管理器
                startActivityForResult(pickIntent, 1003);
                break;
            case R.id.tv_sex:
                // Both pickers are built in onCreate, so after it these checks pass.
                if (pickerViewSex != null) {
                    pickerViewSex.show();
                }
                break;
            case R.id.tv_age:
                if (pickerViewAge != null) {
                    pickerViewAge.show();
                }
                break;
            case R.id.tv_next:
                String name = nameEdit.getText().toString();
                String age = ageTv.getText().toString();
                String desc = descEdit.getText().toString();
                // Returns silently, with no message, while sex is unpicked or name or age text is
                // empty; the description may be empty.
                if (sex == 0 || name.isEmpty() || age.isEmpty()) {
                    return;
                }
                toSignUp(name, age, desc);
                break;
        }
    }

    private void toSignUp(String name, String age, String desc) {
        Gson gson = new Gson();
        // Photo server paths become a JSON array of strings, e.g. two uploads give
        // ["p1.jpg","p2.jpg"] and none gives "[]".
        String url = gson.toJson(imagePathList);
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", Constant.token)
                .addFormDataPart("username", name)
                .addFormDataPart("sex", String.valueOf(sex))
                .addFormDataPart("age", age)
                .addFormDataPart("url", url)
                .addFormDataPart("video_url", videoId)
                .addFormDataPart("desc", desc)
                .addFormDataPart("call_id", String.valueOf(call_id))
                .addFormDataPart("call_actor_id", String.valueOf(call_actor_id));

        addObserver(iBaseApi.signUpRole(requestBody.build()), new NetworkObserver<ApiResult<SignUpResult>>() {
            @Override
            public void onSuccess(ApiResult<SignUpResult> result) {
                showToast(result.getMsg());
                // is_pay 1 starts the payment flow with the returned trade number; any other value
                // goes straight to the status screen. The server message is toasted either way.
                if (result.getData().getIs_pay() == 1) {
                    getPayWay(result.getData().getOut_trade_no());
                } else {
                    Intent intent = new Intent(SignUpActivity.this, SignUpStatusActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    private void getPayWay(String out_trade_no) {
        // The trade number is carried in the closure so the popup's pay choice can be tied to this
        // order.
        addObserver(iBaseApi.payWay(), new NetworkObserver<ApiResult<List<PayWayBean>>>() {
            @Override
            public void onSuccess(ApiResult<List<PayWayBean>> result) {
                showPayPopWindow(out_trade_no, result.getData());
            }
        });
    }

    public void showPayPopWindow(String out_trade_no, List<PayWayBean> payWayBeans) {
        // Dims this window while the popup is open; onDismiss restores full opacity.
        setAlpha(0.6f);
        PayPopWindow payPopWindow = new PayPopWindow(this, 1, money, payWayBeans);
        // Shown at the bottom of the view with id layout, which must exist in activity_sign_up.
        payPopWindow.showAtLocation(findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
        payPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });
        payPopWindow.setOnPayListener(new PayPopWindow.OnPayListener() {
            @Override
            public void pay(String name, String pay_type) {
                payOrder(out_trade_no, pay_type);
            }
        });
    }

    private void payOrder(String out_trade_no, String pay_type) {
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", Constant.token)
                .addFormDataPart("out_trade_no", out_trade_no)
                .addFormDataPart("pay_type", pay_type);
        addObserver(iBaseApi.payOrder(requestBody.build()), new NetworkObserver<ApiResult<PayData>>() {
            @Override
            public void onSuccess(ApiResult<PayData> result) {
                // Only the exact code "alipay" takes the Alipay branch, whose result arrives in
                // mHandler; every other code goes to WxPay, whose result is not handled in this
                // class.
                if (pay_type.equals("alipay")) {
                    Alipay alipay = new Alipay(SignUpActivity.this, result.getData().getAlipay(), mHandler);
                    alipay.pay();
                } else {
                    WxPay wxPay = new WxPay(SignUpActivity.this, result.getData().getWechat());
                    wxPay.pay();
                }
            }
        });
    }

    /**
     * Window alpha fades the whole activity window, 0.6f while the popup shows and 1f after; the
     * dim flag is added on both calls.
     */
    private void setAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Created without a Looper during field initialisation, so it runs on the thread that built
     * the activity, the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Messages with any other what are ignored; obj holds the raw result string that
            // PayResult parses.
            if (msg.what == 1001) {
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    showToast("支付成功");
                    Intent intent = new Intent(SignUpActivity.this, SignUpStatusActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // 判断resultStatus 为非9000则代表可能支付失败
                    showToast("支付失败");
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, as from a cancelled picker, is ignored for both request codes.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1002:
                // 获取选择的图片
                ArrayList<String> paths = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                //是否是拍照添加的照片
                Boolean isCameraImage = data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
                // A camera shot is appended to the current list; a gallery result already contains
                // the pre-selected items, so it replaces the list.
                if (!isCameraImage) {
                    imageList.clear();
                }
                imageList.addAll(paths);
                imageHorizonRvAdapter.notifyDataSetChanged();
                // A new dialog is created per selection and dismissed by the upload chain when it
                // ends or fails.
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("图片上传中...");
                progressDialog.show();
                // 从第一张开始重新上传全部图片
                imagePathList.clear();
                // Starts the sequential upload at the first photo; each success triggers the next
                // index.
                uploadImage(0);
                break;
            case 1003:
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                // The content URI is turned into a file path, which both the thumbnail and the
                // upload need.
                videoPath = FileUtil.getPath(this, uri);
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                Glide.with(this).load(bitmap).into(videoIv);
                //视频上传进度条
                progressDialog = new ProgressDialog(this);
                // Horizontal style so the upload callbacks can show a 0 to 100 percentage.
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setTitle("视频上中...");
                progressDialog.show();
                // Uploads the picked file directly, starting with a request for upload
                // credentials.
                getUploadData();
                break;
        }
    }

    /**
     * Server paths of uploaded photos in upload order; entry i belongs to imageList entry i while
     * the chain runs.
     */
    private List<String> imagePathList = new ArrayList<>();

    /**
     * Uploads imageList[index], appends the returned path, then recurses; with three photos the
     * calls run 0, 1, 2, and index 2 equals size minus 1, so the dialog closes there. An error
     * stops the chain and keeps the paths already collected.
     */
    private void uploadImage(int index) {
        File file = new File(imageList.get(index));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        builder.addFormDataPart("file", file.getName(), body);
        addObserver(iBaseApi.uploadHeadImg(builder.build()), new NetworkObserver<ApiResult<UploadData>>(false) {
            @Override
            public void onSuccess(ApiResult<UploadData> result) {
                String pic_path = result.getData().getPic_path();
                imagePathList.add(pic_path);
                if (index == imageList.size() - 1) {
                    progressDialog.dismiss();
                } else {
                    uploadImage(index + 1);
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
     * Public Downloads directory path, fixed when the activity is constructed; compressed videos
     * are written there.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .getAbsolutePath();
    private String compressPath = "";

    private void videoCompress() {
        // Names the output out_VID_ plus the current date and time in yyyyMMdd_HHmmss form, so
        // each run writes a new file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date());
        compressPath = outputDir + File.separator + "out_VID_" + timeStamp + ".mp4";
        // Medium-quality compression from videoPath into compressPath; the listener below reports
        // start, progress, result and failure.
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
                // Whole seconds by long division, e.g. 2500 ms logs as 2s.
                Log.e(TAG, "Total: " + (endTime - startTime) / 1000 + "s" + "\n");
                // After compression the same dialog is reused for the upload, reset to 0 before
                // credentials are requested.
                progressDialog.setTitle("视频上传中...");
                progressDialog.setProgress(0);
                getUploadData();
            }

            @Override
            public void onFail() {
                // A failed compression only closes the dialog and logs; no upload follows.
                progressDialog.dismiss();
                Log.e(TAG, "Failed Compress!!!" + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()));
            }

            @Override
            public void onProgress(float percent) {
                Log.e(TAG, "onProgress：" + percent + "%");
                if (progressDialog != null) {
                    // The float percent is truncated, e.g. 42.7 shows as 42.
                    progressDialog.setProgress((int) percent);
                }
            }
        });
    }

    private void getUploadData() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The server is told the file extension is mp4; its reply carries the upload auth, upload
        // address and video id used by initUpload.
        builder.addFormDataPart("ext", "mp4");
        addObserver(iBaseApi.aliyunVideo(builder.build()), new NetworkObserver<ApiResult<AliyunVideoData>>(false) {
            @Override
            public void onSuccess(ApiResult<AliyunVideoData> result) {
                initUpload(result.getData());
            }
        });
    }

    private void initUpload(AliyunVideoData uploadData) {
        String uploadAuth = uploadData.getUploadAuth();
        String uploadAddress = uploadData.getUploadAddress();
        // A new upload client is made per upload, built on the application context.
        final VODUploadClient uploader = new VODUploadClientImpl(getApplicationContext());

        uploader.init(new VODUploadCallback() {
            @Override
            public void onUploadStarted (UploadFileInfo info){
                super.onUploadStarted(info);
                // The server-issued auth and address are attached to the file as its upload
                // starts; without them the client has no destination.
                uploader.setUploadAuthAndAddress(info, uploadAuth, uploadAddress);
                Log.e(TAG, "onUploadStarted");
            }

            @Override
            public void onUploadProgress (UploadFileInfo info,long uploadedSize, long totalSize){
                super.onUploadProgress(info, uploadedSize, totalSize);
                Log.e(TAG, "onUploadProgress: "+uploadedSize+"===="+totalSize);
                // uploadedSize / totalSize is long division, so progress stays 0 until the upload
                // completes and is only logged. The dialog's percentage comes from the two-decimal
                // division below instead.
                long progress = uploadedSize / totalSize;
                try {
                    // Worked example: 512 of 2048 bytes gives ratio 0.25. Multiplied by 100 that is
                    // a decimal string such as "25.00", and its integer part 25 becomes the
                    // progress. A result without a decimal point leaves the progress unchanged.
                    String ratio = PriceUtils.div(Double.parseDouble(uploadedSize+""), Double.parseDouble(totalSize+""), 2);
                    String percent = PriceUtils.mul(ratio, "100");
                    Log.e(TAG, "onUploadProgress: "+progress*100+"////"+percent);
                    if (percent.contains(".")){
                        int current = Integer.parseInt(percent.split("\\.")[0]);
                        progressDialog.setProgress(current);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadSucceed (UploadFileInfo info){
                super.onUploadSucceed(info);
                Log.e(TAG,"onUploadSucceed");
                progressDialog.dismiss();
                // The video id comes from the credentials reply and is stored only after success,
                // so a failed upload leaves the previous value in place.
                videoId = uploadData.getVideoId();
            }

            @Override
            public void onUploadFailed (UploadFileInfo info, String code, String message){
                super.onUploadFailed(info, code, message);
                Log.e(TAG,"onUploadFailed:"+code+"，"+message);
                showToast("视频上传失败，请重试");
                // Failure and token expiry both close the dialog and ask the user to retry by
                // picking the video again.
                progressDialog.dismiss();
            }

            @Override
            public void onUploadTokenExpired () {
                super.onUploadTokenExpired();
                Log.e(TAG,"onUploadTokenExpired");
                showToast("视频上传失败，请重试");
                progressDialog.dismiss();
            }
        });
        // Local copy of the field, read once as the file is queued.
        String videoPath = this.videoPath;
        VodInfo vodInfo = new VodInfo();
        // Fixed title and description are attached to every upload.
        vodInfo.setTitle("标题test");
        vodInfo.setDesc("描述.test");

        // The file is queued first and start begins it; the callbacks above then report progress
        // and outcome.
        uploader.addFile(videoPath, vodInfo);
        uploader.start();
    }

    private Locale getLocale() {
        Configuration configuration = getResources().getConfiguration();
        // From API level N the first entry of the locale list is used, before it the single
        // deprecated locale field; only timestamp formatting uses it.
        return SDK_INT >= N ? getSystemLocale(configuration) : getSystemLocaleLegacy(configuration);
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    @TargetApi(N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    public void initPickViewSex() {
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        pickerViewSex = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                sexTv.setText(list.get(options1));
                // Picker index 0 gives 1 and index 1 gives 2, the same 1 that selects the male
                // head in onCreate.
                sex = options1 + 1;
            }
        }).setSubmitColor(getResources().getColor(R.color.blue))
                .setCancelColor(getResources().getColor(R.color.black_9))
                .build();
        pickerViewSex.setPicker(list);
    }

    public void initPickViewAge() {
        List<String> list = new ArrayList<>();
        // Builds 100 entries "1" to "100", so picker index i means age i plus 1; the chosen string
        // goes into ageTv and is sent as age.
        for (int i = 0; i < 100; i++) {
            list.add(i + 1 + "");
        }
        pickerViewAge = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                ageTv.setText(list.get(options1));
            }
        }).setSubmitColor(getResources().getColor(R.color.blue))
                .setCancelColor(getResources().getColor(R.color.black_9))
                .build();
        pickerViewAge.setPicker(list);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        // Leaves without submitting; uploads already done are not sent.
        finish();
    }

}
