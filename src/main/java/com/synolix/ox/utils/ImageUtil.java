package com.synolix.ox.utils;

import android.graphics.BitmapFactory;

/**
 * 图片文件检查
 */
public class ImageUtil {

    /**
     * True when the file decodes as an image with a size (only its header is read).
     */
    public static boolean isImageValid(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }
}
