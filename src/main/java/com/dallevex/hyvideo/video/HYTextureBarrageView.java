package com.dallevex.hyvideo.video;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.kiwi.barrage.BarrageView;

/**
 * Barrage view that ignores data-change callbacks, sets alpha directly on its renderer and turns
 * off auto-clear; unlike HYBarrageView, it sets no draw configuration and keeps rendering after
 * being detached.
 */
public class HYTextureBarrageView extends BarrageView {

    public HYTextureBarrageView(Context context) {
        super(context);
    }

    public HYTextureBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBarrageDataChanged(Object object) {

    }

    protected void setBarrageAlpha(float alpha) {
        getRender().setAlpha(alpha);
    }

    @Override
    public boolean shouldAutoClear() {
        return false;
    }

}
