/*
 * A BarrageTextureView variant that exposes its render object and fixes its settings: model 1,
 * initial size from BarrageConfig.getBarrageSize(2), and alpha 0.75. The three change-event
 * handlers are empty, so model, size and alpha change events leave this view as it is.
 */
package com.duowan.kiwi.barrage.api;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.duowan.kiwi.barrage.BarrageEvent;
import com.duowan.kiwi.barrage.BarrageTextureView;
import com.duowan.kiwi.barrage.config.BarrageConfig;
import com.duowan.kiwi.barrage.render.IBarrageRender;

public class BarrageTextureViewForMobileLive extends BarrageTextureView {
    public BarrageTextureViewForMobileLive(Context context) {
        super(context);
    }

    public IBarrageRender getBarrageRender() {
        return getRender();
    }

    @Override
    protected int getBarrageModel() {
        return 1;
    }

    @Override
    protected int getInitSize() {
        return BarrageConfig.getBarrageSize(2);
    }

    @Override
    protected float getInitAlpha() {
        return 0.75f;
    }

    @Override
    public void onBarrageModelChanged(BarrageEvent.BarrageModelChanged event) {

    }

    @Override
    public void onBarrageSizeChanged(BarrageEvent.BarrageSizeChanged event) {

    }

    @Override
    public void onBarrageAlphaChanged(BarrageEvent.BarrageAlphaChanged event) {

    }

    public BarrageTextureViewForMobileLive(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
