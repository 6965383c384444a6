package com.duowan.kiwi.barrage.render;

import com.duowan.kiwi.barrage.GunPowder;

/**
 * The barrage engine behind a barrage view: it lays bullets out in lanes and moves them.
 */
public interface IBarrageRender {

    void addGunPowder(GunPowder powder, int priority);

    void clear();

    void setModel(int model);

    boolean isBarrageOn();

    void setConfig(IRenderConfig config);

    void setAlpha(float alpha);

    void setTextSize(int size);

    void setContinuous(boolean continuous);

    void start();

    void setRunning(boolean running);

    boolean isAnimating();

    /**
     * Frees the GL resources; with clear, the bullets go too.
     */
    void release(boolean clear);
}
