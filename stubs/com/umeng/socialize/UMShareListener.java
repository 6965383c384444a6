/*
 * Stand-in for Umeng Share and social login (com.umeng.socialize; the share SDK is not served).
 * A share or sign-in hands over to the platform's own app; it can only work when that app is
 * installed, which the stand-in checks with the package manager.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA media);

    void onResult(SHARE_MEDIA media);

    void onError(SHARE_MEDIA media, Throwable throwable);

    void onCancel(SHARE_MEDIA media);
}
