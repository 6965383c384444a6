/*
 * Maps an AppBarLayout's vertical offset to expanded, collapsed or in-between, and calls
 * onStateChanged only when that result differs from the stored state. Because state starts as
 * IDLE, a first offset that falls in between is never reported.
 */
package com.synolix.ox.ui.widget.listener;

import com.google.android.material.appbar.AppBarLayout;

public abstract class OXAppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * 记录当前状态
     */
    private State state = State.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        // Offset 0 means fully expanded. The offset turns negative while collapsing, so with a
        // total scroll range of 300, an offset of -300 counts as collapsed and -120 as in between.
        if (verticalOffset == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(layout, State.EXPANDED, verticalOffset);
            }
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= layout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(layout, State.COLLAPSED, verticalOffset);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(layout, State.IDLE, verticalOffset);
            }
            state = State.IDLE;
        }
    }

    /**
     * Runs before the field is updated, so the field still holds the previous state during this
     * callback.
     */
    public abstract void onStateChanged(AppBarLayout layout, State state, int verticalOffset);

    protected enum State {
        /**
         * 展开
         */
        EXPANDED,

        /**
         * 折叠
         */
        COLLAPSED,

        /**
         * 中间状态
         */
        IDLE
    }

}
