/*
 * Pairs a rendered effect-barrage bitmap with its GunPowder. composed starts false and is left for
 * callers to set.
 */
package com.duowan.kiwi.barrage.api;

import android.graphics.Bitmap;

import com.duowan.kiwi.barrage.GunPowder;

/**
 * 特效弹幕的数据结构
 */
public class GiftBarrageWithBitmap {
    public boolean composed;

    public Bitmap bitmap;
    public GunPowder gunPowder;

    public GiftBarrageWithBitmap(Bitmap bitmap, GunPowder gunPowder) {
        this.bitmap = bitmap;
        this.gunPowder = gunPowder;
    }
}
