/*
 * Carries one raw video frame to the encoder: pixel format, size, presentation time in
 * milliseconds, a stride array, and either a byte buffer or a texture id.
 */
package com.dallevex.hyencoder;

import java.util.Arrays;

public class HYCPicture {
    public int   format   = 0;
    public int   width    = 0;
    public int   height   = 0;
    public long  ptsInMs   = 0;

    public int[] strides = new int[4];

    public byte[] data   = null;
    public int           size   = 0;
    public int           textureId       = 0;

    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HYCPicture{");
        sb.append("mFmt=");
        sb.append(format);
        sb.append(", mWidth=");
        sb.append(width);
        sb.append(", mHeight=");
        sb.append(height);
        sb.append(", mPtsInMs=");
        sb.append(ptsInMs);
        sb.append(", mStrides=");
        sb.append(Arrays.toString(strides));
        sb.append(", mData=");
        // Appending the array object prints its type and identity hash, not the bytes.
        sb.append(data);
        sb.append(", mSize=");
        sb.append(size);
        sb.append(", mTextureId=");
        sb.append(textureId);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Stores data and strides by reference without copying and leaves size at 0, so later changes
     * to those arrays show through this picture.
     */
    public HYCPicture(byte[] data, int[] strides, int fmt, int width, int height, final long ptsInMs) {
        this.format = fmt;
        this.width = width;
        this.height = height;
        this.ptsInMs = ptsInMs;
        this.textureId = 0;
        this.data = data;
        this.strides = strides;
    }

    /**
     * For frames without a buffer: format 22, null data, a zeroed four-entry strides array and
     * size 0.
     */
    public HYCPicture(int width, int height, long ptsInMs) {
        format = 22;
        this.width = width;
        this.height = height;
        this.ptsInMs = ptsInMs;
        textureId = 0;
        data = null;
    }
}
