/*
 * Declares what a pull-to-refresh container offers: a child scroll check, a sink view, refresh
 * state, listeners and an on/off switch for refreshing.
 */
package com.synolix.ox.ui.widget;

import android.view.View;

public interface RefreshLayoutInterface {

    public boolean canChildScrollUp();

    public void setSinkView(View nestedScrollView);

    public SinkRefreshLayout.OnRefreshListener getExtraRefreshListener();

    public void setRefreshing(boolean refreshing);

    public void setOnRefreshListener(SinkRefreshLayout.OnRefreshListener listener);

    public void setEnableRefresh(boolean enableRefresh);
}
