/*
 * Custom view that draws progress as a stroke around a rounded square, running clockwise from top
 * center through each edge and corner and back to the start. The 100 progress units give each
 * corner a fixed share, and the edges split the rest in proportion to their pixel length. An
 * optional outline traces the same full path underneath in its own color. Both paints are built
 * lazily and dropped by the setters that change their color or width.
 */
package com.synolix.ox.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.synolix.ox.utils.Kits;

public class SquareProgressView extends View {

    private Paint progressPaint;
    private Paint outlinePaint;
    /**
     * Stroke thickness in pixels for both paints; added to innerCornerRadius, it sets where each
     * straight edge stops and its corner begins.
     */
    private int strokeWidth = Kits.Dimens.dpToPx(8.0F);
    private int strokeColor = 0xFFFFFFFF;
    private boolean drawOutline = false;
    private int outlineColor = 0xFFFFFF00;
    /**
     * Percent of the loop; setProgress caps it at 100, and values at or below 0 draw nothing.
     */
    private int progress = 0;
    private final int lineGap = 2;
    /**
     * Radius of the inside of each corner in pixels; it changes only geometry, which is why its
     * setter leaves the paints alone.
     */
    private int innerCornerRadius = Kits.Dimens.dpToPx(4.0F);
    /**
     * Reused for every corner arc, so onDraw allocates no rectangles.
     */
    private final RectF arcBounds = new RectF();

    public SquareProgressView(Context context) {
        this(context, null);
    }

