/*
 * Mutable holder of player creation options. All flags are off and objects null by default, with
 * SurfaceView as the view type. HYVODPlayer reads enableAudioMode, the two hardware-decoder flags
 * and viewType.
 */
package com.dallevex.sdk.api;

import android.view.Surface;

/**
 * How a player is created: decoding, view type and render modes.
 */
public class HYPlayerInitParam {
    public boolean enableAudioMode = false;
    public boolean enableHardwareDecoder = false;
    public boolean enableHevcHardwareDecoder = false;
    public boolean enableDecodeAutoMode = false;
    public boolean enableLowdelayMode = false;
    public boolean enablePluginFilter = false;
    public boolean enableVRMode = false;
    public HYConstant.VRStyle vrStyle = null;
    public boolean enableExternalSurface = false;
    public Surface externalSurface = null;
    public HYConstant.PlayerViewType viewType = HYConstant.PlayerViewType.SurfaceView;

    @Override
    public String toString() {
        // Covers only some fields: low-delay, plugin filter, VR style and the external surface are
        // left out of the log line.
        return "HYPlayerInitParam{audioMode=" + enableAudioMode + ", hardwareDecoder=" + enableHardwareDecoder
                + ", hevcHardwareDecoder=" + enableHevcHardwareDecoder + ", decodeAutoMode=" + enableDecodeAutoMode
                + ", VRMode=" + enableVRMode + ", viewType=" + viewType + "}";
    }
}
