package com.dallevex.sdk.api;

/**
 * Where the first TS segment of a VOD stream lies, so playback can start without the playlist:
 * its URL and the byte range inside it.
 */
public class HyVodPlayerTsInfo {
    public String tsUrl;
    public long len;
    public long offset;

    /** Reads an HLS byte range, "length@offset" (the offset may be left out). */
    public void setLenOffsetFromByteRange(String byteRange) {
        String[] parts = byteRange.trim().split("@");
        try {
            len = Long.parseLong(parts[0].trim());
            offset = parts.length > 1 ? Long.parseLong(parts[1].trim()) : 0;
        } catch (NumberFormatException e) {
            len = 0;
            offset = 0;
        }
    }
}
