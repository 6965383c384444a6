/*
 * Frame layout that can size one side from the other with a fixed ratio: in mode 1 the height
 * becomes width / aspectRatio, in mode 2 the width becomes height * aspectRatio, and in mode 0 it
 * measures like a plain FrameLayout. The mode and ratio come from XML in the two attribute
 * constructors or from the setters, which call requestLayout so onMeasure runs again with the new
 * values.
 */
package com.synolix.ox.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ox.R;

public class AutoAspectFrameLayout extends FrameLayout {

    /**
     * Mode 0 means no ratio, 1 means height follows width and 2 means width follows height; any
     * other value gets only the single plain measure in the fallback branch.
     */
    private int autoAspect = 0;
    private float aspectRatio = 1f;

    /**
     * Reads no attributes, so the view starts in mode 0 with ratio 1.
     */
    public AutoAspectFrameLayout(Context context) {
        super(context);
    }

    public AutoAspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public AutoAspectFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoAspectFrameLayout);
        autoAspect = ta.getInt(R.styleable.AutoAspectFrameLayout_autoAspect, 0);
        aspectRatio = ta.getFloat(R.styleable.AutoAspectFrameLayout_aspectRatio, 1f);

        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (autoAspect == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == View.MeasureSpec.EXACTLY && autoAspect == 1) {
            // Example: an exact width of 300 px with ratio 1.5 gives an exact height of 200 px.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((int) (widthSize / aspectRatio), View.MeasureSpec.EXACTLY));
        } else if (heightMode == View.MeasureSpec.EXACTLY && autoAspect == 2) {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec((int) (heightSize * aspectRatio), View.MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            // When the driving side is not exact (for instance wrap_content), measure once to
            // learn the size the children produce, then measure again with the other side forced
            // from it.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            if (autoAspect == 1) {
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((int)(width/ aspectRatio), View.MeasureSpec.EXACTLY));
            } else if (autoAspect == 2) {
                super.onMeasure(View.MeasureSpec.makeMeasureSpec((int) (height * aspectRatio), View.MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }
    }

    public void setAspectRatio(float aspectRatio) {
        if(autoAspect != 0) {
            // The ratio is stored only while the mode is not 0, so set the mode first, through XML
            // or setAutoAspec.
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public void setAutoAspec(int autoAspic) {
        if(autoAspect != autoAspic) {
            this.autoAspect = autoAspic;
            requestLayout();
        }
    }
}
