package com.duowan.kiwi.barrage;

import android.content.Context;

import com.duowan.kiwi.barrage.config.BarrageConfig;
import com.duowan.kiwi.barrage.config.BarrageContext;
import com.duowan.kiwi.barrage.config.BarrageLog;

/**
 * Sets up the barrage engine once at start: its context, its logger (null keeps the default) and
 * the text sizes for the screen density.
 */
public class BarrageIniter {

    public static void init(Context context, BarrageLog.IBarrageLog logger) {
        BarrageContext.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        BarrageLog.setLogger(logger);
        BarrageConfig.setDensity(context.getResources().getDisplayMetrics().density);
    }
}
