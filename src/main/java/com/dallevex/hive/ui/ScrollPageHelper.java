/*
 * Picks as the snap target the laid-out child whose decorated start lies closest to the list's
 * padded start, then scrolls by exactly that gap on the list's axis.
 */
package com.dallevex.hive.ui;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps one page per fling, aligning the snapped page's start edge (Gravity.START for horizontal,
 * Gravity.TOP for vertical lists) with the list's start. With snapLastItem false the last page is
 * left where the scroll ends.
 */
public class ScrollPageHelper extends PagerSnapHelper {
    private final int gravity;
    private final boolean snapLastItem;

    public ScrollPageHelper(int gravity, boolean snapLastItem) {
        this.gravity = gravity;
        this.snapLastItem = snapLastItem;
    }

    /**
     * Any gravity other than Gravity.START is treated as vertical.
     */
    private OrientationHelper helper(RecyclerView.LayoutManager lm) {
        return gravity == Gravity.START ? OrientationHelper.createHorizontalHelper(lm)
                : OrientationHelper.createVerticalHelper(lm);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager lm, @NonNull View target) {
        int[] out = new int[2];
        OrientationHelper h = helper(lm);
        // Example: a target starting at 120 px with 16 px of top padding gives 104, a forward
        // scroll that puts its start at the padding edge.
        int distance = h.getDecoratedStart(target) - h.getStartAfterPadding();
        if (gravity == Gravity.START) out[0] = distance; else out[1] = distance;
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        if (!(lm instanceof LinearLayoutManager)) return super.findSnapView(lm);
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        // Returning null means no snap, so once the last item is fully visible the list rests
        // wherever the fling stopped.
        if (!snapLastItem && llm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) {
            return null;
        }
        OrientationHelper h = helper(lm);
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < lm.getChildCount(); i++) {
            View child = lm.getChildAt(i);
            int d = Math.abs(h.getDecoratedStart(child) - h.getStartAfterPadding());
            // Strictly smaller, so on a tie the earlier child in layout order wins.
            if (d < best) {
                best = d;
                closest = child;
            }
        }
        return closest;
    }
}
