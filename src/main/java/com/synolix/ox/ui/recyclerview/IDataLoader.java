/*
 * Fetches one page of data and reports it through the given listener.
 */
package com.synolix.ox.ui.recyclerview;

/**
 * 加载数据
 */
public interface IDataLoader<T> {

    void load(int page, RecyclerViewHelper.IDataLoadedListener<T> loadedListener);

}
