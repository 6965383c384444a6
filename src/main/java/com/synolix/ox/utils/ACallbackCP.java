package com.synolix.ox.utils;

import android.view.View;

/**
 * 列表项绑定回调: position, view type, item view
 */
public interface ACallbackCP {
    void accept(int position, int viewType, View view);
}
