/*
 * Downloads an APK into app-private storage on a background thread while a horizontal progress
 * dialog on the main thread shows the percentage, then opens the system installer through a
 * FileProvider content Uri. checkUpdate creates and shows the dialog, so it has to run on the main
 * thread before the worker starts. The worker touches the UI only through posts to the main
 * looper. If any exception occurs, the dialog closes and a "下载失败" toast appears.
 */
package com.cd.fatsc.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包（带进度），完成后交给系统安装
 */
public class UpdateManager {
    private final Context context;
    private final String versionName;
    private final String apkUrl;
    /**
     * Bound to the main looper, so posted UI work runs on the main thread whichever thread posts
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;

    public UpdateManager(Context context, int version, String versionName, String apkUrl, int isForce, String desc) {
        this.context = context;
        this.versionName = versionName;
        this.apkUrl = apkUrl;
    }

    public void checkUpdate() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载 v" + versionName);
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        // The file lands at filesDir/apk/fatsc_<versionName>.apk; for example, "1.2.0" gives
        // fatsc_1.2.0.apk. Downloading the same version again overwrites the file.
        File apk = new File(new File(context.getFilesDir(), "apk"), "fatsc_" + versionName + ".apk");
        new Thread(() -> download(apk)).start();
    }

    private void download(File apk) {
        try {
            // Creates the apk folder the first time; it has no effect if the folder already
            // exists.
            apk.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
            // This is -1 when the server sends no Content-Length; progress is then never posted,
            // and the bar stays at 0 until the download finishes.
            int length = connection.getContentLength();
            // try-with-resources closes both streams, including when a read or write fails.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    if (length > 0) {
                        // done is a long, so done × 100 cannot overflow; for example, 5,242,880 of
                        // 10,485,760 bytes gives 50.
                        int progress = (int) (done * 100 / length);
                        // Each chunk queues a post that carries its own captured progress value.
                        handler.post(() -> progressDialog.setProgress(progress));
                    }
                }
            }
            // Posted only after the streams have closed, so the installer receives the complete
            // file.
            handler.post(() -> {
                progressDialog.dismiss();
                install(apk);
            });
        } catch (Exception e) {
            handler.post(() -> {
                progressDialog.dismiss();
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            });
        }
    }

    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets this run from a non-Activity context; the read grant lets the installer
        // open the private file.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
