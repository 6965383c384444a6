package com.dallevex.mtp.hyns.api;

import java.util.Map;

/**
 * The long link: pushes from the server and the link state.
 */
public interface NSLongLinkApi {

    int LINK_DISCONNECTED = 0;
    int LINK_CONNECTED = 1;

    void addPushListener(PushListener listener);

    void updateExperimentConfig(Map<String, String> config);

    interface PushListener {
        /**
         * @param state {@link #LINK_CONNECTED} or {@link #LINK_DISCONNECTED}
         */
        void onLinkStateChange(int state);

        void onPush(HySignalMessage message);
    }

    /**
     * One push: its uri (what the bytes hold), the group it was sent to ("" for all) and the
     * JCE-encoded body.
     */
    class HySignalMessage {
        private final int iUri;
        private final String sGroupId;
        private final byte[] sMsg;

        public HySignalMessage(int iUri, String sGroupId, byte[] sMsg) {
            this.iUri = iUri;
            this.sGroupId = sGroupId;
            this.sMsg = sMsg;
        }

        public int getIUri() {
            return iUri;
        }

        public String getSGroupId() {
            return sGroupId;
        }

        public byte[] getSMsg() {
            return sMsg;
        }
    }
}
