/*
 * Mutable bundle of encoder settings handed to IEncoder.configure: size, bitrate, frame rate,
 * colour format, scenario, and an attribute map for extra options.
 */
package com.dallevex.hyencoder;

public class HYCConfiguration {
    public int         width = 0, height = 0;
    public int         bitrateInKBps = 0;
    public int         fps = 0;
    public int         colorFormat = 0;
    public int         scenario = 0;
    public HYCAttributes  attrs;

    public HYCConfiguration(int width, int height, int bitrateInKBps, int fps, int colorFormat, int scenario) {
        this.width = width;
        this.height = height;
        this.bitrateInKBps = bitrateInKBps;
        this.fps = fps;
        this.colorFormat = colorFormat;
        this.scenario = scenario;
        attrs = new HYCAttributes();
    }

    /**
     * Gives a 1080 by 1920 picture at 2000 bitrateInKBps and 25 fps, with colorFormat 22, scenario
     * 1 and an empty attribute map.
     */
    static public HYCConfiguration createDefault() {
        return new HYCConfiguration(1080, 1920, 2000, 25,
                22,
                1);
    }

    /**
     * The scalar fields are overwritten, but the attributes are merged. Keys found only in
     * this.attrs survive, so with this {x=1} and cfg {y=2} the result holds both.
     */
    public void copyFrom(HYCConfiguration cfg) {
        width = cfg.width;
        height = cfg.height;
        bitrateInKBps = cfg.bitrateInKBps;
        fps = cfg.fps;
        colorFormat = cfg.colorFormat;
        scenario = cfg.scenario;
        this.attrs.putAll(cfg.attrs);
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HYCConfiguration{");
        sb.append("mWidth=");
        sb.append(width);
        sb.append(", mHeight=");
        sb.append(height);
        sb.append(", mBitrateInKBps=");
        sb.append(bitrateInKBps);
        sb.append(", mFps=");
        sb.append(fps);
        sb.append(", mColorFormat=");
        sb.append(colorFormat);
        sb.append(", mScenario=");
        sb.append(scenario);
        sb.append(", mAttrs=");
        sb.append(attrs);
        sb.append('}');
        return sb.toString();
    }
}
