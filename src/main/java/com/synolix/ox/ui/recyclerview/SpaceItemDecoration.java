/*
 * Adds fixed gaps between the items of a RecyclerView laid out by a LinearLayoutManager, on the
 * top or left depending on orientation, with optional gaps before the first item and after the
 * last one.
 */
package com.synolix.ox.ui.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    private boolean includeStart;

    private boolean includeEnd;

    public SpaceItemDecoration() {
    }

    public SpaceItemDecoration(int spacing, boolean includeStart, boolean includeEnd) {
        this.spacing = spacing;
        this.includeStart = includeStart;
        this.includeEnd = includeEnd;
    }

    private int getOrientation(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            return layoutManager.getOrientation();
        } else {
            throw new IllegalStateException(
                    "SpaceItemDecoration can only be used with a LinearLayoutManager.");
        }
    }

    private int getItemCount(RecyclerView recyclerView) {
        final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        return adapter.getItemCount();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Zero or negative spacing, including the default from the no-argument constructor, adds
        // no offsets.
        if (spacing <= 0) {
            return;
        }
        // Each item from position 1 on gets a leading gap, and position 0 only with includeStart;
        // example: spacing 8 on three vertical items gives tops of 0, 8 and 8.
        if (((includeStart && parent.getChildLayoutPosition(view) < 1)
                || parent.getChildLayoutPosition(view) >= 1)) {
            if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                outRect.top = spacing;
            } else {
                outRect.left = spacing;
            }
        }
        // The trailing gap goes only after the adapter's last item, counting any footer row the
        // adapter reports.
        if (includeEnd && parent.getChildAdapterPosition(view) == getItemCount(parent) - 1) {
            if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                outRect.bottom = spacing;
            } else {
                outRect.right = spacing;
            }
        }
    }
}
