/*
 * Adds extra space only at the outer ends of a RecyclerView, with every other side zero. Linear
 * lists put topSpacing before the first position and bottomSpacing after the last. Vertical grids
 * use first and last row, horizontal grids first and last span column, which there stack top to
 * bottom. getItemOffsets sends grid managers to applyGridOffset and other LinearLayoutManager
 * instances to applyLinearOffset.
 */
package com.synolix.ox.ui.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TopBottomDecorator extends RecyclerView.ItemDecoration {

    private int bottomSpacing;
    private int topSpacing;

    /**
     * Sums span sizes through itemPos; once they pass spanCount the item lies past the first row.
     */
    private boolean isFirstRow(int itemPos, GridLayoutManager.SpanSizeLookup lookup,
                               int spanCount) {
        int currSpanCount = 0;
        for (int i = 0; i <= itemPos; i++) {
            currSpanCount += lookup.getSpanSize(i);
            if (currSpanCount > spanCount) {
                return false;
            }
        }
        return true;
    }

    /**
     * Spans after the item must fit one row, and so must the item's filled row spans plus those
     * after it: with spanCount 2 and 5 unit items, item 3 gives 2 + 1 = 3 and is not last, item 4
     * gives 1 + 0 and is.
     */
    private boolean isLastRow(int itemPos, int itemCount, GridLayoutManager.SpanSizeLookup lookup,
                              int spanCount) {
        int currSpanCount = 0;
        for (int i = itemCount - 1; i >= itemPos; i--) {
            currSpanCount += lookup.getSpanSize(i);
            if (currSpanCount > spanCount) {
                return false;
            }
        }
        int curr = 0;
        for (int i = 0; i <= itemPos; i++) {
            curr += lookup.getSpanSize(i);
            if (curr > spanCount) {
                curr -= spanCount;
            }
        }
        int n = curr + (currSpanCount - lookup.getSpanSize(itemPos));
        if (n > spanCount) {
            return false;
        }
        return true;
    }

    private boolean isFirstColumn(int spanIdx) {
        return spanIdx == 0;
    }

    /**
     * With spanCount 4, spanIdx 2 and spanSize 2 the item ends at span 4 and is the last column.
     */
    private boolean isLastColumn(int spanIdx, int spanSize, int spanCount) {
        return spanIdx + spanSize == spanCount;
    }

    private void applyGridOffset(GridLayoutManager gridLayoutManager, Rect outRect, int itemPosition,
                                 int itemCount) {
        final int orientation = gridLayoutManager.getOrientation();
        final int spanCount = gridLayoutManager.getSpanCount();

        GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();

        final int spanIdx = spanSizeLookup.getSpanIndex(itemPosition, spanCount);
        final int spanSize = spanSizeLookup.getSpanSize(itemPosition);


        boolean isFirstRow = isFirstRow(itemPosition, spanSizeLookup, spanCount);
        boolean isFirstColumn = isFirstColumn(spanIdx);
        boolean isLastRow = isLastRow(itemPosition, itemCount, spanSizeLookup, spanCount);
        boolean isLastColumn = isLastColumn(spanIdx, spanSize, spanCount);

        int left;
        int right;
        int top;
        int bottom;
        // itemLeft never changes, so grid items never get left or right offsets.
        float itemLeft = 0;
        if (orientation == RecyclerView.VERTICAL) {
            float topItem = 0.f;
            float bottomItem = 0.f;

            if (isFirstRow) {
                topItem = this.topSpacing;
            }
            if (isLastRow) {
                bottomItem = this.bottomSpacing;
            }

            top = (int) topItem;
            bottom = (int) bottomItem;

        } else {
            float topItem = 0.f;
            float bottomItem = 0.f;

            // In a horizontal grid spans stack vertically, so the first and last span columns take
            // topSpacing above and bottomSpacing below.
            if (isFirstColumn) {
                topItem = this.topSpacing;
            }
            if (isLastColumn) {
                bottomItem = this.bottomSpacing;
            }

            top = (int) topItem;
            bottom = (int) bottomItem;
        }

        left = (int) itemLeft;
        right = (int) itemLeft;

        outRect.set(left, top, right, bottom);
    }

    private void applyLinearOffset(int orientation, boolean reverseLayout, Rect outRect,
                                   int curr, int count) {
        // Horizontal lists ignore reverseLayout: topSpacing goes on the left of position 0 and
        // bottomSpacing on the right of the last; a one-item list takes only the first branch.
        if (orientation == RecyclerView.HORIZONTAL) {
            if (curr == 0) {
                outRect.set(topSpacing, 0, 0, 0);
            } else if (curr == count - 1) {
                outRect.set(0, 0, bottomSpacing, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        } else {
            // Cleared first so middle items end with no offset.
            outRect.set(0, 0, 0, 0);

            if (curr == 0) {
                // Reversed, position 0 sits at the bottom, so it takes bottomSpacing and the last
                // position takes topSpacing.
                if (reverseLayout) {
                    outRect.set(0, 0, 0, bottomSpacing);
                } else {
                    outRect.set(0, topSpacing, 0, 0);
                }
            } else if (curr == count - 1) {
                if (reverseLayout) {
                    outRect.set(0, topSpacing, 0, 0);
                } else {
                    outRect.set(0, 0, 0, bottomSpacing);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // The base implementation zeroes outRect, so an item whose manager matches neither branch
        // keeps no offset.
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager lm = parent.getLayoutManager();

        int itemPos = parent.getChildAdapterPosition(view);

        int itemCount = parent.getAdapter().getItemCount();

        if (lm == null)
            return;


        // GridLayoutManager extends LinearLayoutManager, so it has to be checked first
        if (lm instanceof GridLayoutManager) {
            applyGridOffset((GridLayoutManager) lm, outRect, itemPos, itemCount);
        } else if (lm instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) lm).getOrientation();
            boolean reverseLayout = ((LinearLayoutManager) lm).getReverseLayout();
            applyLinearOffset(orientation, reverseLayout, outRect, itemPos, itemCount);
        }
    }

}
