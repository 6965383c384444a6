package com.duowan.kiwi.barrage.trace;

import com.duowan.kiwi.barrage.render.draw.BulletBuilder;

/**
 * Moves one bullet along its key frames by the time since it started. speed is the trace's whole
 * run in milliseconds, so distance counts milliseconds.
 */
public class BulletTrace extends AbsTrace {

    public final BulletBuilder.Bullet bullet;

    public BulletTrace(BulletBuilder.Bullet bullet, int delay, int priority) {
        this.bullet = bullet;
        bindBullet(bullet);
        this.delay = delay;
        this.priority = priority;
    }

    /**
     * x runs from minR to maxR.
     */
    @Override
    public AbsTrace setTargetRange(float minR, float maxR) {
        keyFrames[0][0] = minR;
        keyFrames[0][1] = maxR;
        return this;
    }

    /**
     * y runs from minR to maxR.
     */
    @Override
    public AbsTrace setEndRange(float minR, float maxR) {
        keyFrames[1][0] = minR;
        keyFrames[1][1] = maxR;
        return this;
    }

    @Override
    public void update() {
        update(System.currentTimeMillis());
    }

    /**
     * Not visible until its delay has passed; finished, and its listener told, once the whole run
     * is done.
     */
    public void update(long now) {
        if (finished) {
            return;
        }
        float elapsed = now - startTime - delay;
        if (elapsed < 0) {
            return;
        }
        visible = true;
        float step = Math.min(elapsed, speed) - distance;
        if (step > 0) {
            for (int i = 0; i < deltas.length; i++) {
                translate(i, deltas[i] * step);
            }
            advance(step);
        }
        if (distance >= speed) {
            finished = true;
            visible = false;
            if (animationListener != null) {
                animationListener.onAnimationEnd(this);
            }
        }
    }

    /**
     * Moves the start on by a pause, so the trace goes on from where it stopped.
     */
    public void shift(long millis) {
        startTime += millis;
    }
}
