/*
 * Lets FollowHelper drive a widget: the widget supplies the clickable view and receives state and
 * like changes.
 */
package com.dallevex.hive.follow;

import android.view.View;

public interface IFollowView {
    /**
     * 追踪状态发生改变
     * @param state 收藏状态
     */
    void onStateChanged(long targetId,int targetType, int state,int action,boolean animToState);

    /**
     * 返回与之控制的actionView
     */
    View getActionView();

    void onLikeChanged(boolean isFollow);
}
