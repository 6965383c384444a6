package com.duowan.kiwi.barrage.render.area;

import com.duowan.kiwi.barrage.trace.AbsTrace;

/**
 * Listener bound to the trace it follows; the trace is marked released when it ends.
 */
public class AnimationListenerImpl implements OnAnimationListener {
    private AbsTrace trace;

    public void setTrace(AbsTrace trace) {
        this.trace = trace;
    }

    @Override
    public void onAnimationEnd(AbsTrace trace) {
        if (trace == this.trace) {
            trace.released = true;
        }
    }
}
