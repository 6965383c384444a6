/*
 * View that paints outerColor everywhere outside a rounded rectangle the size of the view, leaving
 * the inside transparent, so when it is laid over content it covers that content's corners.
 * onMeasure keeps an offscreen bitmap matching the view's size. Each onDraw clears that bitmap,
 * builds the mask in it and copies it onto the screen canvas.
 */
package com.synolix.ox.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ox.R;

public class CornerMaskView extends View {

    private int outerColor;
    /**
     * Corner radius in pixels; the XML default of 4 is a pixel value, not dp.
     */
    private int radius;
    private int viewWidth;
    private int viewHeight;

    /**
     * Backed by maskBitmap and stays null until the first measure with a nonzero size.
     */
    private Canvas maskCanvas;
    private Bitmap maskBitmap;
    private Paint cornerPaint;
    private Paint maskPaint;
    private Paint bitmapPaint;
    private RectF rect;

    public CornerMaskView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public CornerMaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CornerMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * The paints and rect are created only here, by the constructors.
     */
    void readAttributes(Context context, AttributeSet attrs){
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CornerMaskView);
        // The default color is the R.color.black resource.
        outerColor = ta.getColor(R.styleable.CornerMaskView_outer_color, getResources().getColor(R.color.black));
        radius = ta.getDimensionPixelSize(R.styleable.CornerMaskView_sv_radius, 4);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        cornerPaint = new Paint();
        cornerPaint.setAntiAlias(true);
        cornerPaint.setColor(outerColor);
        cornerPaint.setStyle(Paint.Style.FILL);

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(outerColor);
        maskPaint.setStyle(Paint.Style.FILL);

        // SRC_OUT keeps the source only where the destination is transparent, so the full-view
        // rect drawn with this paint survives only outside the rounded rect.
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
        maskPaint.setXfermode(xfermode);

        ta.recycle();

        rect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Also covers a draw before any nonzero measure, when maskCanvas is still null.
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }
        // Clears the previous frame; otherwise old color inside the rounded rect would count as
        // destination and block the mask from showing there.
        maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        rect.set(0, 0, viewWidth, viewHeight);
        maskCanvas.drawRoundRect(rect, radius, radius, cornerPaint);
        maskCanvas.drawRect(0, 0, viewWidth, viewHeight, maskPaint);
        canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // The bitmap is created at the first nonzero size and recreated whenever the nonzero
        // size changes.
        if ((maskBitmap == null || maskBitmap.getWidth() != viewWidth || maskBitmap.getHeight() != viewHeight)
                && (viewWidth != 0 &&  viewHeight != 0)) {
            // ARGB_8888 uses 4 bytes per pixel, so a 200 x 100 view holds 80,000 bytes.
            maskBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
        }
    }
}
