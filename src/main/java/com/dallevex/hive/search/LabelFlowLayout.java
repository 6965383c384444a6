/*
 * Rebuilds one child per adapter item, plus an optional trailing more view, whenever the adapter,
 * its data or the label settings change, then measures and places the children in wrapped rows.
 * onMeasure decides visibility and onLayout places only the visible children by the same wrap
 * rule. Tapping the more view sets expanded, which leaves the more view out of the next rebuild
 * and so lifts the line limit.
 */
package com.dallevex.hive.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.hive.search.adapter.FlowListenerAdapter;
import com.dallevex.hive.search.adapter.LabelFlowAdapter;
import com.dallevex.hive.search.bean.LabelBean;

/**
 * Lays the adapter's labels out left to right, wrapping into lines. With LabelBean.maxSelect > 0
 * only that many lines show, followed by the label inflated from the layout id in
 * LabelBean.minSelect; tapping it shows every line and tells the adapter through onLabelRecycled.
 */
public class LabelFlowLayout extends ViewGroup {
    private LabelFlowAdapter adapter;
    private LabelBean labelBean = new LabelBean();
    private View moreView;
    /**
     * Once true it is never cleared here, so later setAdapter, setLabelBean or data changes keep
     * every line shown.
     */
    private boolean expanded;

    public LabelFlowLayout(Context context) {
        super(context);
    }

    public LabelFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabelBean(LabelBean labelBean) {
        this.labelBean = labelBean;
        populate();
    }

    public void setAdapter(LabelFlowAdapter adapter) {
        this.adapter = adapter;
        adapter.setListener(new FlowListenerAdapter() {
            @Override
            public void onDataChanged() {
                populate();
            }
        });
        populate();
    }

    @SuppressWarnings("unchecked")
    private void populate() {
        removeAllViews();
        moreView = null;
        if (adapter == null) return;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final int position = i;
            final Object item = adapter.getItems().get(i);
            View label = inflater.inflate(adapter.getLayoutId(), this, false);
            adapter.bindView(label, item, position);
            label.setOnClickListener(v -> adapter.onItemClick(v, item, position));
            label.setOnLongClickListener(v -> adapter.onItemLongClick(v, position));
            addView(label);
        }
        // minSelect is read as a layout resource id, and -1 means no more view; with moreView
        // null, onMeasure hides no line.
        if (labelBean.maxSelect > 0 && labelBean.minSelect != -1 && !expanded) {
            moreView = inflater.inflate(labelBean.minSelect, this, false);
            moreView.setOnClickListener(v -> {
                expanded = true;
                adapter.onLabelRecycled(v);
                populate();
            });
            addView(moreView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = 0, y = 0, lineHeight = 0, lines = 1;
        boolean hidden = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == moreView) {
                // The more view becomes VISIBLE only after a label was hidden, so it stays GONE
                // when all labels fit in maxSelect lines.
                child.setVisibility(hidden ? VISIBLE : GONE);
            } else {
                child.setVisibility(hidden ? GONE : VISIBLE);
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // x > 0 keeps a label wider than the row on a line of its own instead of wrapping
            // before it.
            if (x > 0 && x + w > width) {
                lines++;
                if (moreView != null && child != moreView && lines > labelBean.maxSelect) {
                    child.setVisibility(GONE);
                    hidden = true;
                    continue;
                }
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        setMeasuredDimension(width, resolveSize(y + lineHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Relies on onMeasure having set visibility, so the same wrap rule here rebuilds the
            // same rows.
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > width) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
