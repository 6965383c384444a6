/*
 * View contract implemented by OXBaseActivity, whose onCreate calls createPresenter, getLayoutId,
 * initView and then initData.
 */
package com.synolix.ox.ui;

import android.os.Bundle;
import android.view.View;

public interface IView<P extends IPresent> {

    P createPresenter();

    int getLayoutId();

    void initView(View rootView);

    void initData(Bundle savedInstanceState);

    /**
     * 是否使用事件总线框架
     */
    boolean isEventBusEnabled();
}
