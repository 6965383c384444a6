/*
 * Stand-in for Umeng Share and social login (com.umeng.socialize; the share SDK is not served).
 * A share or sign-in hands over to the platform's own app; it can only work when that app is
 * installed, which the stand-in checks with the package manager.
 */
package com.umeng.socialize.bean;

/** The platforms, each with the package of its app. */
public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    SINA("com.sina.weibo");

    final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
