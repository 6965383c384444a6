package com.duowan.kiwi.barrage.view;

import com.duowan.kiwi.barrage.BarrageEvent;

/**
 * A view that shows barrage and follows the model, size and alpha settings.
 */
public interface IBarrageView<CONTENT> {

    void onBarrageSizeChanged(BarrageEvent.BarrageSizeChanged event);

    void onBarrageAlphaChanged(BarrageEvent.BarrageAlphaChanged event);

    void onBarrageModelChanged(BarrageEvent.BarrageModelChanged event);
}
