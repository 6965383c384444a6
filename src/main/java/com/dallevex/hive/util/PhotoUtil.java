/*
 * Starts a UCrop crop screen for an image URI, with a configurable crop activity, and returns
 * through request code 69. buildUCrop decides PNG or JPEG output from the source's extension,
 * writes into a timestamped file under "cropped_image" in the app's external cache, caps the
 * result size, and sets quality and gesture options. startCrop uses CustomCropActivity with
 * free-style cropping turned off.
 */
package com.dallevex.hive.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.synolix.ox.OXBaseApplication;
import com.dallevex.hive.ui.CustomCropActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class PhotoUtil {

    public static void startCrop(Uri inputUri, int goal_w,int goal_h,Activity activity) {
        startCropActivity(inputUri,  goal_w,goal_h,activity, CustomCropActivity.class,false);
    }

    public static void startCropActivity(Uri inputUri,  int goal_w,int goal_h,Activity activity, Class<?> customCrop,boolean isStrictFreeStyle) {
        // With no activity, nothing is built or started.
        if (activity == null) {
            return;
        }
        UCrop uCrop = buildUCrop(inputUri, goal_w,goal_h, activity,isStrictFreeStyle);
        uCrop.start(activity, customCrop, 69);
    }

    /**
     * For content URIs the extension is derived from the resolver's MIME type; for other schemes
     * it comes from the URI path. A null scheme or a null context yields null.
     */
    public static String getFileExtension(Context context, Uri uri) {
        return uri.getScheme() != null && context != null ? (uri.getScheme().equals("content") ? MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri)) : MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString())) : null;
    }
    private static UCrop buildUCrop(Uri inputUri,   int goal_w,int goal_h,Context mContext,boolean isStrictFreeStyle) {//裁剪图片
        String fileSufix = PhotoUtil.getFileExtension(mContext, inputUri);
        boolean isJPG = false;
        // Only an extension containing "png" keeps PNG output. Anything else, including null or
        // "webp", is saved as JPEG.
        if (fileSufix != null && (fileSufix.contains("png") || fileSufix.contains("PNG"))) {
            isJPG = false;
        } else {
            isJPG = true;
        }
        // For example, a PNG source cropped at time 1700000000000 ms goes to
        // "cropped_image/1700000000000.png" under the external cache directory.
        String destinationFileName = String.format("cropped_image" + "/%s." + (isJPG ? "jpg" : "png"), System.currentTimeMillis() + "");
        File outputFile = new File(OXBaseApplication.getInstance().getExternalCacheDir(), destinationFileName);
        // mkdirs on the full path also creates the "cropped_image" parent. The leaf it creates as
        // a directory is removed again just below, so UCrop can write a file at that path.
        outputFile.mkdirs();
        if (outputFile.exists())
            outputFile.delete();
        UCrop uCrop = UCrop.of(inputUri, Uri.fromFile(outputFile));
        int tempgoal_w, tempgoal_h;
        tempgoal_w=goal_w;
        tempgoal_h=goal_h;
        // If either goal dimension is zero, both are passed as 0. For example, 0×500 becomes 0×0
        // rather than half a limit.
        if(goal_w*goal_h==0){
            tempgoal_w=0;
            tempgoal_h=0;
        }
        uCrop.withMaxResultSize(tempgoal_w, tempgoal_h);

        UCrop.Options options = new UCrop.Options();
        if (isJPG) {
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        } else {
            options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        }
        options.setCompressionQuality(90);
        options.setScaleEnabled(true);// 缩放手势可以缩放图片大小
        options.setDragFrameEnabled(true);//移动裁图区域
        options.setFreeStyleCropEnabled(isStrictFreeStyle);// false等比裁剪 和goal_w|goal_h无关
        uCrop.withOptions(options);

        return uCrop;
    }
}
