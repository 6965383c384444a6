package com.dallevex.mtp.hyns.api;

/**
 * The long link's state.
 */
public interface NSNetUtilApi {

    interface LinkStatusListener {
        /**
         * @param networkId the link type id
         */
        void onLinkStateChange(int networkId, boolean isLinkAvailable);
    }
}
