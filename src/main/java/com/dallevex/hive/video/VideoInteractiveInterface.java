/*
 * Callbacks for resetting a video view or updating it with new live or feed data.
 */
package com.dallevex.hive.video;

import com.duowan.huyahive.FeedInfo;
import com.duowan.huyahive.LivingInfo;

public interface VideoInteractiveInterface {

    void onReset();
    void onLivingInfoChanged(LivingInfo livingInfo);
    void onFeedChanged(FeedInfo feedInfo);
}
