/*
 * Contract for adding loading and error views into a given parent container.
 */
package com.dallevex.hybrid.webview.fragment.view;

import android.view.ViewGroup;

public interface IWebStateViewCreator {
    void attachLoadingView(ViewGroup parent);

    void attachErrorView(ViewGroup parent);
}
