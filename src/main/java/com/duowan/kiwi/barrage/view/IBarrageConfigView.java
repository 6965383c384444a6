package com.duowan.kiwi.barrage.view;

/**
 * Barrage config view
 */

public interface IBarrageConfigView {
    /**
     * @return current barrage queue line.
     */
    int getQueueLine();

    boolean isEnabled();
}
