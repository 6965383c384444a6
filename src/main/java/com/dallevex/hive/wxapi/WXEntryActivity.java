/*
 * Activity that takes all its behaviour from WXCallbackActivity; its onCreate only calls the
 * superclass.
 */
package com.dallevex.hive.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
