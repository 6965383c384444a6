package com.dallevex.hive.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class HiveScrollView extends ScrollView {

    public HiveScrollView(Context context) {
        super(context);
    }


    public interface ScrollViewListener {

        void onScrollChanged(HiveScrollView scrollView, int x, int y,
                             int oldx, int oldy);

    }

    private ScrollViewListener scrollListener = null;

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    public HiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HiveScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
