/*
 * Renders a mixed list of DataWrapper items by routing every adapter callback to an
 * AdapterDelegatesManager. Delegates are registered per view type, and each claims the items whose
 * type field equals that number. Items that no delegate claims fall to FallbackDelegate's empty
 * row. View types come from a static counter starting at 10000, which subclasses share through
 * allocateViewType.
 */
package com.synolix.ox.ui.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;
import com.synolix.ox.model.DataWrapper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MultiStyleAdapter extends FeedListAdapter<DataWrapper> {
    /**
     * Declared above the constants because static initializers run in text order; this way
     * VIEW_TYPE_1 gets 10000, VIEW_TYPE_2 10001 and VIEW_TYPE_3 10002. If it came later, they
     * would read 0.
     */
    private static int nextViewType = 10000;
    private final AdapterDelegatesManager<List<DataWrapper>> delegatesManager;
    private static RecyclerView.RecycledViewPool sharedRecycledViewPool = null;

    //统一的viewType数据，添加新的viewType直接递增
    public static final int VIEW_TYPE_1 = allocateViewType();
    public static final int VIEW_TYPE_2 = allocateViewType();
    public static final int VIEW_TYPE_3 = allocateViewType();

    protected static int allocateViewType() {
        // Post-increment returns the current value and then advances, so each call within the
        // process yields a new number.
        return nextViewType++;
    }

    public MultiStyleAdapter(Context context, IDataLoader loader) {
        super(context, loader);
        this.delegatesManager = new AdapterDelegatesManager<>();
        this.delegatesManager.setFallbackDelegate(new FallbackDelegate<>());
    }

    public void registerDelegate(int viewType, MultiStyleDelegate<List<DataWrapper>> delegate) {
        // The type is written into the delegate before it is added, because the delegate's
        // isForViewType compares each item's type against this field.
        delegate.setViewType(viewType);
        delegatesManager.addDelegate(viewType, delegate);
    }

    @Override
    public int getItemType(int position) {
        // The manager asks each delegate through isForViewType. Because a fallback is set, an
        // unmatched item gets the fallback's view type instead of an error.
        return this.delegatesManager.getItemViewType(getDataList(), position);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull OXBaseViewHolder holder) {
        return delegatesManager.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull OXBaseViewHolder holder) {
        delegatesManager.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull OXBaseViewHolder holder) {
        delegatesManager.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull @NotNull OXBaseViewHolder holder) {
        delegatesManager.onViewRecycled(holder);
    }

    @Override
    public List<DataWrapper> getDataList() {
        return super.getDataList();
    }

    @Override
    public void bindItemViewHolder(@NonNull OXBaseViewHolder holder, int position, List<Object> payloads) {
        delegatesManager.onBindViewHolder(getDataList(), position, holder, payloads);
    }

    @NonNull
    @Override
    public OXBaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast holds because registerDelegate only accepts MultiStyleDelegate, and
        // FallbackDelegate is one too, so every holder comes from createItemHolder, which returns
        // OXBaseViewHolder.
        return (OXBaseViewHolder) delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow slots rather than items, and an insert
        // shifts every later id.
        return position;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // The base createItemViewHolder, which calls this, is overridden above, so that path never
        // receives this null.
        return null;
    }

}
