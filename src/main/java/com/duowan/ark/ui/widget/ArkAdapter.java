/*
 * A generic list adapter over a caller-supplied list. getView and getDropDownView pick a layout
 * from layoutIds by getItemViewType and inflate it only when no recycled view is given. Each row
 * is then bound either through a view holder or through bindView. Holder mode is turned on by
 * overriding isViewHolderEnabled together with onCreateViewHolder and onBindHolder; the holder is
 * stored as the row's tag and travels with the recycled view. Filtering copies the list into
 * originalItems the first time and afterwards replaces items with matching items from that copy,
 * so every later filter starts from that first copy.
 */
package com.duowan.ark.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class ArkAdapter<T, VH extends ViewHolder> extends BaseAdapter implements Filterable {

    /**
     * The list passed to the constructor is held directly; once a filter publishes, this points at
     * the filter's result list instead.
     */
    private List<T> items;

    /**
     * The same array as layoutIds, indexed by view type.
     */
    private int[] dropDownLayoutIds;

    private int[] layoutIds;

    private LayoutInflater inflater;

    /**
     * Created on first getFilter call and reused afterwards.
     */
    private Filter filter;
    
    /**
     * Null until the first filtering, then a copy of items taken at that moment; it is read and
     * written under filterLock.
     */
    private ArrayList<T> originalItems;
    
    private Object filterLock = new Object();

    private boolean dataChanged;

    /**
     * Drop-down rows use the same layouts as the list rows.
     */
    public ArkAdapter(List<T> items, int... layoutIds) {
        // One view type per layout id: getViewTypeCount returns the array length, so
        // getItemViewType must return an index inside it, and with BaseAdapter's default of 0 a
        // single layout needs no override.
        this.items = items;
        this.layoutIds = layoutIds;
        this.dropDownLayoutIds = layoutIds;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public T getItem(int position) {
        if (items == null) return null;
        // Out-of-range positions return null instead of throwing, e.g. position 3 in a list of
        // size 3.
        if (position > items.size() - 1 || position < 0) return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever items move.
        return position;
    }

    private View obtainView(int position, View convertView, ViewGroup parent, int layoutId) {
        ViewHolder vh = null;
        // Only a freshly inflated row gets a new holder; a recycled row reuses the holder stored
        // in its tag.
        if (convertView == null) {
            if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
            // The parent supplies layout params, and attachToRoot is false because the list view
            // adds the row itself.
            convertView = inflater.inflate(layoutId, parent, false);
            if (isViewHolderEnabled()) {
                vh = createViewHolder(convertView, position);
                convertView.setTag(vh);
            }
        } else {
            if (isViewHolderEnabled())
                vh = (ViewHolder) convertView.getTag();
        }
        T obj = getItem(position);
        if(isViewHolderEnabled()) {
            // If onCreateViewHolder returned null, setupHolder skips binding for this row.
            setupHolder((VH)vh, obj, position);
        }
        else {
            bindView(convertView, obj, position);
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        final int vt = getItemViewType(position);
        // A view type at or beyond the array length throws ArrayIndexOutOfBoundsException here.
        return obtainView(position, convertView, parent, dropDownLayoutIds[vt]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int vt = getItemViewType(position);
        return obtainView(position, convertView, parent, layoutIds[vt]);
    }

    @Override
    public int getViewTypeCount() {
        return layoutIds.length;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ListFilter();
        }
        return filter;
    }
    
    /**
     * Default rule: a case-insensitive substring match on toString, lowercased with the Chinese
     * locale, so "Hello" matches "ELL"; subclasses override for other rules.
     */
    protected boolean matchesFilter(T item, CharSequence cs) {
        return item.toString().toLowerCase(Locale.CHINA).contains(cs.toString().toLowerCase(Locale.CHINA));
    }

    private class ListFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence cs) {
            FilterResults results = new FilterResults();

            // performFiltering runs on the Filter's worker thread, so the one-time copy of items
            // is taken under filterLock.
            if (originalItems == null) {
                synchronized (filterLock) {
                    originalItems = new ArrayList<T>(items);
                }  
            }

            // A null or empty constraint yields a full copy of the first snapshot.
            if (cs == null || cs.length() == 0) {
                ArrayList<T> list ;
                synchronized (filterLock) {
                    list = new ArrayList<T>(originalItems);
                }
                results.values = list;
                results.count = list.size();
            } else {
                ArrayList<T> list ;
                synchronized (filterLock) {
                    // The copy is made under the lock and then scanned outside it, so
                    // matchesFilter runs without holding filterLock.
                    list = new ArrayList<T>(originalItems);
                }

                int count = list.size();
                ArrayList<T> values = new ArrayList<T>();

                for (int i = 0; i < count; i++) {
                    T item = list.get(i);
                    if (matchesFilter(item, cs)) {
                        values.add(item);
                    }
                }  

                results.values = values;
                results.count = values.size();
            }  
            return results;
        }

        @Override
        protected void publishResults(CharSequence cs, FilterResults results) {
            //noinspection unchecked
            items = (List<T>) results.values;
            // An empty result invalidates the data set instead of reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }

    public final VH createViewHolder(View itemView, int position) {
        VH vh = onCreateViewHolder(itemView, position);
        if(vh != null) {
            // The view type is recorded once, when the holder is created.
            vh.mItemViewType = getItemViewType(position);
        }
        return vh;
    }

    public final void setupHolder(VH vh, T obj, int position) {
        if(vh != null) {
            // The position is refreshed on every bind because a holder is reused across positions.
            vh.mPosition = position;
            onBindHolder(vh, obj, position);
        }
    }

    /**
     * create holder for every item
     */
    protected VH onCreateViewHolder(View itemView, int pos) {
        // Default returns null; in holder mode without an override, rows are never bound.
        return null;
    }

    /**
     * if viewHolder enabled, override this to init.
     */
    protected void onBindHolder(VH holder, T item, int position) {

    }

    /**
     * if viewHolder disabled, override this as adapter.
     */
    @Deprecated
    protected void bindView(View itemView, T item, int position) {

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Every data-change notification also sets dataChanged.
        dataChanged = true;
    }

    protected boolean isViewHolderEnabled() {
        // Default false, which routes binding through bindView.
        return false;
    }
}
