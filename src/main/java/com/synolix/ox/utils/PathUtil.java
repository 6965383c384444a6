/*
 * Resolves a named app directory to an absolute path ending in a separator. getDirectoryPath picks
 * a base by name. Cache names go to the external cache dir when storage is mounted, else internal
 * cache. Internal, emoticon and Template go to the external or internal files dir the same way.
 * Video, Image and any other name go to a hiwan folder on external storage when mounted, else the
 * app's private hiwan dir. The name is then appended as a subfolder and created on request.
 */
package com.synolix.ox.utils;

import android.content.Context;
import android.os.Environment;

import com.synolix.ox.OXBaseApplication;

import java.io.File;

/**
 * 应用目录统一管理类
 */
public class PathUtil {

    private static final String separator = File.separator;
    /**
     * 获取指定目录的路径
     *
     * @param name       目录名
     * @param needCreate 是否需要创建
     * @return 目录路径
     */
    public static String getDirectoryPath(String name, boolean needCreate) {
        String path;
        switch (name) {
            // Names match case-sensitively, and any unlisted name takes the default branch.
            case "Temp":
            case "CoverTemp":
            case "Cache":
            case "CacheEdit":
            case "log":
            case "CacheVideo":
                path = getCacheDirectory();
                break;
            case "Internal":
            case "emoticon":
            case "Template":
                path = getFilesDirectory();
                break;
            case "Video":
            case "Image":
            default:
                path = getDefaultDirectory();
                break;
        }
        // With storage mounted, Cache becomes <external cache>/Cache and is returned with a
        // trailing separator.
        File file = new File(path, name);
        if (needCreate) {
            // create parent directory if does not exist
            file.getParentFile().mkdirs();
            // mkdirs results are ignored, so the path is returned whether or not the folder was
            // created here.
            file.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return file.getAbsolutePath() + File.separator;
    }

    private static String getDefaultDirectory() {
        return isExternalStorageMounted() ? getExternalHiwanDirectory() : getAppPrivateDirectory();
    }


    private static String getCacheDirectory() {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = OXBaseApplication.getInstance().getExternalCacheDir();
        }
        // getExternalCacheDir can return null, in which case the internal cache dir is used.
        if (cacheDir == null) {
            cacheDir = OXBaseApplication.getInstance().getCacheDir();
        }
        return cacheDir.getAbsolutePath();
    }

    private static String getFilesDirectory() {
        File filesDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            filesDir = OXBaseApplication.getInstance().getExternalFilesDir(null);
        }
        if (filesDir == null) {
            filesDir = OXBaseApplication.getInstance().getFilesDir();
        }
        return filesDir.getAbsolutePath();
    }

    /**
     * 获取应用私有存储空间目录
     *
     * @return 应用私有存储空间目录
     */
    private static String getAppPrivateDirectory() {
        // Context.getDir creates the hiwan directory if needed. The trailing separator is
        // collapsed when File joins the name onto it.
        return OXBaseApplication.getInstance().getDir("hiwan", Context.MODE_PRIVATE).getAbsolutePath() + separator;
    }

    private static String getExternalHiwanDirectory() {
        // Sits at the root of shared external storage, outside the app's own folders.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + separator + "hiwan" + separator;
    }

    private static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
