/*
 * Interface that declares no methods.
 */
package com.dallevex.hyvideo.live;

public interface OnLiveVodUrlUpdateListener {
}
