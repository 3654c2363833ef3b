/*
 * Downloads videos in the background into a cache folder and maps each address to its cached file.
 * addPreloadTask queues a download on one worker thread and records its Future by address. The
 * task removes its own entry when it ends, and removePreloadTask removes it early and interrupts
 * it. download writes to a .tmp file and renames it to the .mp4 name only after reading the stream
 * to its end, so a file that getPlayUrl finds under the .mp4 name is a complete download.
 */
package com.cd.fatsc.utils.dkplayer.utils.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 视频预加载：条目绑定时在后台把视频下载到缓存目录，条目移出时取消；
 * 播放时已下载完整的视频用本地文件，否则用原地址。
 */
public class PreloadManager {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static PreloadManager sPreloadManager;

    /**
     * One worker thread, so queued downloads run one at a time in submit order.
     */
    private ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    /**
     * Concurrent map because the worker thread removes entries while the calling thread adds and
     * removes them.
     */
    private Map<String, Future<?>> mPreloadTasks = new ConcurrentHashMap<>();
    private File mCacheDir;

    private PreloadManager(Context context) {
        mCacheDir = new File(context.getCacheDir(), "video-cache");
    }

    /**
     * Synchronized so concurrent first calls create one instance; only the first call's context is
     * used, through its application context's cache dir, and later context arguments are ignored.
     */
    public static synchronized PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            sPreloadManager = new PreloadManager(context.getApplicationContext());
        }
        return sPreloadManager;
    }

    /**
     * 开始预加载一个视频，已下载或正在下载的不重复下载
     */
    public void addPreloadTask(String rawUrl, int position) {
        // Null and non-http addresses are skipped ("https" also passes the prefix check), as are
        // addresses already queued or already fully cached.
        if (rawUrl == null || !rawUrl.startsWith("http") || mPreloadTasks.containsKey(rawUrl)
                || cacheFile(rawUrl).exists()) {
            return;
        }
        mPreloadTasks.put(rawUrl, mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                download(rawUrl);
                // The entry is removed whether the download succeeded or failed, so a failed
                // address can be queued again.
                mPreloadTasks.remove(rawUrl);
            }
        }));
    }

    /**
     * 取消一个视频的预加载（没下载完的部分会被丢弃）
     */
    public void removePreloadTask(String rawUrl) {
        Future<?> task = mPreloadTasks.remove(rawUrl);
        if (task != null) {
            // cancel(true) interrupts the worker, which download checks between reads; a task that
            // has not started yet never runs.
            task.cancel(true);
        }
    }

    /**
     * 已完整缓存的视频返回本地文件路径，否则返回原地址
     */
    public String getPlayUrl(String rawUrl) {
        File file = cacheFile(rawUrl);
        return file.exists() ? file.getAbsolutePath() : rawUrl;
    }

    private File cacheFile(String rawUrl) {
        // The name is the address's hashCode in hex, e.g. a hashCode of -1 gives "ffffffff.mp4".
        return new File(mCacheDir, Integer.toHexString(rawUrl.hashCode()) + ".mp4");
    }

    private void download(String rawUrl) {
        File tmp = new File(mCacheDir, Integer.toHexString(rawUrl.hashCode()) + ".tmp");
        try {
            mCacheDir.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(rawUrl).openConnection();
            // Any status other than 200 leaves no file behind.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                // Interruption stops the copy with len still holding the last positive count, so
                // the rename below is skipped.
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
            connection.disconnect();
            if (len == -1) {
                tmp.renameTo(cacheFile(rawUrl));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // After a rename the .tmp file no longer exists; otherwise this discards the partial
            // or failed download.
            tmp.delete();
        }
    }
}
