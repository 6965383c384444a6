/*
 * EditText whose compound drawables on the four sides are given fixed pixel sizes from XML
 * attributes. readAttributes loads the sizes in the attribute constructors, and
 * applyDrawableBounds resizes the current drawables before every measure pass, so the text layout
 * accounts for them. A side whose configured width or height is zero keeps whatever bounds its
 * drawable already had.
 */
package com.synolix.ox.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.ox.R;

public class CompatEditText extends AppCompatEditText {

    /**
     * Pixel sizes per side; 0 means unset and leaves that drawable's bounds alone.
     */
    private int leftWidth;
    private int leftHeight;

    private int rightWidth;
    private int rightHeight;

    private int topWidth;
    private int topHeight;

    private int bottomWidth;
    private int bottomHeight;

    public CompatEditText(Context context) {
        // Reads no attributes, so every size stays 0 and drawables keep their own bounds.
        super(context, null);
    }

    public CompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CompatEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void setDrawableBounds(Drawable drawable, int w, int h) {
        if (drawable != null) {
            // Both sides must be set: a configured 24 x 0 leaves the drawable's bounds unchanged.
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
                R.styleable.CompatEditText);

        // getDimensionPixelOffset truncates, so 10.7 px becomes 10.
        leftWidth = ta.getDimensionPixelOffset(R.styleable.CompatEditText_etDrawableLeftWidth, 0);
        leftHeight = ta.getDimensionPixelOffset(R.styleable.CompatEditText_etDrawableLeftHeight, 0);

        topWidth = ta.getDimensionPixelOffset(R.styleable.CompatEditText_etDrawableTopWidth, 0);
        topHeight = ta.getDimensionPixelOffset(R.styleable.CompatEditText_etDrawableTopHeight, 0);

        rightWidth = ta.getDimensionPixelOffset(R.styleable.CompatEditText_etDrawableRightWidth, 0);
        rightHeight = ta.getDimensionPixelOffset(R.styleable.CompatEditText_etDrawableRightHeight, 0);

        bottomWidth = ta.getDimensionPixelOffset(R.styleable.CompatEditText_etDrawableBottomWidth, 0);
        bottomHeight = ta.getDimensionPixelOffset(R.styleable.CompatEditText_etDrawableBottomHeight, 0);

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
        // Keeps the top, right and bottom drawables; passing null removes only the left one.
        setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
    }

    public void setDrawableRight(Drawable drawable) {
        setDrawableBounds(drawable, rightWidth, rightHeight);
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the other three drawables and replaces only the right one.
        setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }
}
