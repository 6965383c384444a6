/*
 * Declares decoder state with initial values: one frame, an empty 256-byte block buffer, position
 * zero, not interlaced, not at end.
 */
package com.duowan.ark.ui.utils;

public class GifDecoder {

    protected int frameCount = 1;
    protected byte[] block = new byte[256];
    protected int blockSize = 0;
    protected int blockPosition = 0;
    protected int status = 0;
    protected boolean interlaced = false;
    protected int frameIndex = 0;
    private boolean eofReached = false;
}