    public SquareProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The outline paint is created on first use and kept until setOutlineColor or setStrokeWidth
     * clears it.
     */
    private void drawOutline(Canvas canvas, int width, int height){
        if(outlinePaint == null){
            outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            outlinePaint.setColor(outlineColor);
            outlinePaint.setStrokeWidth(strokeWidth);
            outlinePaint.setStyle(Paint.Style.STROKE);
        }

        // Path order matches onDraw; this first line runs from top center to where the top-right
        // corner starts, at half-stroke y so the whole stroke stays inside the view.
        canvas.drawLine(width * 0.5f, strokeWidth * 0.5f, width- (strokeWidth + innerCornerRadius), strokeWidth * 0.5f, outlinePaint);
        // Corner box of side 2 * (strokeWidth + innerCornerRadius); the half-stroke inset puts the
        // arc's centre line at radius innerCornerRadius + strokeWidth / 2, which meets the
        // straight lines. With a 24px stroke and 12px radius, the box is 72px and the radius 24px.
        arcBounds.left = width - (strokeWidth + innerCornerRadius) * 2;
        arcBounds.top = 0;
        arcBounds.right = width;
        arcBounds.bottom = (strokeWidth + innerCornerRadius) * 2;
        arcBounds.inset(strokeWidth * 0.5f, strokeWidth * 0.5f);
        canvas.drawArc(arcBounds, 270, 90, false, outlinePaint);

        canvas.drawLine(width - strokeWidth * 0.5f, strokeWidth + innerCornerRadius, width - strokeWidth * 0.5f, height - (strokeWidth + innerCornerRadius), outlinePaint);
        arcBounds.left = width - (strokeWidth + innerCornerRadius) * 2;
        arcBounds.top = height - (strokeWidth + innerCornerRadius) * 2;
        arcBounds.right = width;
        arcBounds.bottom = height;
        arcBounds.inset(strokeWidth * 0.5f, strokeWidth * 0.5f);
        canvas.drawArc(arcBounds, 0, 90, false, outlinePaint);

        canvas.drawLine(width - (strokeWidth + innerCornerRadius), height - strokeWidth * 0.5f, strokeWidth + innerCornerRadius, height - strokeWidth * 0.5f, outlinePaint);
        arcBounds.left = 0;
        arcBounds.top = height - (strokeWidth + innerCornerRadius) * 2;
        arcBounds.right = (strokeWidth + innerCornerRadius) * 2;
        arcBounds.bottom = height;
        arcBounds.inset(strokeWidth * 0.5f, strokeWidth * 0.5f);
        canvas.drawArc(arcBounds, 90, 90, false, outlinePaint);

        canvas.drawLine(strokeWidth * 0.5f, height - (strokeWidth + innerCornerRadius), strokeWidth * 0.5f, strokeWidth + innerCornerRadius, outlinePaint);
        arcBounds.left = 0;
        arcBounds.top = 0;
        arcBounds.right = (strokeWidth + innerCornerRadius) * 2;
        arcBounds.bottom = (strokeWidth + innerCornerRadius) * 2;
        arcBounds.inset(strokeWidth * 0.5f, strokeWidth * 0.5f);
        canvas.drawArc(arcBounds, 180, 90, false, outlinePaint);

        // The last top segment ends one pixel past center, so it overlaps the first line.
        canvas.drawLine(strokeWidth + innerCornerRadius, strokeWidth *0.5f, width * 0.5f + 1, strokeWidth * 0.5f, outlinePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The geometry is taken from the canvas size.
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        if(drawOutline){
            drawOutline(canvas, width, height);
        }
        // Built again here after setStrokeColor or setStrokeWidth has cleared it.
        if(progressPaint == null){
            progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            progressPaint.setColor(strokeColor);
            progressPaint.setStrokeWidth(strokeWidth);
            progressPaint.setStyle(Paint.Style.STROKE);
        }

        // Length of the straight part of the top and bottom edges, after removing stroke plus
        // radius at each end; a 200px-wide view with a 24px stroke and 12px radius gives 200 - 72
        // = 128.
        int wInner = width - (strokeWidth + innerCornerRadius) * 2;
        int hInner = height - (strokeWidth + innerCornerRadius) * 2;

        // Pixels per progress unit: the straight perimeter spread over the 92 units left after the
        // corners. With wInner = hInner = 128 this is 512 / 92 ≈ 5.57, which gives progress1 ≈
        // 11.5, progress2 ≈ 36.5, progress3 ≈ 61.5 and progress4 ≈ 86.5; the last 11.5 units then
        // close the top edge exactly at 100.
        float unitSize = (wInner * 2 + hInner * 2) * 1f / (100 - 4 * 2);

        // progress values at which each straight edge ends; every corner arc takes 2 units
        float progress1 = wInner * 0.5f / unitSize; // right half of the top edge
        float progress2 = progress1 + 2 + hInner / unitSize; // top-right arc + right edge
        float progress3 = progress2 + 2 + wInner / unitSize; // bottom-right arc + bottom edge
        float progress4 = progress3 + 2 + hInner / unitSize; // bottom-left arc + left edge

        float xCenter = width * 0.5f;
        // Each nested step is reached only once the previous segment is full. Example with those
        // numbers: progress 50 fills the right half of the top edge, both right corners and the
        // right edge, then the bottom edge runs 11.5 units, about 64px, from x = 164 to x = 100,
        // the bottom center.
        if(progress > 0){
            // Capped where the top-right corner starts, so a larger progress never draws past the
            // straight part.
            canvas.drawLine(xCenter, strokeWidth * 0.5f, Math.min(width - (strokeWidth + innerCornerRadius), xCenter + progress * unitSize), strokeWidth * 0.5f, progressPaint);
            if(progress > progress1){
                arcBounds.left = width - (strokeWidth + innerCornerRadius) * 2;
                arcBounds.top = 0;
                arcBounds.right = width;
                arcBounds.bottom = (strokeWidth + innerCornerRadius) * 2;
                arcBounds.inset(strokeWidth * 0.5f, strokeWidth * 0.5f);
                // The sweep is 45 degrees per unit, capped at 90; Android angles start at 3
                // o'clock and grow clockwise, so 270 is 12 o'clock.
                canvas.drawArc(arcBounds, 270, Math.min(2, progress - progress1) * 45, false, progressPaint);//top-right corner
                if(progress > progress1 + 2){
                    float yOffset = strokeWidth + innerCornerRadius;
                    // Begins after the corner's two units, hence progress - progress1 - 2, and is
                    // capped where the bottom-right corner starts.
                    canvas.drawLine(width - strokeWidth * 0.5f, yOffset, width - strokeWidth * 0.5f, Math.min(height - (strokeWidth + innerCornerRadius), yOffset + (progress - progress1 - 2) * unitSize), progressPaint);//right
                    if(progress > progress2){
                        arcBounds.left = width - (strokeWidth + innerCornerRadius) * 2;
                        arcBounds.top = height - (strokeWidth + innerCornerRadius) * 2;
                        arcBounds.right = width;
                        arcBounds.bottom = height;
                        arcBounds.inset(strokeWidth * 0.5f, strokeWidth * 0.5f);
                        canvas.drawArc(arcBounds, 0, Math.min(2, progress - progress2) * 45, false, progressPaint);//bottom-right corner
                        if(progress > progress2 + 2){
                            float xOffset = width - (strokeWidth + innerCornerRadius);
                            // Runs leftwards, so Math.max caps it where the bottom-left corner
                            // starts.
                            canvas.drawLine(xOffset, height - strokeWidth * 0.5f, Math.max(strokeWidth + innerCornerRadius, xOffset - (progress - progress2 - 2) * unitSize), height - strokeWidth * 0.5f, progressPaint);//bottom
                            if(progress > progress3){
                                arcBounds.left = 0;
                                arcBounds.top = height - (strokeWidth + innerCornerRadius) * 2;
                                arcBounds.right = (strokeWidth + innerCornerRadius) * 2;
                                arcBounds.bottom = height;
                                arcBounds.inset(strokeWidth * 0.5f, strokeWidth * 0.5f);
                                canvas.drawArc(arcBounds, 90, Math.min(2, progress - progress3) * 45, false, progressPaint);//bottom-left corner
                                if(progress > progress3 + 2){
                                    float leftStartY = height - (strokeWidth + innerCornerRadius);
                                    // Runs upwards, so Math.max caps it where the top-left corner
                                    // starts.
                                    canvas.drawLine(strokeWidth * 0.5f, leftStartY, strokeWidth * 0.5f, Math.max(strokeWidth + innerCornerRadius, leftStartY - (progress - progress3 - 2) * unitSize), progressPaint);//left
                                    if(progress > progress4){
                                        arcBounds.left = 0;
                                        arcBounds.top = 0;
                                        arcBounds.right = (strokeWidth + innerCornerRadius) * 2;
                                        arcBounds.bottom = (strokeWidth + innerCornerRadius) * 2;
                                        arcBounds.inset(strokeWidth * 0.5f, strokeWidth * 0.5f);
                                        canvas.drawArc(arcBounds, 180, Math.min(2, progress - progress4) * 45, false, progressPaint);//top-left corner
                                        if(progress > progress4 + 2){
                                            float topStartX = strokeWidth + innerCornerRadius;
                                            // Capped one pixel past center, so at progress 100 the
                                            // end overlaps the first line.
                                            canvas.drawLine(topStartX, strokeWidth *0.5f, Math.min(xCenter + 1, topStartX + (progress - progress4 - 2) * unitSize), strokeWidth *0.5f, progressPaint);//top back to center
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public void setDrawOutline(boolean drawOutline) {
        this.drawOutline = drawOutline;
    }

    public void setInnCornerRadius(int innerCornerRadius) {
        this.innerCornerRadius = innerCornerRadius;
        invalidate();
    }

    /**
     * Clearing the paint makes the next draw build it again with the new color.
     */
    public void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
        outlinePaint = null;
        invalidate();
    }

    /**
     * Only the upper bound is enforced; invalidate schedules a redraw with the new value.
     */
    public void setProgress(int progress) {
        this.progress = Math.min(100, progress);
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        progressPaint = null;
        invalidate();
    }

    /**
     * Both paints carry the stroke width, so both are cleared and built again on the next draw.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        progressPaint = null;
        outlinePaint = null;
        invalidate();
    }
}
