package com.dallevex.mtp.pushsvc.impl;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity Getui starts to keep the push process alive: shows nothing and closes at once.
 */
public class KeepAliveActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
