/*
 * Adds spacing around RecyclerView items from a Config chosen by view type. Types in excludedTypes
 * get an empty rect, typeConfigs overrides the default, and with no config the rect is emptied.
 * getItemOffsets sends grid managers to applyGridOffset and other LinearLayoutManager instances to
 * applyLinearOffset; the grid test comes first because GridLayoutManager is a LinearLayoutManager.
 * Both give outer sides the edge value and split item spacing so neighbours sum to one gap.
 */
package com.synolix.ox.ui.recyclerview.decoration;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;

public class OffsetDecoration extends RecyclerView.ItemDecoration {


    /**
     * Null until setSpacing or setSpacingEdges runs; typeConfigs and excludedTypes are only read
     * here and are skipped while null.
     */
    private Config defaultConfig;
    private SparseArray<Config> typeConfigs;
    private Set<Integer> excludedTypes;


    /**
     * Sums span sizes through itemPos; passing spanCount means an earlier row filled, so the item
     * is not in the first row.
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
     * The first loop requires the spans from the end back to itemPos to fit one row. The second
     * finds how many spans of the item's row are filled through itemPos, wrapping once the total
     * passes spanCount. Those plus the later spans must also fit: with spanCount 3 and 7 unit
     * items, item 4 gives 2 + 2 = 4 and is not last, item 6 gives 1 + 0 and is.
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

    private void applyGridOffset(Config config, GridLayoutManager gridLayoutManager, Rect outRect,
                                 int itemPosition, int itemCount) {
        final int orientation = gridLayoutManager.getOrientation();
        final int spanCount = gridLayoutManager.getSpanCount();

        GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();

        final int spanIdx = spanSizeLookup.getSpanIndex(itemPosition, spanCount);
        final int spanSize = spanSizeLookup.getSpanSize(itemPosition);


        // column is how many items of this span size fit across and currNum which slot this one
        // fills; spanCount 4 with span 2 gives 2 columns.
        int column = spanCount / spanSize;
        int currNum = spanIdx / spanSize;

        // Each item's equal share of side space. With 3 columns, horizontalSpacing 10 and
        // horizontalEdge 20 the share is (20 + 40) / 3 = 20; left runs 20, 10, 0 and right 0, 10,
        // 20, giving 20 at both edges and 0 + 10 = 10 between neighbours.
        float spacing = ((column - 1) * config.horizontalSpacing + (config.horizontalEdge * 2))
            / (float) column;

        boolean isFirstRow = isFirstRow(itemPosition, spanSizeLookup, spanCount);
        boolean isLastRow = isLastRow(itemPosition, itemCount, spanSizeLookup, spanCount);


        if (orientation == RecyclerView.VERTICAL) {
            // verticalSpacing / 2 uses integer division before widening, so an odd spacing loses a
            // pixel per gap.
            float top = config.verticalSpacing / 2;
            float bottom = config.verticalSpacing / 2;

            if (isFirstRow) {
                top = config.verticalEdge;
            }
            if (isLastRow) {
                bottom = config.verticalEdge;
            }
            float left, right;
            // One column avoids dividing by column - 1 and takes the edge on both sides.
            if (column == 1) {
                left = config.horizontalEdge;
                right = config.horizontalEdge;
            } else {
                left = (currNum * (spacing - config.horizontalEdge - config.horizontalEdge)
                    / (column - 1)) + config.horizontalEdge;
                right = spacing - left;
            }

            outRect.set((int) left, (int) top, (int) right, (int) bottom);
        } else {
            // In horizontal scrolling spans stack vertically, so the row tests pick the left and
            // right ends and the slot share uses the vertical values instead.
            float left = config.horizontalSpacing / 2;
            float right = config.horizontalSpacing / 2;

            if (isFirstRow) {
                left = config.horizontalEdge;
            }
            if (isLastRow) {
                right = config.horizontalEdge;
            }

            float top, bottom;
            if (column == 1) {
                top = config.verticalEdge;
                bottom = config.verticalEdge;
            } else {
                float vSpacing = ((column - 1) * config.verticalSpacing + (config.verticalEdge * 2))
                    / (float) column;
                top = (currNum * (vSpacing - config.verticalEdge - config.verticalEdge) / (column - 1)) + config.verticalEdge;
                bottom = vSpacing - top;
            }

            outRect.set((int) left, (int) top, (int) right, (int) bottom);
        }
    }

    /**
     * The cross axis always gets the edge value and the scroll-axis ends get it on the outer side;
     * reverseLayout mirrors which side of the first and last item carries it. A one-item list
     * matches only the position 0 branch, so just its start side gets the edge.
     */
    private void applyLinearOffset(Config config, int orientation, Rect outRect, int currentItemPosition,
                                   int count, boolean reverseLayout) {
        if (orientation == RecyclerView.HORIZONTAL) {
            if (currentItemPosition == 0) {
                if (reverseLayout) {
                    outRect.set(config.horizontalSpacing / 2, config.verticalEdge, config.horizontalEdge, config.verticalEdge);
                } else {
                    outRect.set(config.horizontalEdge, config.verticalEdge, config.horizontalSpacing / 2, config.verticalEdge);
                }
            } else if (currentItemPosition == count - 1) {
                if (reverseLayout) {
                    outRect.set(config.horizontalEdge, config.verticalEdge, config.horizontalSpacing / 2, config.verticalEdge);
                } else {
                    outRect.set(config.horizontalSpacing / 2, config.verticalEdge, config.horizontalEdge, config.verticalEdge);
                }
            } else {
                outRect.set(config.horizontalSpacing / 2, config.verticalEdge, config.horizontalSpacing / 2, config.verticalEdge);
            }
        } else {
            if (currentItemPosition == 0) {
                if (reverseLayout) {
                    outRect.set(config.horizontalEdge, config.verticalSpacing / 2, config.horizontalEdge, config.verticalEdge);
                } else {
                    outRect.set(config.horizontalEdge, config.verticalEdge, config.horizontalEdge, config.verticalSpacing / 2);
                }
            } else if (currentItemPosition == count - 1) {
                if (reverseLayout) {
                    outRect.set(config.horizontalEdge, config.verticalEdge, config.horizontalEdge, config.verticalSpacing / 2);
                } else {
                    outRect.set(config.horizontalEdge, config.verticalSpacing / 2, config.horizontalEdge, config.verticalEdge);
                }
            } else {
                outRect.set(config.horizontalEdge, config.verticalSpacing / 2, config.horizontalEdge, config.verticalSpacing / 2);
            }
        }
    }

