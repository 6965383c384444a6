/*
 * Wraps a VideoDefinition as one playable stream choice. The constructor copies its fields and
 * sets playUrl to the m3u8 address when that is non-empty, otherwise to the plain url. Equality
 * and hash code depend only on playUrl, so two entries for the same stream compare equal even if
 * their other fields differ.
 */
package com.dallevex.hive.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.huyahive.VideoDefinition;
import com.dallevex.mtp.utils.FP;

public class KUrl {
    public String rateName = "";
    public long lineIndex;
    private String sizeText = "";
    private String width = "";
    private String height = "";
    private String definition = "";
    private String url = "";
    private String m3u8 = "";
    private String playUrl = "";
    private String defName = "";
    private String ts1Url = "";
    private String ts1Offset = "";
    public String size;
    private boolean useM3u8;

    /**
     * A null definition leaves every string field at its empty default, size null and lineIndex 0.
     */
    public KUrl(VideoDefinition videoDefinition) {
        if (videoDefinition == null) {
            playUrl = "";
        } else {
            // rateName and defName both take defName, and size and sizeText both take size.
            rateName = videoDefinition.defName;
            size = videoDefinition.size;
            definition = videoDefinition.definition;
            defName = videoDefinition.defName;
            sizeText = videoDefinition.size;
            width = videoDefinition.width;
            height = videoDefinition.height;
            m3u8 = videoDefinition.m3u8;
            url = videoDefinition.url;
            ts1Url = videoDefinition.ts1Url;
            ts1Offset = videoDefinition.ts1Offset;
            lineIndex = videoDefinition.lineIndex;
            // The m3u8 address wins whenever present. For example, m3u8 "a.m3u8" with url "a.flv"
            // gives playUrl "a.m3u8" and useM3u8 true.
            if (!FP.empty(m3u8)) {
                playUrl = m3u8;
                useM3u8 = true;
            } else {
                playUrl = url;
                useM3u8 = false;
            }
        }
    }

    public String getHeight() {
        return height;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getTs1Offset() {
        return ts1Offset;
    }

    public String getTs1Url() {
        return ts1Url;
    }

    public String getWidth() {
        return width;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Matches on playUrl text alone; any other object falls back to identity equality.
        if (obj instanceof KUrl) {
            return TextUtils.equals(((KUrl) obj).playUrl, playUrl);
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal playUrl strings give equal hashes, and null maps to 0.
        return playUrl == null ? 0 : playUrl.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "url : " + playUrl + " size : " + size + " rateName :" + rateName;
    }
}
