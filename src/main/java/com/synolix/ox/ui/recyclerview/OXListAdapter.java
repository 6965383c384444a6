/*
 * Adds a page loader and item-view creation on top of RecyclerViewHelper. loadData passes each
 * page request and its listener to the loader, or logs an error when there is none. Holders are
 * built from a layout resource when getLayoutResId returns nonzero, and otherwise from
 * createItemView.
 */
package com.synolix.ox.ui.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.io.Serializable;

import timber.log.Timber;

public abstract class OXListAdapter<T extends Serializable> extends RecyclerViewHelper<T> {
    protected IDataLoader dataLoader;
    protected Context context;


    protected OXListAdapter(Context context, IDataLoader loader) {
        this.dataLoader = loader;
        this.context = context;
    }


    @Override
    public void loadData(int pageIndex, IDataLoadedListener<T> dataLoadedListener) {
        if (dataLoader != null) {
            dataLoader.load(pageIndex, dataLoadedListener);
        } else {
            // Without a loader the listener is never called, so whoever waits on this page gets no
            // answer.
            Timber.tag(this.getClass().getSimpleName()).e("mLoader is null");
        }
    }

    /**
     * 定制itemView
     */
    @LayoutRes
    public int getLayoutResId() {
        return 0;
    }

    /**
     * 定制itemView
     */
    public abstract View createItemView(ViewGroup parent, int viewType);

    @NonNull
    @Override
    public OXBaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        OXBaseViewHolder holder;
        //优先 resId
        if (getLayoutResId() != 0) {
            // Inflating against the parent with attachToRoot false gives the view the parent's
            // layout params without adding it to the parent, which RecyclerView does itself later.
            holder = new OXBaseViewHolder(LayoutInflater.from(context).inflate(getLayoutResId(), parent, false));
        } else {
            View itemView = createItemView(parent, viewType);
            // createItemView must not return null on this path, since getLayoutParams would then
            // throw.
            if (itemView.getLayoutParams() == null) {
                // The default fills the parent's width and wraps its content in height.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(lp);
            }
            holder = new OXBaseViewHolder(itemView);
        }
        return holder;
    }


}
