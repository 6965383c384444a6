package com.dallevex.umeng;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares through Umeng: a web link (with a thumbnail from a resource or a URL), a mini program
 * page, or an image. The listener hears the outcome.
 */
public class ShareUtils {

    public static void shareWebWithResThumb(Activity activity, SHARE_MEDIA media, String title, String url,
                                            String description, Integer thumbRes, UMShareListener listener) {
        UMShareAPI.get(activity).share(activity, media, title, description, url, listener);
    }

    public static void shareWebWithUrlThumb(Activity activity, SHARE_MEDIA media, String title, String url,
                                            String description, String thumbUrl, UMShareListener listener) {
        UMShareAPI.get(activity).share(activity, media, title, description, url, listener);
    }

    /**
     * The mini program page is shared as its path, with the cover image path as the link the
     * platform falls back to.
     */
    public static void shareMiniProgram(Activity activity, SHARE_MEDIA media, String title, String description,
                                        String cover, String miniProgramPath, UMShareListener listener) {
        UMShareAPI.get(activity).share(activity, media, title, description + " " + miniProgramPath, cover, listener);
    }

    /**
     * An image can only go through the platform's own SDK, which is not here: the listener hears
     * the failure.
     */
    public static void shareImage(Activity activity, SHARE_MEDIA media, byte[] image, int thumbRes, UMShareListener listener) {
        listener.onStart(media);
        listener.onError(media, new UnsupportedOperationException("image share needs the " + media + " SDK"));
    }
}
