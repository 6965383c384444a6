package com.dallevex.mtp.feedback.api;

/**
 * What the host hands to {@link IFeedbackManager#init}: the values the feedback calls send, read
 * each time a request is built.
 */
public interface FeedbackInitCallback {

    /**
     * Names the manager instance; null or empty is the default one.
     */
    String getInstanceKey();

    FeedbackInitInfo getInitInfo();

    String getDeviceId();

    long getUid();

    /**
     * true sends to the international feedback servers.
     */
    boolean isInter();
}
