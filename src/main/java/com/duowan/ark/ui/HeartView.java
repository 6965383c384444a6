/*
 * Animates one floating heart bitmap: it starts at y = size and rises to 0, drifting left or right
 * between two x thresholds, growing over the first 100 ms and fading near the top. draw paints
 * with the state from the previous call and then advances it, until isFinished.
 */
package com.duowan.ark.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.animation.Interpolator;

import java.util.Random;

public class HeartView {
    public final static int LEFT = 0;
    public final static int RIGHT = 1;

    /**
     * Splits the rise into segments; the direction is re-picked at random after each one.
     */
    private static int sizeDivisor = 3;

    private static Random random = new Random();
    private int size;
    private Bitmap bitmap;
    private float speed;
    private Paint paint = new Paint();
    private float drop;
    private long startTime;

    private int highThreshold;
    private int lowThreshold;

    private float x;
    private float y;
    private float scale;

    private int direction;
    private int waveCount;
    private Matrix matrix = new Matrix();
    private Interpolator interpolator;

    /**
     * The heart starts at the bottom, y = size, and wanders between the thresholds at speed per frame.
     */
    public HeartView(Bitmap bitmap, int size, float x, float speed, int lowThreshold, int highThreshold,
            Interpolator interpolator) {
        this.bitmap = bitmap;
        this.size = size;
        this.x = x;
        this.y = size;
        this.speed = speed;
        this.lowThreshold = lowThreshold;
        this.highThreshold = highThreshold;
        this.interpolator = interpolator;
    }

    /**
     * With size 300, y below 240 fades linearly: y 120 gives alpha 0.5, paint alpha 127.
     */
    private void updateAlpha() {
        float originY = size * 0.8f;
        float alpha;

        if (y < originY) {
            alpha = y / originY;
        } else {
            alpha = 1;
        }

        paint.setAlpha((int)(alpha * 255));

    }

    private void updateScale(float time) {
        scale = time / 100;
        if(scale > 1) {
            scale = 1;
        }

        applyMatrix();
    }

    /**
     * The first call only records startTime; later calls move the heart using last frame's drop,
     * then recompute scale, drop and alpha.
     */
    private void updateFrame(long time) {
        advance(time);

        if (startTime == 0) {
            startTime = time;
        } else {
            time -= startTime;
            updateScale(time);
            updateDropOffset(time);
            noOp();
            updateAlpha();
        }
    }

    /**
     * After 4000 ms drop equals y, so the next moveDown sets y to 0 and the heart finishes;
     * clamping at 0 keeps y from rising.
     */
    private void updateDropOffset(long time) {
        long duration = 4000;
        if (time < duration) {
            float interpolationTime = interpolator.getInterpolation(time / (duration * 1f));
            // drop nearly original position
            drop = y - (size * (1f - interpolationTime));
        } else {
            drop = y;
        }

        if (drop < 0) {
            drop = 0;
        }
    }

    /**
     * update x and direction per frame
     */
    private void updateMotion(long time) {
        // With size 300, travel is 100, so the direction is re-picked past 100, 200 and so on; a
        // bounce off a threshold also bumps waveCount.
        float travel = size/sizeDivisor;
        if ((size - y) > (travel*(waveCount+1))) {
            waveCount++;
            direction = random.nextInt(2);
        }

        if (x <= lowThreshold) {
            if (direction == LEFT) {
                direction = RIGHT;
                waveCount++;
            }
        } else if (x >= highThreshold){
            if (direction == RIGHT) {
                direction = LEFT;
                waveCount++;
            }
        }

        switch (direction) {
            case LEFT:
                x -= speed;
                break;
            case RIGHT:
                x += speed;
                break;
        }

    }

    private void advance(long time) {
        updateMotion(time);
        moveDown();
    }

    private void moveDown() {
        y -= drop;

        if (y < 0) {
            y = 0;
        }
    }

    private void applyMatrix() {
        // Scales around the bitmap's bottom centre, then moves it to (x, y).
        matrix.setScale(scale, scale, bitmap.getWidth()/2, bitmap.getHeight());
        matrix.postTranslate(x, y);
    }

    public void draw(Canvas canvas, long time) {
        canvas.drawBitmap(bitmap, matrix, paint);
        updateFrame(time);
    }

    public boolean isFinished() {
        return y <= 0;
    }

    private void noOp() {

    }
}
