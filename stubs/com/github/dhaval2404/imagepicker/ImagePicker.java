// Small replacement for the image picker library, which no registry here serves: it opens the system gallery.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class ImagePicker {
    private static final int REQUEST_CODE = 1001;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Builder with(Activity activity) {
            return new Builder(activity);
        }
    }

    public static final class Builder {
        private final Activity activity;
        private boolean crop;
        private int maxWidth;
        private int maxHeight;

        Builder(Activity activity) {
            this.activity = activity;
        }

        // The picker only ever offers the gallery.
        public Builder galleryOnly() {
            return this;
        }

        public Builder crop() {
            crop = true;
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
            return this;
        }

        /**
         * Unlike the library, which crops and resizes the chosen image itself, this only asks the
         * gallery app through extras, and it passes the size limits only after crop().
         */
        public void start() {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            if (crop) {
                intent.putExtra("crop", "true");
                intent.putExtra("outputX", maxWidth);
                intent.putExtra("outputY", maxHeight);
            }
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
