// Small stand-in for donkingliang's ImageSelector (com.github.donkingliang:ImageSelector) entry point.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

import java.util.ArrayList;

/**
 * Starts the picker screen (ImageSelectorActivity, over the system image picker) for result. The result Intent
 * the caller reads carries SELECT_RESULT (ArrayList of local image file paths) and
 * IS_CAMERA_IMAGE (boolean).
 */
public class ImageSelector {

    /** Result extra: ArrayList&lt;String&gt; of the chosen images' file paths. */
    public static final String SELECT_RESULT = "select_result";
    /** Result extra: true when the image was just taken with the camera. */
    public static final String IS_CAMERA_IMAGE = "is_camera_image";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    /**
     * setSingle (multiple selection unless single), setMaxSelectCount and setSelected change the
     * request. The system picker has no camera button, crop or preview, so those settings are
     * taken and not passed on.
     */
    public static class ImageSelectorBuilder {

        private boolean single;
        private int maxSelectCount;
        private ArrayList<String> selected = new ArrayList<>();

        public ImageSelectorBuilder useCamera(boolean useCamera) {
            return this;
        }

        public ImageSelectorBuilder setCrop(boolean crop) {
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        public ImageSelectorBuilder canPreview(boolean canPreview) {
            return this;
        }

        public ImageSelectorBuilder setSelected(ArrayList<String> selected) {
            this.selected = selected;
            return this;
        }

        /** Opens the picker for result under requestCode. */
        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra("single", single).putExtra("max", maxSelectCount).putStringArrayListExtra("selected", selected);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
