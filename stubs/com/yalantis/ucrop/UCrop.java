package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Stand-in for uCrop's UCrop builder (com.yalantis:ucrop is served only as a support-library
 * build, which cannot run beside AndroidX). Only the members the app calls: it hands the source,
 * the destination, the maximum result size and the options to UCropActivity, and reads the
 * result Uri back from the returned Intent.
 */
public class UCrop {
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";
    public static final String EXTRA_COMPRESSION_FORMAT = "com.yalantis.ucrop.CompressionFormatName";
    public static final String EXTRA_COMPRESSION_QUALITY = "com.yalantis.ucrop.CompressionQuality";
    public static final String EXTRA_FREE_STYLE_CROP = "com.yalantis.ucrop.FreeStyleCrop";

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_INPUT_URI, source);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** 0 x 0 keeps the cropped image at its own size. */
    public UCrop withMaxResultSize(int width, int height) {
        intent.putExtra(EXTRA_MAX_SIZE_X, width);
        intent.putExtra(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        intent.putExtras(options.extras);
        return this;
    }

    public void start(Activity activity, Class<?> cropActivity, int requestCode) {
        activity.startActivityForResult(new Intent(intent).setClass(activity, cropActivity), requestCode);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {
        final Intent extras = new Intent();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            extras.putExtra(EXTRA_COMPRESSION_FORMAT, format.name());
        }

        public void setCompressionQuality(int quality) {
            extras.putExtra(EXTRA_COMPRESSION_QUALITY, quality);
        }

        /** Pinch-to-scale on the crop screen; the stand-in screen has no gestures. */
        public void setScaleEnabled(boolean enabled) {
        }

        /** Dragging the crop frame; the stand-in screen has no gestures. */
        public void setDragFrameEnabled(boolean enabled) {
        }

        /** false keeps the crop frame at the image's proportions. */
        public void setFreeStyleCropEnabled(boolean enabled) {
            extras.putExtra(EXTRA_FREE_STYLE_CROP, enabled);
        }
    }
}
