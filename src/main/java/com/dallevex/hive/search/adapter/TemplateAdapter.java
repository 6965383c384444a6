/*
 * Passes the layout id and item list straight to BaseFlowAdapter and adds nothing else.
 */
package com.dallevex.hive.search.adapter;

import java.util.List;

public abstract class TemplateAdapter<T> extends BaseFlowAdapter<T> {

    public TemplateAdapter(int layoutId, List items) {
        super(layoutId, items);
    }

}
