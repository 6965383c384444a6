/*
 * Callback through which a pager reports pages being released and selected.
 */
package com.dallevex.hive.ui;

public interface OnPagerListener {

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
