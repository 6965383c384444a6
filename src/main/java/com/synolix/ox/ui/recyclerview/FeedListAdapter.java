/*
 * Narrows the list adapter to serializable item types and passes the context and loader straight
 * up.
 */
package com.synolix.ox.ui.recyclerview;

import android.content.Context;

import java.io.Serializable;

public abstract class FeedListAdapter<T extends Serializable> extends OXListAdapter<T> {

    protected FeedListAdapter(Context context, IDataLoader loader) {
        super(context, loader);
    }
}
