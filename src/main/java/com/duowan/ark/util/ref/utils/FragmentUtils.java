/*
 * Finds the cached weak reference to a fragment, dropping cleared ones along the way, or makes a
 * new one without adding it.
 */
package com.duowan.ark.util.ref.utils;

import android.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.List;

public class FragmentUtils {
    public static WeakReference<Fragment> findOrCreateReference(final Fragment mFragment, List<WeakReference<Fragment>> mCache) {
        for (WeakReference<Fragment> weakReference : mCache) {
            if (weakReference.get() == null) {
                // Removing mid-loop needs a list like RefManager's CopyOnWriteArrayList, whose
                // iterator walks a snapshot.
                mCache.remove(weakReference);
            } else if (weakReference.get() == mFragment) {
                return weakReference;
            }
        }
        return new WeakReference(mFragment);
    }
}
