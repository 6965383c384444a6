package com.dallevex.mtp.hyns.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins and leaves push groups (such as "chat:&lt;uid&gt;" or "live:&lt;uid&gt;") on the long link; a
 * client gets the pushes sent to the groups it joined. Groups stay joined across reconnects.
 */
public interface NSRegisterApi {

    void registerGroup(List<String> groups, RegisterPushMsgListener listener);

    void unRegisterGroup(List<String> groups, UnRegisterPushMsgListener listener);

    interface RegisterPushMsgListener {
        void onRegisterSucceed(RegistResultInfo msg);

        void onRegisterFailed(RegistResultInfo msg);
    }

    interface UnRegisterPushMsgListener {
        void onUnRegisterSucceed(RegistResultInfo msg);

        void onUnRegisterFailed(RegistResultInfo msg);
    }

    class RegistResultInfo {
        private final int iResCode;
        private final List<String> vGroupId;

        public RegistResultInfo(int iResCode, List<String> vGroupId) {
            this.iResCode = iResCode;
            this.vGroupId = new ArrayList<>(vGroupId);
        }

        public int getIResCode() {
            return iResCode;
        }

        public List<String> getVGroupId() {
            return vGroupId;
        }

        @Override
        public String toString() {
            return "RegistResultInfo{iResCode=" + iResCode + ", vGroupId=" + vGroupId + "}";
        }
    }
}
