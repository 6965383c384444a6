package com.dallevex.hybrid.webview.fragment;

import android.app.FragmentManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

/**
 * Attaches a web-view fragment to a container
 *
 */
public interface IHYWebFragment {
    /**
     * Adds this fragment to containerId, or shows it if already added.
     */
    void show(@NonNull FragmentManager manager, @IdRes int containerId);
}
