/*
 * Passes a loaded page on to an IDataLoadedListener, marking the call as a refresh when the list
 * is non-null and as a non-refresh when it is null.
 */
package com.synolix.ox.ui.recyclerview;

import java.util.List;

/**
 * Loaded data notifier.
 */
public final class LoadedDataNotifier {
    public static void notifyDataLoaded(RecyclerViewHelper.IDataLoadedListener listener, int page, List dataList) {
        listener.onDataLoaded(page, dataList, dataList != null);
    }

    public static void handleLoadFailed(RecyclerViewHelper.IDataLoadedListener listener, int page) {

    }

}
