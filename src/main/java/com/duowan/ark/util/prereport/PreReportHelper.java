/*
 * Holds concurrent maps from weakly referenced fragments and views, and from integer ids, to
 * report callbacks; the private constructor means no other class can create an instance.
 */
package com.duowan.ark.util.prereport;

import android.app.Fragment;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PreReportHelper implements IPreReportHelper{
    /**
     * WeakReference keys match by identity, so a lookup needs the stored reference object itself.
     */
    private final Map<WeakReference<Fragment>, Boolean> fragmentCache = new ConcurrentHashMap<>();
    private final Map<WeakReference<View>, RealReportCallback> viewCallbacks = new ConcurrentHashMap<>();
    private final Map<Integer, RealReportCallback> viewIdCallbacks = new ConcurrentHashMap<>();
    private final Map<Integer, RealReportCallback> realIdCallbacks = new ConcurrentHashMap<>();

    private PreReportHelper() {
    }
}
