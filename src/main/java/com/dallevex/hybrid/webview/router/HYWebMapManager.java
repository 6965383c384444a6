/*
 * Process-wide registry of fragments keyed by long ids; the holder class creates the single
 * instance lazily on the first getInstance call, and class initialization makes that thread-safe.
 */
package com.dallevex.hybrid.webview.router;

import android.util.LongSparseArray;

import com.dallevex.hybrid.webview.fragment.HYWebFragment;

public class HYWebMapManager {

    private LongSparseArray<HYWebFragment> fragments = new LongSparseArray<>();

    public static HYWebMapManager getInstance() {
        return SingletonHolder2.instance;
    }

    /**
     * Removes as it returns, so each key yields its fragment once; unknown keys give null.
     */
    public synchronized HYWebFragment takeFragment(long key) {
        HYWebFragment fragment = fragments.get(key);
        fragments.remove(key);
        return fragment;
    }

    private HYWebMapManager() {

    }

    private static class SingletonHolder2 {
        private static final HYWebMapManager instance = new HYWebMapManager();
    }
}
