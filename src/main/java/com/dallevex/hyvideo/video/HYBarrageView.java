/*
 * Barrage view that ignores data-change callbacks, stops rendering when detached from its window,
 * sets alpha directly on the renderer, and turns off auto-clearing.
 */
package com.dallevex.hyvideo.video;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.kiwi.barrage.BarrageView;
import com.duowan.kiwi.barrage.render.draw.DrawHelper;

public class HYBarrageView extends BarrageView {

    {
        // Instance initializer: runs for every instance, after the BarrageView constructor returns
        // and before the rest of either constructor below.
        DrawHelper.configure(true, false);
    }

    public HYBarrageView(Context context) {
        super(context);
    }

    public HYBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Rendering stops once the view leaves the window, so nothing keeps drawing off-screen.
        setRenderActive(false);
    }

    @Override
    public void onBarrageDataChanged(Object object) {

    }

    protected void setBarrageAlpha(float alpha) {
        getRender().setAlpha(alpha);
    }

    @Override
    public boolean shouldAutoClear() {
        return false;
    }

}
