package com.dallevex.hyencoder;

/**
 * One encoded frame as the encoders hand it on: the bytes, their timestamps and kind (frameType 0
 * is a key frame), the codec's parameter sets and, for the first frame, the stream header.
 */
public class HYCFrame {
    public byte[] data;
    public int size;
    public byte[] header;
    public byte[] videoParams;
    public int frameType;
    public int codecType;
    public long pts;
    public long dts;
    public long ptsInMs;
    public HYCAttributes attributes;
}
