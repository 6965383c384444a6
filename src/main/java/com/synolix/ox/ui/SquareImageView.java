/*
 * Image view kept square by giving one dimension's measure spec to both axes. The measureBy
 * styleable attribute chooses which one: 0, the default, uses the width spec and 1 uses the height
 * spec.
 */
package com.synolix.ox.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ox.R;

/**
 * 一个正方形的ImageView,使其宽始终等于高
 */
public class SquareImageView extends AppCompatImageView {

    // 强制以width还是height作为尺寸标准
    private int measureMode = 0;

    public SquareImageView(Context context) {
        super(context);
        init(context, null);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Called from every constructor; a null attribute set leaves the default in place, and the
     * TypedArray is recycled after it is read.
     */
    private void init(Context context, AttributeSet set){
        TypedArray typedArray = context.obtainStyledAttributes(set, R.styleable.SquareImageView);
        measureMode = typedArray.getInt(R.styleable.SquareImageView_measureBy, measureMode);
        typedArray.recycle();
    }

    /**
     * Example: in mode 0, a width spec of EXACTLY 300px with a wrap_content height measures as 300
     * by 300.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if(measureMode == 0){
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }else  if(measureMode == 1){
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }
    }
}
