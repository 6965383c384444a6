/*
 * Stand-in for Umeng Share and social login (com.umeng.socialize; the share SDK is not served).
 * A share or sign-in hands over to the platform's own app; it can only work when that app is
 * installed, which the stand-in checks with the package manager.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/** The screen WeChat returns to; with no WeChat SDK here it has nothing to hand on and closes. */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
