/*
 * Click listener base that forwards to onSingleClick only when more than 500 ms have passed since
 * the last forwarded click. Ignored clicks don't move that window, and timing is kept per listener
 * instance.
 */
package com.synolix.ox.utils;

import android.view.View;

import java.util.Calendar;

/**
 * 短时间内重复点击的处理
 **/

public abstract class NoFastClickListener implements View.OnClickListener {

    private long lastClickTime = 0;

    protected abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 500) {
            lastClickTime = currentTime;
            onSingleClick(v);
        }
    }
}
