/*
 * Marker interface with an empty abstract nested class tagged NoProguard.
 */
package com.dallevex.hyvideo.live.emoticon;

import com.dallevex.mtp.anotation.NoProguard;

public interface ICallBack {
    abstract  class ImgMonitorCallBack implements ICallBack, NoProguard {
    }

}
