package com.duowan.ark.ui.widget;

import android.view.View;

/**
 * Views of one ArkAdapter row, kept as the row's tag.
 */
public class ViewHolder {
    public final View itemView;
    int mItemViewType;
    int mPosition;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
