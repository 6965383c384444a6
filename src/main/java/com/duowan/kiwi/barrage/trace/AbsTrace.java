/*
 * Holds the motion state of one barrage bullet: start and end values for five animated properties,
 * per-speed deltas, an accumulated distance, and a TraceFrame with the current drawn values.
 * Subclasses supply update and the target and end ranges, and the chained setters fill the ranges
 * before use. render calls reset, which derives the deltas and puts the frame at the start values,
 * then passes the trace to an IRenderConfig. translate and advance then move the frame and the
 * distance step by step, and both do nothing while frozen is set.
 */
package com.duowan.kiwi.barrage.trace;

import com.duowan.kiwi.barrage.BarrageFormat;
import com.duowan.kiwi.barrage.render.IRenderConfig;
import com.duowan.kiwi.barrage.render.area.AnimationListenerImpl;
import com.duowan.kiwi.barrage.render.area.OnAnimationListener;
import com.duowan.kiwi.barrage.render.draw.BulletBuilder;

public abstract class AbsTrace {
    public float speed = 0f;
    public float distance = 0f;
    public float offsetX = 0f;
    public int priority = 0;
    public int interval = 0;
    public int delay = 0;
    public int lineId = -1;
    public boolean visible = false;
    protected boolean finished = false;
    // per key: {start, end}; keys 0 = x, 1 = y, 2 = scale, 3 = alpha, 4 = rotation
    public final float[][] keyFrames = new float[5][2];
    /**
     * Filled by reset as (end - start) / speed for each key; for example, x going from 0 to 10 at
     * speed 5 gives 2.
     */
    public float[] deltas = new float[5];
    public TraceFrame frame = new TraceFrame();
    public Object payload;
    public String text; // bullet content
    public String name; // bullet name
    public int lineIndex;
    public long bulletId = 0;
    /**
     * Set when the trace is constructed and again whenever bindBullet runs.
     */
    public long startTime = System.currentTimeMillis();
    public int bulletHeight = 0;
    public int bulletWidth = 0;
    public BarrageFormat format;

    public int order = 0;
    public boolean collided = false;
    public int speedLevel = 1;
    public boolean reverse;
    public float scale = 1f;
    public int alpha = 0;
    public boolean dirty = false;
    public int rowIndex = 0;
    public boolean released = false;

    /**
     * While true, translate and advance return without changing anything; it is volatile so that a
     * change made on one thread is seen by other threads.
     */
    private volatile boolean frozen = false;

    public OnAnimationListener animationListener;

    /**
     * Copies identity, text, size and format from the bullet, restamps startTime and clears
     * collided, so a trace that is bound again starts fresh.
     */
    protected void bindBullet(BulletBuilder.Bullet bullet) {
        this.bulletId = bullet.getId();
        this.text = bullet.getContent();
        this.name = bullet.getName();
        this.lineIndex = bullet.lineIndex;
        this.bulletHeight = bullet.getHeight();
        this.bulletWidth = bullet.getWidth();
        this.startTime = System.currentTimeMillis();
        this.collided = false;
        this.format = bullet.format;

    }

    /**
     * Scale, alpha and rotation start and end at 1, so reset gives them a delta of 0 until a range
     * setter changes them, while x and y stay at 0 to 0.
     */
    public AbsTrace() {
        this.keyFrames[2][0] = 1.0f;
        this.keyFrames[2][1] = 1.0f;

        this.keyFrames[3][0] = 1.0f;
        this.keyFrames[3][1] = 1.0f;

        this.keyFrames[4][0] = 1.0f;
        this.keyFrames[4][1] = 1.0f;
    }

    public abstract void update();

    public TraceFrame getFrame() {
        return frame;
    }

    public abstract AbsTrace setTargetRange(float minR, float maxR);

    public abstract AbsTrace setEndRange(float minR, float maxR);

    public float getDistance() {
        return distance;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Like the other range setters, this only changes keyFrames; the frame and the deltas follow
     * at the next reset.
     */
    public AbsTrace setScaleRange(float minR, float maxR) {
        this.keyFrames[2][0] = minR;
        this.keyFrames[2][1] = maxR;
        return this;
    }

    public AbsTrace setAlphaRange(float minR, float maxR) {
        this.keyFrames[3][0] = minR;
        this.keyFrames[3][1] = maxR;
        return this;
    }

    public AbsTrace setRotationRange(float minR, float maxR) {
        this.keyFrames[4][0] = minR;
        this.keyFrames[4][1] = maxR;
        return this;
    }

    public AbsTrace setDelay(int delay) {
        this.delay = delay;
        return this;
    }

    public AbsTrace setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public AbsTrace setOffsetX(float offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public AbsTrace setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    /**
     * Writes the frame directly, so the value lasts only until reset sets scaleX back to the start
     * of the scale range.
     */
    public void setFrameScale(float scale) {
        frame.scaleX = scale;
    }


    public int getSpeedLevel() {
        return this.speedLevel;
    }

    /**
     * When the listener is an AnimationListenerImpl, it is given this trace through setTrace, so
     * the two refer to each other.
     */
    public AbsTrace setAnimationListener(OnAnimationListener listener) {
        this.animationListener = listener;
        if (this.animationListener instanceof AnimationListenerImpl) {
            ((AnimationListenerImpl) this.animationListener).setTrace(this);
        }
        return this;
    }

    /**
     * Recomputes the per-distance deltas from the key frames and moves the frame
     * back to the start values.
     */
    public void reset() {
        float[] range0 = keyFrames[0];
        float[] range1 = keyFrames[1];
        float[] range2 = keyFrames[2];
        float[] range3 = keyFrames[3];
        float[] range4 = keyFrames[4];

        // precondition Speed greater than Zero
        deltas[0] = (range0[1] - range0[0]) / speed;
        // This is float division, so a speed of 0 yields Infinity, or NaN when start equals end,
        // instead of throwing.
        deltas[1] = (range1[1] - range1[0]) / speed;
        deltas[2] = (range2[1] - range2[0]) / speed;
        deltas[3] = (range3[1] - range3[0]) / speed;
        deltas[4] = (range4[1] - range4[0]) / speed;

        frame.startX = range0[0];
        frame.startY = range1[0];

        frame.scaleX = range2[0];
        frame.alpha = range3[0];
        frame.rotation = range4[0];

        distance = 0f;
    }

    public boolean isFinished() {
        return finished;
    }

    public AbsTrace setReverse(boolean reverse) {
        this.reverse = reverse;
        return this;
    }

    /**
     * reset runs first, so configure receives freshly computed deltas and a frame at its start
     * values.
     */
    public void render(IRenderConfig generator) {
        reset();
        generator.configure(this);
    }

    /**
     * Adds delta to the frame value chosen by keyIndex, 0 to 4 in keyFrames order; any other index
     * changes nothing.
     */
    public void translate(int keyIndex, float delta) {
        if (frozen) {
            return;
        }
        switch (keyIndex) {
            case 0:
                frame.startX += delta;
                break;
            case 1:
                frame.startY += delta;
                break;
            case 2:
                frame.scaleX += delta;
                break;
            case 3:
                frame.alpha += delta;
                break;
            case 4:
                frame.rotation += delta;
                break;
        }
    }

    @Override
    public String toString() {
        // Gives name, speed and distance, for example "[a,2.000000,0.000000]" for name a at speed
        // 2 just after reset.
        return String.format("[%s,%f,%f]", name, speed, distance);
    }

    public void advance(float delta) {
        if (frozen) {
            return;
        }
        distance += delta;
    }
}
