/*
 * Computes per-item spacing from an item-type Config and one spacing value. Outer sides get full
 * spacing and inner sides get half, so two neighbours add up to one gap. getItemOffsets first
 * calls updateItemState, which rewrites the shared position flags for the current item. The needs*
 * methods then pick which sides get an offset, and the *Offset methods size them from the same
 * flags, so those methods only answer for the item last passed to updateItemState.
 */
package com.synolix.ox.ui.recyclerview.decoration;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

@Deprecated
public class ConfigItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap in pixels; inner sides get spacing / 2 with integer division, so spacing 15 gives 7 + 7
     * = 14 between two items.
     */
    private int spacing;
    private Config defaultConfig;
    /**
     * Keyed by the value getItemOffsets passes to getConfig, which is the item view type; missing
     * keys fall back to defaultConfig, which the no-argument constructor leaves null so every side
     * then gets zero.
     */
    private SparseArray<Config> configs = new SparseArray<>();

    /**
     * Rewritten by updateItemState for each item; the row and column flags change only for a
     * GridLayoutManager, and every reader checks isGrid before using them.
     */
    private boolean lastItem;
    private boolean firstItem;
    private boolean isGrid;
    private boolean firstRow;
    private boolean lastRow;
    private boolean firstColumn;
    private boolean lastColumn;
    private boolean horizontal;
    private boolean vertical;

    public ConfigItemDecoration() {
    }

    public ConfigItemDecoration(int spacing, Config defaultConfig) {
        this.spacing = spacing;
        this.defaultConfig = defaultConfig;
    }

    /**
     * Sums span sizes from item 0 through itemPos and fails once they pass one row: with spanCount
     * 3 and unit spans, item 2 sums to 3 and is first row, item 3 sums to 4 and is not.
     */
    private static boolean isFirstRow(int itemPos, GridLayoutManager.SpanSizeLookup lookup, int spanCount) {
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
     * Same sum taken from the last item back to itemPos: with 6 unit items and spanCount 3, items
     * 3 to 5 stay within 3, item 2 reaches 4.
     */
    private static boolean isLastRow(int itemPos, int itemCount, GridLayoutManager.SpanSizeLookup lookup, int spanCount) {
        int currSpanCount = 0;
        for (int i = itemCount - 1; i >= itemPos; i--) {
            currSpanCount += lookup.getSpanSize(i);
            if (currSpanCount > spanCount) {
                return false;
            }
        }
        return true;
    }

    /**
     * RTL inverts the flag only for horizontal scrolling, so a non-reversed horizontal list in RTL
     * counts as reversed while vertical lists ignore direction.
     */
    private static boolean isReverseLayout(RecyclerView.LayoutManager layoutManager, boolean isHorizontal) {
        boolean reverseLayout = layoutManager instanceof LinearLayoutManager
            && ((LinearLayoutManager) layoutManager).getReverseLayout();
        boolean isRtl = layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if (isHorizontal && isRtl) {
            reverseLayout = !reverseLayout;
        }

        return reverseLayout;
    }

    /**
     * Answers for the start side, which getItemOffsets moves to outRect.left unless the layout is
     * reversed horizontally; it drops the offset on the first item, row or column unless rightEdge
     * is set, and a vertical linear list always gets it.
     */
    private boolean needsRight(int position) {
        Config config = getConfig(position);
        if (config == null || !config.horizontalEnabled) return false;

        if (isGrid) {
            return (horizontal && (!firstRow || config.rightEdge)) || (vertical && (!firstColumn || config.rightEdge));
        }

        return (horizontal && (!firstItem || config.rightEdge)) || vertical;
    }

    /**
     * Mirror of needsRight for the end side, dropping the last item, row or column unless leftEdge
     * is set.
     */
    private boolean needsLeft(int position) {
        Config config = getConfig(position);
        if (config == null || !config.horizontalEnabled) return false;

        if (isGrid) {
            return (horizontal && (!lastRow || config.leftEdge)) || (vertical && (!lastColumn || config.leftEdge));
        }

        return (horizontal && (!lastItem || config.leftEdge)) || vertical;
    }

    private boolean needsTop(int position) {
        Config config = getConfig(position);
        if (config == null || !config.verticalEnabled) return false;

        if (isGrid) {
            return (horizontal && (!firstColumn || config.topEdge)) || (vertical && (!firstRow || config.topEdge));
        }

        return vertical && (!firstItem || config.topEdge);
    }

    private boolean needsBottom(int position) {
        Config config = getConfig(position);
        if (config == null || !config.verticalEnabled) return false;

        if (isGrid) {
            return (horizontal && (!lastColumn || config.bottomEdge)) || (vertical && (!lastRow || config.bottomEdge));
        }

        return vertical && (!lastItem || config.bottomEdge);
    }

    /**
     * indexOfKey separates a missing key from one mapped to null, so an explicit null entry turns
     * off that type instead of falling back.
     */
    private Config getConfig(int position) {
        if (configs.indexOfKey(position) >= 0) {
            return configs.get(position);
        }

        return defaultConfig;
    }

    private int rightOffset() {
        if (isGrid) {
            return horizontal && lastRow || vertical && lastColumn ? spacing : spacing / 2;
        }

        // In a vertical linear list the side offsets are always full spacing, for example 16 on
        // both sides when spacing is 16.
        return horizontal && lastItem || vertical ? spacing : spacing / 2;
    }

    private int leftOffset() {
        if (isGrid) {
            return horizontal && firstRow || vertical && firstColumn ? spacing : spacing / 2;
        }

        return horizontal && firstItem || vertical ? spacing : spacing / 2;
    }

    private int topOffset() {
        if (isGrid) {
            return horizontal && firstColumn || vertical && firstRow ? spacing : spacing / 2;
        }

        return vertical && firstItem ? spacing : spacing / 2;
    }

    private int bottomOffset() {
        if (isGrid) {
            return horizontal && lastColumn || vertical && lastRow ? spacing : spacing / 2;
        }

        return vertical && lastItem ? spacing : spacing / 2;
    }

    /**
     * Must run before any needs* or *Offset call for the item; lastRow is forced false for
     * first-row items, so in a one-row grid no item is last row.
     */
    private void updateItemState(RecyclerView rv, int itemPos, RecyclerView.LayoutManager layoutManager) {
        int itemCount = rv.getAdapter().getItemCount();

        firstItem = itemPos == 0;
        lastItem = itemPos == itemCount - 1;

        horizontal = layoutManager.canScrollHorizontally();
        vertical = layoutManager.canScrollVertically();
        if (isGrid = layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();

            int spanSize = spanSizeLookup.getSpanSize(itemPos);
            int spanCount = gridLayoutManager.getSpanCount();
            int spanIdx = spanSizeLookup.getSpanIndex(itemPos, spanCount);

            firstColumn = spanIdx == 0;
            lastColumn = spanIdx + spanSize == spanCount;

            firstRow = isFirstRow(itemPos, spanSizeLookup, spanCount);
            lastRow = !firstRow && isLastRow(itemPos, itemCount, spanSizeLookup, spanCount);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        outRect.setEmpty();
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        updateItemState(parent, itemPosition, layoutManager);

        // The view type, not the adapter position, selects the Config.
        int viewHolder = layoutManager.getItemViewType(view);

        boolean right = needsRight(viewHolder);
        boolean left = needsLeft(viewHolder);
        boolean top = needsTop(viewHolder);
        boolean bottom = needsBottom(viewHolder);

        boolean reverse = isReverseLayout(layoutManager, horizontal);
        // Outside a reversed horizontal layout the left and right answers trade places; vertical
        // reversal also swaps top and bottom so edges follow the visual start.
        if (reverse) {
            if (!horizontal) {
                boolean temp = top;
                top = bottom;
                bottom = temp;

                boolean tempLeft = left;
                left = right;
                right = tempLeft;
            }
        } else {
            boolean temp = left;
            left = right;
            right = temp;
        }

        // In a reversed horizontal layout the right side takes leftOffset and the left takes
        // rightOffset, so the visually first item keeps full spacing outside; vertical reversal
        // swaps top and bottom sizes alike.
        outRect.right = right ? (reverse && horizontal ? leftOffset() : rightOffset()) : 0;
        outRect.left = left ? (reverse && horizontal ? rightOffset() : leftOffset()) : 0;
        outRect.top = top ? (reverse && !horizontal ? bottomOffset() : topOffset()) : 0;
        outRect.bottom = bottom ? (reverse && !horizontal ? topOffset() : bottomOffset()) : 0;
    }

    /**
     * horizontalEnabled and verticalEnabled gate each axis entirely, and the edge flags keep outer
     * offsets that would otherwise be dropped; the no-argument constructor leaves all false,
     * giving no offsets.
     */
    public static class Config {
        private boolean topEdge;
        private boolean bottomEdge;
        private boolean leftEdge;
        private boolean rightEdge;
        private boolean horizontalEnabled;
        private boolean verticalEnabled;

        public Config() {
        }

        public Config(boolean horizontalEnabled, boolean verticalEnabled, boolean leftEdge,
                      boolean topEdge, boolean rightEdge, boolean bottomEdge) {
            this.horizontalEnabled = horizontalEnabled;
            this.verticalEnabled = verticalEnabled;
            this.leftEdge = leftEdge;
            this.topEdge = topEdge;
            this.rightEdge = rightEdge;
            this.bottomEdge = bottomEdge;
        }
    }
}
