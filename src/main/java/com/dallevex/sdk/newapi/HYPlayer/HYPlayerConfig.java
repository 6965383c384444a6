/*
 * Holds player options: codec choice, minimum audio and video buffers, switches for rendering and
 * decode callbacks, decoder reset and low-delay modes, and recording limits. It is a plain mutable
 * bean with unchecked setters and a toString for logs.
 */
package com.dallevex.sdk.newapi.HYPlayer;

import com.dallevex.sdk.api.HYConstant;

/**
 * ~zh-cn
 * <p>
 * 在调用 startPlay之前，配置播放器的相关信息。
 */
public class HYPlayerConfig {


    /**
     * CODEC_MIME_NONE by default; it becomes null only if setCodecType is given null.
     */
    private HYConstant.CODEC_MIME_TYPE codecType = HYConstant.CODEC_MIME_TYPE.CODEC_MIME_NONE; //见类型定义
    /**
     * Audio and video both default to 3000, and the setters accept any int, including 0 or
     * negatives.
     */
    private int audioMinBuffer = 3000;              //音频最小缓存时长
    private int videoMinBuffer = 3000;
    private boolean enableVideoRender = true;       //默认打开video渲染
    private boolean decodedCallback = false;        //默认不开启解码回调
    private boolean isResetDecoderIfSizeChanged = false;              //尺寸变化时默认不重置解码器
    private boolean isEnableDecoderLowDelayMode = false;
    /**
     * recorderCacheDir starts as an empty string, not null, and max_record_seconds starts at 100;
     * neither appears in toString.
     */
    private String recorderCacheDir = "";
    private int max_record_seconds = 100;

    public int getAudioMinBuffer() {
        return audioMinBuffer;
    }
    public HYConstant.CODEC_MIME_TYPE getCodecType() { return codecType; }
    public int getMaxRecordSeconds() { return max_record_seconds; }
    public String getRecorderCacheDir() { return recorderCacheDir; }
    public int getVideoMinBuffer() {
        return videoMinBuffer;
    }
    public boolean isDecodedCallback() {
        return decodedCallback;
    }
    public boolean isEnableDecoderLowDelayMode() {
        return isEnableDecoderLowDelayMode;
    }
    public boolean isEnableVideoRender() {
        return enableVideoRender;
    }
    /**
     * The getter is spelled isReSetDecoderIfSizeChanged while the setter is
     * setResetDecoderIfSizeChanged, so search for both spellings when renaming.
     */
    public boolean isReSetDecoderIfSizeChanged() {
        return isResetDecoderIfSizeChanged;
    }
    public void setAudioMinBuffer(int audioMinBuffer) {
        this.audioMinBuffer = audioMinBuffer;
    }
    public void setCodecType(HYConstant.CODEC_MIME_TYPE codecType) {
        this.codecType = codecType;
    }
    public void setDecodedCallback(boolean decodedCallback) {
        this.decodedCallback = decodedCallback;
    }
    public void setEnableDecoderLowDelayMode(boolean enableDecoderLowDelayMode) {
        isEnableDecoderLowDelayMode = enableDecoderLowDelayMode;
    }
    public void setEnableVideoRender(boolean enableVideoRender) {
        this.enableVideoRender = enableVideoRender;
    }
    public void setMaxRecordSeconds(int seconds) {
        this.max_record_seconds = seconds;
    }
    public void setRecorderCacheDir(String path) {
        this.recorderCacheDir = path;
    }
    public void setResetDecoderIfSizeChanged(boolean resetDecoderIfSizeChanged) {
        this.isResetDecoderIfSizeChanged = resetDecoderIfSizeChanged;
    }
    public void setVideoMinBuffer(int videoMinBuffer) { this.videoMinBuffer = videoMinBuffer; }

    @Override
    public String toString() {
        return "HYPlayerConfig{" +
                ", codecType=" + codecType +
                ", audioMinBuffer=" + audioMinBuffer +
                ", videoMinBuffer=" + videoMinBuffer +
                ", enableVideoRender=" + enableVideoRender +
                ", decodedCallback=" + decodedCallback +
                ", isResetDecoderIfSizeChanged=" + isResetDecoderIfSizeChanged +
                ", isEnableDecoderLowDelayMode=" + isEnableDecoderLowDelayMode +
                '}';
    }
}
