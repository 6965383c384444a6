/*
 * Declares the single callback for removing one feed entry from a list.
 */
package com.dallevex.hive.video;

import com.duowan.huyahive.FeedInfo;

public interface FeedsVideoRemoveInterface {
    void removeFeed(FeedInfo feedInfo);
}
