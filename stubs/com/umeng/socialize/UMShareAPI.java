/*
 * Stand-in for Umeng Share and social login (com.umeng.socialize; the share SDK is not served).
 * A share or sign-in hands over to the platform's own app; it can only work when that app is
 * installed, which the stand-in checks with the package manager.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        try {
            context.getPackageManager().getPackageInfo(media.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Hands the text and link to the platform's app. */
    public void share(Activity activity, SHARE_MEDIA media, String title, String text, String url, UMShareListener listener) {
        listener.onStart(media);
        if (!isInstall(activity, media)) {
            listener.onError(media, new IllegalStateException(media + " is not installed"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(media.getAppPackage()).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, url == null ? text : text + " " + url);
        activity.startActivity(intent);
        listener.onResult(media);
    }

    /** Signing in needs the platform's own SDK and servers, which are not here: it is refused. */
    public void authorize(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        listener.onError(media, new IllegalStateException(isInstall(activity, media)
                ? media + " sign-in is not available" : media + " is not installed"));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA media) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
