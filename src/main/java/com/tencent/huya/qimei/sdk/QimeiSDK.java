/*
 * Per-app-key holder of a g built from the key. getInstance returns that g as an IQimeiSDK, or
 * null when b.a returns null.
 */
package com.tencent.huya.qimei.sdk;

import com.tencent.huya.qimei.e.a;
import com.tencent.huya.qimei.e.b;
import com.tencent.huya.qimei.l.g;

public class QimeiSDK implements a {

  public static final String TAG = "QimeiSDK";

  public g mSdkInfo;

  public QimeiSDK(String appKey) {
    mSdkInfo = new g(appKey);
  }

  public static IQimeiSDK getInstance(String appKey) {
    QimeiSDK instance = b.a("QimeiSDK", appKey, QimeiSDK.class);
    if (instance == null) {
      return null;
    }

    return instance.mSdkInfo;
  }
}
