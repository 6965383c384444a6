/*
 * Extends IBarrageView with showing text and with readiness and animation queries, and redeclares
 * the three change handlers with EventBus subscription annotations.
 */
package com.duowan.kiwi.barrage.view;

import com.duowan.kiwi.barrage.BarrageEvent;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * Barrage view interface
 */

public interface IGLBarrageView<CONTENT> extends IBarrageView<CONTENT> {

    void showText(String text);

    boolean isReady();

    boolean isAnimating();

    /**
     * PostThread runs this handler on the posting thread, with no switch to the main thread.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.PostThread)
    void onBarrageSizeChanged(final BarrageEvent.BarrageSizeChanged event);

    @Override
    @Subscribe(threadMode = ThreadMode.PostThread)
    void onBarrageAlphaChanged(final BarrageEvent.BarrageAlphaChanged event);

    @Override
    @Subscribe(threadMode = ThreadMode.PostThread)
    void onBarrageModelChanged(final BarrageEvent.BarrageModelChanged event);
}
