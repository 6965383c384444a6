/*
 * Adds last-time, clear and pause queries to IBarrageView and redeclares its three size, alpha and
 * model change handlers with EventBus subscription annotations.
 */
package com.duowan.kiwi.barrage.view;

import com.duowan.kiwi.barrage.BarrageEvent;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * Barrage view controller
 */

public interface IBarrageViewController<CONTENT>
        extends IBarrageView<CONTENT> {

    long getLastTime();

    void clearBarrage();

    boolean isPaused();

    /**
     * PostThread delivers the event on the thread that posted it, so this handler may run off the
     * main thread.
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
