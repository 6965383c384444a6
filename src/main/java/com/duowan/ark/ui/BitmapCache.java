/*
 * Two-level image cache for Volley's ImageLoader: bitmaps are kept in a memory LruCache and as
 * files in a directory, both keyed by the URL's hash code as a decimal string. putBitmap fills
 * memory at once and writes the file on a background thread; getBitmap falls back to the file and
 * promotes a disk hit into memory.
 */
package com.duowan.ark.ui;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.duowan.ark.util.thread.ThreadUtils;
import com.dallevex.mtp.utils.BitmapUtils;
import com.dallevex.mtp.utils.IOUtils;

import java.io.File;

public class BitmapCache implements ImageLoader.ImageCache {

    /**
     * key: toCacheKey(url)
     */
    private LruCache<String, Bitmap> memoryCache;
    private File cacheDirectory;

    public BitmapCache(LruCache<String, Bitmap> memoryCache, File cacheDirectory) {
        this.memoryCache = memoryCache;
        this.cacheDirectory = cacheDirectory;
    }

    /**
     * For example, the URL "a" has hashCode 97 and maps to key "97".
     */
    private String toCacheKey(String url) {
        return String.valueOf(url.hashCode());
    }

    @Override
    public void putBitmap(String url, final Bitmap bitmap) {
        // A null bitmap is ignored, so neither level stores an empty entry.
        if (bitmap == null) { return; }
        final String key = toCacheKey(url);
        memoryCache.put(key, bitmap);
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                IOUtils.writeBytes(cacheDirectory, key, BitmapUtils.bitmapToBytes(bitmap, false),
                        "bitmap");
            }
        });
    }

    @Override
    public Bitmap getBitmap(String url) {
        String key = toCacheKey(url);
        Bitmap bitmap = memoryCache.get(key);
        // The file is read on the calling thread; if its bytes do not decode, the result stays
        // null and memory is untouched.
        if (bitmap == null && IOUtils.getFile(cacheDirectory, key, "bitmap") != null) {
            bitmap = BitmapUtils.bytesToBitmap(IOUtils.readBytes(cacheDirectory, key, "bitmap"));
            if (bitmap != null) {
                memoryCache.put(key, bitmap);
            }
        }
        return bitmap;
    }
}
