/*
 * Loads animated WebP drawables through Glide and reports the result to a listener. Both public
 * entry points route into loadWebpInto, which picks a context and starts the request. When the
 * given activity is null or already destroyed, the application context is used instead. A
 * byte-sized bitmap LRU cache is also set up. On the null-activity path, the caller location is
 * logged only in debug mode.
 */
package com.dallevex.hyvideo.live.emoticon;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.ui.OXBaseActivity;
import com.dallevex.mtp.logwrapper.KLog;
import com.hyex.collections.ArrayEx;

public class FrescoImageLoader implements IImageLoaderStrategy {

    private static final String[] blacklistedModels = {"Xiaomi MI 4LTE"};
    private final LruCache<String, Bitmap> bitmapCache;

    private boolean cacheEnabled = true;
    private String defaultTag = "";
    private long lastLoadTime = -1;
    private float defaultScale = 0;

    {
        //lrucache的默认大小
        int cacheSize = 5 * 1024 * 1024;
        bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);

                // Logs only when an entry is replaced by a new bitmap, not on plain eviction or
                // removal, where newValue is null.
                if (oldValue != null && newValue != null) {
                    KLog.debug("FrescoImageLoader", "entryRemoved new=height[%d],width[%d],old=height[%d],width[%d]",
                                    newValue.getHeight(), newValue.getWidth(), oldValue.getHeight(), oldValue.getWidth());
                }
            }

            @Override
            protected int sizeOf(String key, Bitmap value) {
                if (value == null) {
                    return 0;
                }
                // Example: a bitmap 100 pixels high with 400 bytes per row counts as 40000 bytes.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    private void loadWebpInto(View hostView, final OXBaseActivity lifeCycleActivity, Fragment lifeCycleFragment, final String path, final IImageLoaderStrategy.WebpDrawableLoadListener bitmapLoadListener) {
        // Feeds the elapsed-time figure in the success log.
        final long startTime = System.currentTimeMillis();
        Context context = lifeCycleActivity;
        if (lifeCycleActivity == null) {
            context = OXBaseApplication.getInstance().getApplicationContext();
        }

        // Glide rejects a destroyed activity, so the application context is used in that case too.
        if (isContextDestroyed(context)) {
            context = OXBaseApplication.getInstance().getApplicationContext();
        }

        // Loads into a CustomTarget, so the result goes only to the listener and no view is
        // touched. A null listener is logged on success and skipped on failure.
        Glide.with(context)
                .as(WebpDrawable.class)
                .load(path)
                .into(new CustomTarget<WebpDrawable>() {
                    @Override
                    public void onResourceReady(@NonNull WebpDrawable resource, @Nullable Transition<? super WebpDrawable> transition) {
                        KLog.debug("FrescoImageLoader", "doLoadWebpDrawable onResourceReady, bitmapLoadListener!=null->[%b], [%d] ,[%s]",
                                (bitmapLoadListener != null), System.currentTimeMillis() - startTime, path);
                        if (bitmapLoadListener != null) {
                            bitmapLoadListener.onResourceReady(resource);
                        } else {
                            KLog.warn("FrescoImageLoader", "webpDrawableLoadListener is null");
                        }
                    }

                    // This target keeps no reference to the drawable, so clearing needs no work
                    // here.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        KLog.error("doLoadWebpDrawable with glide onLoadFailed");
                        if (null != bitmapLoadListener) {
                            bitmapLoadListener.onLoadFailed("glide load webp fail");
                        }
                    }
                });
    }

    private String getCallerLocation() {
        // Returns the string form of the frame at index 3 of the current thread's stack. It gives
        // an empty string if ArrayEx.get yields null, and "unknow" when the stack has four or
        // fewer frames.
        final StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
        if (stackTraces.length > 4) {
            StackTraceElement stackTraceElement = ArrayEx.get(stackTraces, 3, null);
            return stackTraceElement != null ? stackTraceElement.toString() : "";
        } else {
            return "unknow";
        }
    }

    /**
     * 判断当前上下文是否已销毁.
     */
    private boolean isContextDestroyed(@Nullable Context context) {
        // A null context counts as destroyed. Any context that is not an Activity counts as live.
        boolean isContextDestroyed = true;
        if (context == null) {
            return isContextDestroyed;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isDestroyed();
        }
        return false;
    }


    @Override
    public void loadWebpDrawable(OXBaseActivity activity, final String path, final IImageLoaderStrategy.WebpDrawableLoadListener bitmapLoadListener) {
        // A null activity is only logged. Loading still proceeds with the application context.
        if (activity == null) {
            if (OXBaseApplication.getInstance().isDebugMode()) {
                KLog.error("FrescoImageLoader", "loadWebpDrawable, bind listener with null activity ! call from %s", getCallerLocation());
            } else {
                KLog.error("FrescoImageLoader", "loadWebpDrawable, bind listener with null activity !");
            }
        }
        loadWebpInto(null, activity, null, path, bitmapLoadListener);
    }

    @Override
    public void loadWebpDrawableFromUrl(String path, WebpDrawableLoadListener bitmapLoadListener) {
        // No activity is passed, so loadWebpInto always falls back to the application context.
        loadWebpInto(null, null, null, path, bitmapLoadListener);
    }

}
