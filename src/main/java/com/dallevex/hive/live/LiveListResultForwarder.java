/*
 * Carries a listener and page value into LiveListPresenter.handleResultLoadCallback whenever the
 * wrapped load reports data.
 */
package com.dallevex.hive.live;

import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;

import java.util.List;

public final class LiveListResultForwarder implements RecyclerViewHelper.IDataLoadedListener {
    public final RecyclerViewHelper.IDataLoadedListener listener;
    public final int page;

    public LiveListResultForwarder(RecyclerViewHelper.IDataLoadedListener iDataLoadedListener, int i) {
        this.listener = iDataLoadedListener;
        this.page = i;
    }

    @Override
    public final void onDataLoaded(int i, List list, boolean z) {
        // Prepends the stored listener and page to the callback arguments, which are forwarded
        // without change.
        LiveListPresenter.handleResultLoadCallback(this.listener, this.page, i, list, z);
    }
}
