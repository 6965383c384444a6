/*
 * Gives grid items equal horizontal gaps, including both outer edges, and half the vertical
 * spacing above and below each item; the top gap of the first row is optional.
 */
package com.synolix.ox.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpacing;
    private int verticalSpacing;
    private boolean includeTopEdge;
    private int spanCount;

    public GridItemDecoration(int horizontalSpacing, int verticalSpacing, boolean includeTopEdge, int spanCount) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeTopEdge = includeTopEdge;
        this.spanCount = spanCount;
    }

    /**
     * Overridable per position; the result is used as a divisor and modulus, so it must be
     * positive.
     */
    protected int getSpanCount(int position) {
        return spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, itemView, parent, state);
        int position = parent.getChildAdapterPosition(itemView);
        int spanCount = getSpanCount(position);
        int column = position % spanCount;

        // With spacing 30 and span 3, column 0 gets left 30 and right 10, column 1 gets 20 and 20,
        // and column 2 gets 10 and 30, so every gap between columns sums to 30.
        outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
        outRect.right = (column + 1) * horizontalSpacing / spanCount;
        if (includeTopEdge) {
            outRect.top = verticalSpacing / 2;
        } else {
            // Without the top edge, only items past the first span (the first row) get a top
            // offset.
            if (position >= spanCount) {
                outRect.top = verticalSpacing / 2;
            }
        }
        outRect.bottom = verticalSpacing / 2;
    }
}
