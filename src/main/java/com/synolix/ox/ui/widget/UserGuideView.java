/*
 * A full-area overlay that dims everything except the areas cut out by the given paths. Any click
 * on it removes it from its parent, then runs the optional close callback. When no paths are
 * given, nothing is dimmed and it draws as a plain transparent frame.
 */
package com.synolix.ox.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolix.ox.utils.ACallback;

import java.util.List;

public class UserGuideView extends FrameLayout {

    private List<Path> holePaths;
    private ACallback closeCallback;

    public UserGuideView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public UserGuideView(@NonNull Context context, @Nullable List<Path> holePaths) {
        super(context);
        this.holePaths = holePaths;
        initView(context);
    }

    public UserGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Setting a background also lets this ViewGroup's onDraw run, which the dimming relies on.
        setBackgroundColor(Color.TRANSPARENT);
        // Being clickable makes the overlay take the taps meant for the views beneath it.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup)v.getParent()).removeView(v);
                // The callback runs after the overlay has already been detached from its parent.
                if (closeCallback != null) {
                    closeCallback.call();
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (holePaths!=null && holePaths.size() > 0) {
            canvas.save();
            for (Path path : holePaths) {
                // Each path is subtracted from the clip, so overlapping or separate holes all stay
                // undimmed.
                canvas.clipPath(path, Region.Op.DIFFERENCE);
            }
            // Only the area left outside every hole is filled with the dimming colour.
            canvas.drawColor(0xbb000000);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    public void setOnCloseListener(ACallback callback){
        this.closeCallback = callback;
    }
}
