/*
 * Keeps a many-to-many registry between dispatchers and keys, plus one extra value per key. Each
 * dispatcher sits in a wrapper holding its own key set, while a separate map records subscribed
 * keys with their extras. subscribe and unSubscribe update both under one lock, and the lookups
 * read them under it too.
 */
package com.dallevex.mtp.push.hychannellistener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DispatcherContainer<Dispatcher, T, Extra>{
    private List<DispatcherWrap> mDispatchers = new ArrayList<>();
    private Map<T, Extra> mKeys = new HashMap<>();

    private class DispatcherWrap {
        DispatcherWrap(Dispatcher dispatcher, T key) {
            mDispatcher = dispatcher;
            mKeys.add(key);
        }

        final Dispatcher mDispatcher;
        Set<T> mKeys = new HashSet<>();
    }

    public synchronized Set<T> getAllKeys() {
        return new HashSet<>(mKeys.keySet());
    }

    /**
     * Matches by reference and returns the wrapper's own live set, so a caller that unsubscribes
     * while looping over it must copy it first; an unknown dispatcher gets a new empty set.
     */
    public synchronized Set<T> getDispatcherKeys(Dispatcher key) {
        for(DispatcherWrap wrap : mDispatchers) {
            if(wrap.mDispatcher == key) {
                return wrap.mKeys;
            }
        }

        return new HashSet<>();
    }

    /**
     * Builds a new list of the dispatchers whose set holds the key, in subscription order; empty
     * if none.
     */
    public synchronized List<Dispatcher> getDispatchers(T key) {
        List<Dispatcher> list = new ArrayList<>();
        for(DispatcherWrap wrap : mDispatchers) {
            if(wrap.mKeys.contains(key)) {
                list.add(wrap.mDispatcher);
            }
        }

        return list;
    }

    public synchronized Extra getExtra(T key) {
        return mKeys.get(key);
    }

    /**
     * A new key stores the given extra, even null. For a known key, a non-null extra replaces a
     * non-null one: subscribe(a, 5, X) then subscribe(b, 5, Y) leaves Y, and a later subscribe(c,
     * 5, null) keeps Y.
     */
    public synchronized void subscribe(Dispatcher dispatcher, T key, Extra extra) {
        if(!mKeys.keySet().contains(key)) {
            mKeys.put(key, extra);
        }

        if(mKeys.get(key) != null && extra != null) {
            mKeys.put(key, extra);
        }

        // A wrapper found by equals just gains the key; otherwise a new wrapper is appended.
        for(DispatcherWrap wrap : mDispatchers) {
            if(wrap.mDispatcher.equals(dispatcher)) {
                if(!wrap.mKeys.contains(key)) {
                    wrap.mKeys.add(key);
                }
                return;
            }
        }

        DispatcherWrap wrap = new DispatcherWrap(dispatcher, key);
        mDispatchers.add(wrap);
    }

    public synchronized void unSubscribe(Dispatcher dispatcher, T key) {
        if(!mKeys.keySet().contains(key)) {
            return;
        }

        // the key itself is dropped only when no other dispatcher still listens to it
        boolean needRemoveKey = true;
        Iterator<DispatcherWrap> iterator = mDispatchers.iterator();
        while (iterator.hasNext()){
            DispatcherWrap wrap = iterator.next();
            if((wrap.mDispatcher == dispatcher) && wrap.mKeys.contains(key)) {
                wrap.mKeys.remove(key);
                if(wrap.mKeys.isEmpty()) {
                    // Removing through the iterator keeps the loop valid while the list shrinks.
                    iterator.remove();
                }
            } else if(wrap.mKeys.contains(key)) {
                needRemoveKey = false;
            }
        }

        if(needRemoveKey) {
            mKeys.remove(key);
        }
    }

    public void subscribe(Dispatcher dispatcher, T key) {
        subscribe(dispatcher, key, null);
    }
}
