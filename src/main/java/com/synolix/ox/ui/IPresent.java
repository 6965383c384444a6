/*
 * Presenter contract: the view is attached and detached on the UI thread, plus a destroy hook.
 */
package com.synolix.ox.ui;

import androidx.annotation.UiThread;

public interface IPresent<V extends IView>{

    @UiThread
    void attachView(V view);

    @UiThread
    void detachView();

    void destroy();
}
