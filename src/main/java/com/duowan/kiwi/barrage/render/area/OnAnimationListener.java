package com.duowan.kiwi.barrage.render.area;

import com.duowan.kiwi.barrage.trace.AbsTrace;

public interface OnAnimationListener {
    /**
     * Called once, when the trace has run its whole distance.
     */
    void onAnimationEnd(AbsTrace trace);
}
