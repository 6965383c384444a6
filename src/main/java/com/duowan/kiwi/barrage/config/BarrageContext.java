/*
 * Holds one static Context that BarrageCache reads for dip-to-pixel conversion.
 */
package com.duowan.kiwi.barrage.config;

import android.content.Context;

/**
 * 弹幕动画引擎 Context 持有者
 *
 */
public class BarrageContext {

    public static Context context;

}
