/*
 * Resolves a picker Uri to a filesystem path. A file Uri yields its path and a content Uri is
 * queried for the DATA column; any other scheme, or any failed lookup, returns null.
 */
package com.cd.fatsc.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 文件工具。
 */
public class FileUtil {

    /**
     * 把选择器返回的 Uri 转成本地文件路径：file:// 直接取路径，content:// 查内容提供者的
     * DATA（_data）列。查不到时返回 null。
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            // A null cursor means the provider gave no answer, which is returned as null.
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor == null) {
                return null;
            }
            try {
                // getColumnIndex returns -1 when the provider does not expose DATA; that case and
                // an empty cursor both fall through to null.
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (column >= 0 && cursor.moveToFirst()) {
                    return cursor.getString(column);
                }
            } finally {
                // The finally block closes the cursor on every exit, including the return of the
                // path found.
                cursor.close();
            }
        }
        return null;
    }
}
