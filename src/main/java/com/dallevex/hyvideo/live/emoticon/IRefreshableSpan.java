/*
 * Lets a span be given the refreshable view it belongs to, as AnimationContext does before
 * attaching it.
 */
package com.dallevex.hyvideo.live.emoticon;

import com.dallevex.hyvideo.live.emoticon.animatable.IRefreshable;

public interface IRefreshableSpan {
    public void setRefreshable(IRefreshable refreshable);
}
