// Small stand-in for the Aliyun VOD upload SDK (com.aliyun.video.android:upload) VODUploadClientImpl: uploads over plain HTTP.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the added files one after another. For each file, onUploadStarted runs first (the
 * caller may attach its upload auth and address there); then a background thread POSTs the
 * file's raw bytes to the upload address, with the upload auth in the "Authorization" header,
 * reporting onUploadProgress per chunk and then onUploadSucceed (2xx), onUploadTokenExpired
 * (401/403) or onUploadFailed. Every callback is delivered on the main looper.
 */
public class VODUploadClientImpl implements VODUploadClient {

    private static final int CHUNK = 64 * 1024;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;

    /**
     * The context is ignored in this stub.
     */
    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo uploadFileInfo, String uploadAuth, String uploadAddress) {
        uploadFileInfo.setUploadAuth(uploadAuth);
        uploadFileInfo.setUploadAddress(uploadAddress);
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        UploadFileInfo info = new UploadFileInfo();
        info.setFilePath(filePath);
        info.setVodInfo(vodInfo);
        files.add(info);
    }

    @Override
    public void start() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                startFile(0);
            }
        });
    }

    /** Runs on the main looper: announces file index, then uploads it off the main thread. */
    private void startFile(final int index) {
        if (index >= files.size()) {
            return;
        }
        final UploadFileInfo info = files.get(index);
        callback.onUploadStarted(info);
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(info);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        startFile(index + 1);
                    }
                });
            }
        }, "vod-upload").start();
    }

    /** Runs on the upload thread. */
    private void upload(final UploadFileInfo info) {
        File file = new File(info.getFilePath() == null ? "" : info.getFilePath());
        if (!file.isFile()) {
            fail(info, "FileNotExist", "file not found: " + info.getFilePath());
            return;
        }
        if (info.getUploadAddress() == null || info.getUploadAddress().isEmpty()) {
            fail(info, "NoUploadAddress", "no upload address set for " + info.getFilePath());
            return;
        }
        HttpURLConnection conn = null;
        try {
            final long total = file.length();
            // This stub sends the whole file as one raw POST to the upload address, with the
            // upload auth as a header. The SDK instead decodes the auth and address it is given
            // and writes the file to OSS storage with those credentials.
            conn = (HttpURLConnection) new URL(info.getUploadAddress()).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(total);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            if (info.getUploadAuth() != null) {
                conn.setRequestProperty("Authorization", info.getUploadAuth());
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                byte[] buffer = new byte[CHUNK];
                long sent = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    sent += n;
                    final long uploaded = sent;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadProgress(info, uploaded, total);
                        }
                    });
                }
            }
            int code = conn.getResponseCode();
            if (code >= 200 && code < 300) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUploadSucceed(info);
                    }
                });
            } else if (code == 401 || code == 403) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUploadTokenExpired();
                    }
                });
            } else {
                fail(info, "HTTP" + code, conn.getResponseMessage());
            }
        } catch (IOException e) {
            fail(info, "UploadError", e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void fail(final UploadFileInfo info, final String code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadFailed(info, code, message);
            }
        });
    }
}