    /**
     * @param spacing    the spacing of each item
     * @param edgeOffset the spacing of the edge of a recyclerView
     */
    public OffsetDecoration setSpacing(int spacing, int edgeOffset) {
        defaultConfig = new Config(spacing, spacing, edgeOffset, edgeOffset);
        return this;
    }

    /**
     * @param itemSpacing the spacing of each item
     * @param hEdgeOffset the horizontal spacing of the edge of a recyclerView
     * @param vEdgeOffset the vertical spacing of the edge of a recyclerView
     */
    public OffsetDecoration setSpacingEdges(int itemSpacing, int hEdgeOffset, int vEdgeOffset) {
        defaultConfig = new Config(itemSpacing, itemSpacing, hEdgeOffset, vEdgeOffset);
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        final int viewType = layoutManager.getItemViewType(view);

        // Exclusion is tested before any config lookup, so an excluded type stays empty even if
        // typeConfigs has it.
        if (excludedTypes != null && excludedTypes.contains(viewType)) {
            outRect.setEmpty();
            return;
        }

        Config config = defaultConfig;
        if (typeConfigs != null && typeConfigs.indexOfKey(viewType) >= 0) {
            config = typeConfigs.get(viewType);
        }

        if (config == null) {
            outRect.setEmpty();
            return;
        }

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

        int itemPosition = recyclerView.getChildAdapterPosition(view);
        // An unbound view returns with outRect left as passed in.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }

        int itemCount = recyclerView.getAdapter().getItemCount();

        if (lm == null) {
            return;
        }

        if (lm instanceof GridLayoutManager) {
            applyGridOffset(config, (GridLayoutManager) lm, outRect, itemPosition, itemCount);
        } else if (lm instanceof LinearLayoutManager) {
            final int orientation = ((LinearLayoutManager) lm).getOrientation();
            final boolean reverseLayout = ((LinearLayoutManager) lm).getReverseLayout();
            applyLinearOffset(config, orientation, outRect, itemPosition, itemCount, reverseLayout);
        }
    }


    /**
     * Inner class, so instances are created through an OffsetDecoration; spacing values are halved
     * between neighbours and edge values apply whole to outer sides.
     */
    public class Config {
        private int horizontalSpacing;
        private int verticalSpacing;
        private int horizontalEdge;
        private int verticalEdge;

        public Config(int horizontalSpacing, int verticalSpacing, int horizontalEdge, int verticalEdge) {
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
            this.horizontalEdge = horizontalEdge;
            this.verticalEdge = verticalEdge;
        }
    }

}
