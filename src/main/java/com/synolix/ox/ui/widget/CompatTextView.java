/*
 * TextView whose compound drawables on the four sides are given fixed pixel sizes from XML
 * attributes. readAttributes loads the sizes in the attribute constructors, and
 * applyDrawableBounds resizes the current drawables before every measure pass, so the text layout
 * accounts for them. For bitmap drawables a missing width or height falls back to the bitmap's
 * intrinsic size; other drawables with a zero configured side keep their existing bounds.
 */
package com.synolix.ox.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ox.R;

public class CompatTextView extends AppCompatTextView {

    /**
     * Pixel sizes per side; 0 means unset.
     */
    private int leftWidth;
    private int leftHeight;

    private int rightWidth;
    private int rightHeight;

    private int topWidth;
    private int topHeight;

    private int bottomWidth;
    private int bottomHeight;

    public CompatTextView(Context context) {
        // Reads no attributes, so every size stays 0 and only bitmap drawables get resized, to
        // their intrinsic size.
        super(context, null);
    }

    public CompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CompatTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void setDrawableBounds(Drawable drawable, int w, int h) {
        if (drawable instanceof BitmapDrawable) {
            // Example: a 48 x 48 bitmap with a configured width of 32 and height of 0 gets bounds
            // 32 x 48.
            if (w == 0) w = drawable.getIntrinsicWidth();
            if (h == 0) h = drawable.getIntrinsicHeight();
        }
        if (drawable != null) {
            // A non-bitmap drawable with a zero side, or a bitmap with no intrinsic size, keeps
            // its current bounds.
            if (w != 0 && h != 0) {
                drawable.setBounds(0, 0, w, h);
            }
        }
    }

    /**
     * 按配置的尺寸设置四周 drawable 的边界
     */
    private void applyDrawableBounds() {
        Drawable[] drawables = getCompoundDrawables();
        // getCompoundDrawables orders its array left, top, right, bottom, which the switch cases
        // follow.
        for (int i = 0; i < drawables.length; i++) {
            switch (i) {
                case 0:
                    setDrawableBounds(drawables[0], leftWidth, leftHeight);
                    break;

                case 1:
                    setDrawableBounds(drawables[1], topWidth, topHeight);
                    break;

                case 2:
                    setDrawableBounds(drawables[2], rightWidth, rightHeight);
                    break;

                case 3:
                    setDrawableBounds(drawables[3], bottomWidth, bottomHeight);
                    break;

                default:
                    break;
            }
        }
        // Sets the drawables again, since setCompoundDrawables reads the bounds that are on each
        // drawable when it is called.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * 读取配置的属性
     */
    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.CompatTextView);

        // getDimensionPixelOffset truncates, so 10.7 px becomes 10.
        leftWidth = ta.getDimensionPixelOffset(R.styleable.CompatTextView_drawableLeftWidth, 0);
        leftHeight = ta.getDimensionPixelOffset(R.styleable.CompatTextView_drawableLeftHeight, 0);

        topWidth = ta.getDimensionPixelOffset(R.styleable.CompatTextView_drawableTopWidth, 0);
        topHeight = ta.getDimensionPixelOffset(R.styleable.CompatTextView_drawableTopHeight, 0);

        rightWidth = ta.getDimensionPixelOffset(R.styleable.CompatTextView_drawableRightWidth, 0);
        rightHeight = ta.getDimensionPixelOffset(R.styleable.CompatTextView_drawableRightHeight, 0);

        bottomWidth = ta.getDimensionPixelOffset(R.styleable.CompatTextView_drawableBottomWidth, 0);
        bottomHeight = ta.getDimensionPixelOffset(R.styleable.CompatTextView_drawableBottomHeight, 0);

        ta.recycle();
    }

    public int getLeftHeight() {
        return leftHeight;
    }

    public int getLeftWidth() {
        // Returns the configured value, not the drawable's current bounds.
        return leftWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Bounds are set before the superclass measures, so the measured size uses the new
        // drawable sizes.
        applyDrawableBounds();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDrawableLeft(Drawable drawable) {
        setDrawableBounds(drawable, leftWidth, leftHeight);
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the other three drawables; passing null removes only the left one.
        setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
    }

    public void setDrawableRight(Drawable drawable) {
        setDrawableBounds(drawable, rightWidth, rightHeight);
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the other three drawables and replaces only the right one.
        setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
    }

    public void setDrawableTop(Drawable drawable) {
        setDrawableBounds(drawable, topWidth, topHeight);
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the other three drawables and replaces only the top one.
        setCompoundDrawables(drawables[0], drawable, drawables[2], drawables[3]);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }
}
