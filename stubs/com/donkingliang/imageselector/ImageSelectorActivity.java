// Small stand-in for donkingliang's ImageSelector (com.github.donkingliang:ImageSelector) picker screen.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens the system image picker and answers its caller as the library does: the chosen images are
 * copied to local files whose paths go back in SELECT_RESULT after the preselected paths, within
 * the max count (no limit when 0 or less), with IS_CAMERA_IMAGE false.
 */
public class ImageSelectorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !getIntent().getBooleanExtra("single", false));
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    paths.add(copy(data.getClipData().getItemAt(i).getUri(), i));
                }
            } else if (data.getData() != null) {
                paths.add(copy(data.getData(), 0));
            }
        }
        if (paths.isEmpty() || paths.contains(null)) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<String> selected = new ArrayList<>(getIntent().getStringArrayListExtra("selected"));
            int max = getIntent().getIntExtra("max", 0);
            for (String path : paths) {
                if (max <= 0 || selected.size() < max) {
                    selected.add(path);
                }
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, selected)
                    .putExtra(ImageSelector.IS_CAMERA_IMAGE, false));
        }
        finish();
    }

    /**
     * The library answers with the paths of the chosen images where they already lie on the
     * device. This stub instead answers with paths to copies in the cache directory, named by time
     * and index, and it cancels the whole result if any copy fails.
     */
    private String copy(Uri uri, int index) {
        File file = new File(getCacheDir(), "select_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
