/*
 * Clips an ImageView's drawing to a rounded rectangle whose corner radii come from XML attributes.
 * The constructor builds an eight-value radii array once. onDraw rebuilds the clip path at the
 * current view size before ImageView draws inside it.
 */
package com.synolix.ox.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.synolix.ox.utils.Kits;
import com.ox.R;

/**
 * 为图片设置不同大小的圆角
 */
@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
    private Path clipPath;
    /**
     * 3dp converted to pixels by Kits.Dimens.dpToPx; it reaches radii through the field
     * initializer below, and the constructor replaces radii whenever it gets a TypedArray.
     */
    private float defaultRadius = Kits.Dimens.dpToPx(3);
    private float topLeftRadius = 0f;
    private float topRightRadius = 0f;
    private float bottomLeftRadius = 0f;
    private float bottomRightRadius = 0f;
    //分别对应左上 右上 右下 左下
    private float[] radii = new float[]{defaultRadius,defaultRadius,defaultRadius,defaultRadius,defaultRadius,defaultRadius,defaultRadius,defaultRadius};

    public RoundImageView(Context context) {
        this(context,null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clipPath = new Path();
        // Attributes are read as strings and parsed with Float.parseFloat, so they are taken as
        // raw pixel numbers, and a non-numeric value throws NumberFormatException.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        if (typedArray != null){
            String topLeftRadiusAttr = typedArray.getString(R.styleable.RoundImageView_top_left_radius);
            String topRightRadiusAttr = typedArray.getString(R.styleable.RoundImageView_top_right_radius);
            String bottomLeftRadiusAttr = typedArray.getString(R.styleable.RoundImageView_bottom_left_radius);
            String bottomRightRadiusAttr = typedArray.getString(R.styleable.RoundImageView_bottom_right_radius);
            String radiusAttr = typedArray.getString(R.styleable.RoundImageView_radius);

            // A non-empty radius overrides all four per-corner attributes. Otherwise missing
            // corners stay 0, so a view with no radius attributes gets all-zero radii and square
            // corners, not the 3dp default.
            if (!TextUtils.isEmpty(radiusAttr)){
                defaultRadius = Float.parseFloat(radiusAttr);
                radii = new float[]{defaultRadius,defaultRadius,defaultRadius,defaultRadius,defaultRadius,defaultRadius,defaultRadius,defaultRadius};
            }else {
                if (!TextUtils.isEmpty(topLeftRadiusAttr)){
                    topLeftRadius = Float.parseFloat(topLeftRadiusAttr);
                }
                if (!TextUtils.isEmpty(topRightRadiusAttr)){
                    topRightRadius = Float.parseFloat(topRightRadiusAttr);
                }
                if (!TextUtils.isEmpty(bottomLeftRadiusAttr)){
                    bottomLeftRadius = Float.parseFloat(bottomLeftRadiusAttr);
                }
                if (!TextUtils.isEmpty(bottomRightRadiusAttr)){
                    bottomRightRadius = Float.parseFloat(bottomRightRadiusAttr);
                }
                radii = new float[]{topLeftRadius,topLeftRadius,topRightRadius,topRightRadius,bottomRightRadius,bottomRightRadius,bottomLeftRadius,bottomLeftRadius};
            }
            typedArray.recycle();

        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reset on each draw so that shapes from earlier frames do not pile up, and it
        // is rebuilt from the current size so that the clip follows resizes.
        clipPath.reset();
        int w = getWidth();
        int h = getHeight();
        clipPath.addRoundRect(0,0,w,h,radii, Path.Direction.CW);
        // Clipping before super.onDraw confines the image to the rounded shape, which spans the
        // full view bounds regardless of padding.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }


}
