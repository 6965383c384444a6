/*
 * Keeps observer bindings keyed by a pair whose second element is the Entity that can detach that
 * observer, and undoes them all in one call.
 */
package com.duowan.ark.bind;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理绑定关系，可一次性解除所有绑定。
 *
 */
public class BindingManager {
    /**
     * 绑定关系
     */
    private Map<Pair<?, DependencyProperty.Entity>, DependencyProperty.Observer> bindings;

    public BindingManager() {
        bindings = new ConcurrentHashMap<Pair<?, DependencyProperty.Entity>, DependencyProperty.Observer>();
    }

    /**
     * 销毁所有绑定，停止所有数据转移。
     *
     * @return 被解绑定的observer
     */
    public Collection<DependencyProperty.Observer> unbindAll() {
        // The observers are copied before clearing, so the returned collection survives the
        // removals below.
        Collection<DependencyProperty.Observer> observers = new ArrayList<DependencyProperty.Observer>(
                bindings.values());
        for (Iterator<Map.Entry<Pair<?, DependencyProperty.Entity>, DependencyProperty.Observer>> iter = bindings.entrySet()
                .iterator(); iter.hasNext(); ) {
            Map.Entry<Pair<?, DependencyProperty.Entity>, DependencyProperty.Observer> entry = iter.next();
            // Each binding is detached through its Entity before its entry is removed.
            // ConcurrentHashMap iteration tolerates edits made during the loop.
            entry.getKey().second.detach(entry.getValue());
            iter.remove();
        }
        return observers;
    }
}
