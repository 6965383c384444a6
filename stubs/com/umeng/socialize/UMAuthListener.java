/*
 * Stand-in for Umeng Share and social login (com.umeng.socialize; the share SDK is not served).
 * A share or sign-in hands over to the platform's own app; it can only work when that app is
 * installed, which the stand-in checks with the package manager.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/** The outcome of a sign-in with a platform account: its data (uid, name, accessToken ...). */
public interface UMAuthListener {
    void onComplete(SHARE_MEDIA media, Map<String, String> data);

    void onError(SHARE_MEDIA media, Throwable throwable);
}
