/*
 * Callback a span uses to ask its host to redraw after an animation frame.
 */
package com.dallevex.hyvideo.live.emoticon.animatable;

public interface IRefreshable {
  void refresh();
}
