/*
 * A Canvas that discards every drawing call it overrides and reports only bitmaps. The four
 * drawBitmap overloads that receive a Bitmap pass it to onBitmapDrawn, which subclasses implement.
 * Drawing code run against it therefore reveals which bitmaps it draws, while the overridden calls
 * produce no output. The raw int color array overloads and drawBitmapMesh are dropped without a
 * callback.
 */
package com.duowan.kiwi.barrage.api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FakeCanvas extends Canvas {
    @Override
    public void drawARGB(int a, int r, int g, int b) {}

    @Override
    public void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, boolean useCenter, @NonNull Paint paint) {}

    @Override
    public void drawArc(@NonNull RectF oval, float startAngle, float sweepAngle, boolean useCenter, @NonNull Paint paint) {}

    /**
     * Position and paint are ignored, so the callback learns which bitmap was drawn but not where.
     */
    @Override
    public void drawBitmap(@NonNull Bitmap bitmap, float left, float top, @Nullable Paint paint) {
        onBitmapDrawn(bitmap);
    }

    /**
     * The src and dst rectangles are ignored, so a cropped or scaled draw is reported as the whole
     * bitmap.
     */
    @Override
    public void drawBitmap(@NonNull Bitmap bitmap, @Nullable Rect src, @NonNull RectF dst, @Nullable Paint paint) {
        onBitmapDrawn(bitmap);
    }

    @Override
    public void drawBitmap(@NonNull Bitmap bitmap, @Nullable Rect src, @NonNull Rect dst, @Nullable Paint paint) {
        onBitmapDrawn(bitmap);
    }

    /**
     * This pixel-array overload has no Bitmap object, so it is dropped without calling
     * onBitmapDrawn.
     */
    @Override
    public void drawBitmap(@NonNull int[] colors, int offset, int stride, float x, float y, int width, int height, boolean hasAlpha, @Nullable Paint paint) {}

    @Override
    public void drawBitmap(@NonNull int[] colors, int offset, int stride, int x, int y, int width, int height, boolean hasAlpha, @Nullable Paint paint) {}

    /**
     * The matrix is ignored. A bitmap drawn several times triggers the callback once per call, so
     * duplicates reach the subclass.
     */
    @Override
    public void drawBitmap(@NonNull Bitmap bitmap, @NonNull Matrix matrix, @Nullable Paint paint) {
        onBitmapDrawn(bitmap);
    }

    /**
     * Although it receives a Bitmap, a mesh draw is discarded without a callback, so bitmaps drawn
     * this way go unreported.
     */
    @Override
    public void drawBitmapMesh(@NonNull Bitmap bitmap, int meshWidth, int meshHeight, @NonNull float[] verts,
                               int vertOffset, @Nullable int[] colors, int colorOffset, @Nullable Paint paint) {}

    /**
     * Called synchronously from inside each bitmap-drawing override, on whatever thread is
     * drawing. It receives the caller's own Bitmap reference.
     */
    protected abstract void onBitmapDrawn(Bitmap bitmap);

    @Override
    public void drawCircle(float cx, float cy, float radius, @NonNull Paint paint) {}

    /**
     * Color fills, shapes, lines, points and paths from here on are no-ops.
     */
    @Override
    public void drawColor(int color) {}

    @Override
    public void drawColor(int color, @NonNull PorterDuff.Mode mode) {}

    @Override
    public void drawLine(float startX, float startY, float stopX, float stopY, @NonNull Paint paint) {}

    @Override
    public void drawLines(@NonNull float[] pts, int offset, int count, @NonNull Paint paint) {}

    @Override
    public void drawLines(@NonNull float[] pts, @NonNull Paint paint) {}

    @Override
    public void drawOval(float left, float top, float right, float bottom, @NonNull Paint paint) {}

    @Override
    public void drawOval(@NonNull RectF oval, @NonNull Paint paint) {}

    @Override
    public void drawPaint(@NonNull Paint paint) {}

    @Override
    public void drawPath(@NonNull Path path, @NonNull Paint paint) {}

    /**
     * A Picture is not played back, so any bitmaps recorded inside it are not reported.
     */
    @Override
    public void drawPicture(@NonNull Picture picture) {}

    @Override
    public void drawPicture(@NonNull Picture picture, @NonNull Rect dst) {}

    @Override
    public void drawPicture(@NonNull Picture picture, @NonNull RectF dst) {}

    @Override
    public void drawPoint(float x, float y, @NonNull Paint paint) {}

    @Override
    public void drawPoints(float[] pts, int offset, int count, @NonNull Paint paint) {}

    @Override
    public void drawPoints(@NonNull float[] pts, @NonNull Paint paint) {}

    @Override
    public void drawPosText(@NonNull String text, @NonNull float[] pos, @NonNull Paint paint) {}

    @Override
    public void drawPosText(@NonNull char[] text, int index, int count, @NonNull float[] pos, @NonNull Paint paint) {}

    @Override
    public void drawRGB(int r, int g, int b) {}

    @Override
    public void drawRect(float left, float top, float right, float bottom, @NonNull Paint paint) {}

    @Override
    public void drawRect(@NonNull Rect r, @NonNull Paint paint) {}

    @Override
    public void drawRect(@NonNull RectF rect, @NonNull Paint paint) {}

    @Override
    public void drawRoundRect(float left, float top, float right, float bottom, float rx, float ry, @NonNull Paint paint) {}

    @Override
    public void drawRoundRect(@NonNull RectF rect, float rx, float ry, @NonNull Paint paint) {}

    /**
     * Every text overload, including text on a path and text runs, is discarded without any
     * callback.
     */
    @Override
    public void drawText(@NonNull CharSequence text, int start, int end, float x, float y, @NonNull Paint paint) {}

    @Override
    public void drawText(@NonNull String text, float x, float y, @NonNull Paint paint) {}

    @Override
    public void drawText(@NonNull String text, int start, int end, float x, float y, @NonNull Paint paint) {}

    @Override
    public void drawText(@NonNull char[] text, int index, int count, float x, float y, @NonNull Paint paint) {}

    @Override
    public void drawTextOnPath(@NonNull String text, @NonNull Path path, float hOffset, float vOffset, @NonNull Paint paint) {}

    @Override
    public void drawTextOnPath(@NonNull char[] text, int index, int count, @NonNull Path path, float hOffset, float vOffset, @NonNull Paint paint) {}

    @Override
    public void drawTextRun(@NonNull CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, @NonNull Paint paint) {}

    @Override
    public void drawTextRun(@NonNull char[] text, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, @NonNull Paint paint) {}

    /**
     * Vertex drawing is discarded like the other overridden drawing calls.
     */
    @Override
    public void drawVertices(@NonNull VertexMode mode, int vertexCount, @NonNull float[] verts, int vertOffset, @Nullable float[] texs,
                             int texOffset, @Nullable int[] colors, int colorOffset, @Nullable short[] indices, int indexOffset, int indexCount, @NonNull Paint paint) {}
}
