/*
 * Pools raw ArrayLists: a new list is made when the pool yields none, each creation is logged
 * under the tag "pool", and recycled lists are cleared.
 */
package com.duowan.ark.pool;

import android.util.Log;

import java.util.ArrayList;

/**数组
 */
public  class ArrayListPoolFactory extends AbsPoolFactory<ArrayList>{

    public ArrayListPoolFactory() {
        super();
    }

    public ArrayListPoolFactory(int max) {
        super(max);
    }

    @Override
    protected ArrayList create() {
        Log.d("pool","createObject new ArrayList()");
        return new ArrayList();
    }

    @Override
    protected void reset(ArrayList object) {
        if (null != object) {
            object.clear();
        }
    }
}
