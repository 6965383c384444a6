/*
 * Draws a vertical strip of index labels and turns the finger's position on it into selections.
 * Each touch maps its y position to a LETTERS row; each change of row notifies the listener, shows
 * the optional hint TextView and redraws with that row highlighted. Lifting or cancelling clears
 * the highlight, background and hint, then calls onTouchEnd. selectedIndex is the state shared by
 * touch handling and onDraw.
 */
package com.dallevex.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dallevex.mtp.utils.DensityUtil;
import com.dallevex.user.R;

/**
 * 快速索引view
 */
public class QuickIndexView extends View {

    /**
     * Twenty-seven rows, a leading label entry then A to Z; both touch mapping and drawing split
     * the height by this length.
     */
    public static final String[] LETTERS = {"常用", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
                                            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    };
    private Paint paint;
    private int selectedIndex = -1;
    private OnTouchingLetterChangedListener listener;
    private TextView hintView;

    public QuickIndexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
    }

    public QuickIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    public QuickIndexView(Context context) {
        super(context);
        paint = new Paint();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int lastSelectedIndex = selectedIndex;
        OnTouchingLetterChangedListener listener = this.listener;
        // With height 540 and y 70, 70 / 540 * 27 = 3.5, truncated to 3, which is "C". Truncation
        // toward zero also gives 0 for y just above the top, such as -5; larger out-of-range rows
        // are dropped by the range check below.
        final int selectedIndex = (int) (y / getHeight() * LETTERS.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundDrawable(new ColorDrawable(0));
                // Resetting to -1 makes the next touch on the same row count as a change and
                // notify again.
                this.selectedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                if (listener != null) {
                    listener.onTouchEnd();
                }
                break;
            default:
                setBackgroundResource(R.drawable.quick_index_view);
                // Comparing with the row stored before this event makes a drag within one row
                // notify only once.
                if (lastSelectedIndex != selectedIndex) {
                    if (selectedIndex >= 0 && selectedIndex < LETTERS.length) {

                        if (listener != null) {
                            listener.onLetterChanged(LETTERS[selectedIndex]);
                        }
                        if (hintView != null) {
                            hintView.setText(LETTERS[selectedIndex]);
                            hintView.setVisibility(View.VISIBLE);
                        }

                        this.selectedIndex = selectedIndex;
                        invalidate();
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();
        int width = getWidth();
        // Integer row height: 540 / 27 = 20, so row i has its baseline at 20 * i + 20 minus 2sp;
        // any remainder is left blank at the bottom.
        int singleHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(getContext().getResources().getColor(R.color.color_8D92FF));
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(DensityUtil.sp2px(getContext(), 9.0F));
            if (i == selectedIndex) {
                paint.setColor(getContext().getResources().getColor(R.color.color_0766f3));
            }
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            float yPos = singleHeight * i + singleHeight - DensityUtil.sp2px(getContext(), 2.0F);
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // reset clears color, typeface and size, so each pass sets them all again before
            // drawing.
            paint.reset();
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView tv) {
        this.hintView = tv;
    }
}
