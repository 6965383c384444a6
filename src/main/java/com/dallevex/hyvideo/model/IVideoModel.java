package com.dallevex.hyvideo.model;

import com.dallevex.sdk.api.HyVodPlayerTsInfo;

import java.io.Serializable;

/**
 * One video as a video view plays it; passed between screens in intents.
 */
public interface IVideoModel extends Serializable {

    String getUrl();

    long getId();

    long getUid();

    long getDurationInMs();

    String getCover();

    HyVodPlayerTsInfo getTsInfo();
}
