package com.synolix.ox.ui.widget.xtablayout;

/**
 * Tab clicks of XTabLayout: onItemClick hears every click, canSelect decides whether the click
 * also selects the tab.
 */
public interface OnItemClickListener {
    boolean canSelect(int position);

    void onItemClick(int position);
}
