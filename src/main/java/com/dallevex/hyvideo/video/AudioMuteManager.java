/*
 * Holds one process-wide mute flag, false from the start, in a singleton created on the first
 * getInstance call through the holder-class idiom.
 */
package com.dallevex.hyvideo.video;

public class AudioMuteManager {

    private static class SingletonHolder2{
        private static final AudioMuteManager INSTANCE = new AudioMuteManager();
    }

    public static AudioMuteManager getInstance() {
        return AudioMuteManager.SingletonHolder2.INSTANCE;
    }

    public boolean isMuted() {
        return muted;
    }

    private boolean muted=false;



}
