package com.dallevex.mtp.hyns.api;

import com.dallevex.mtp.hyns.LinkType;
import com.dallevex.mtp.hyns.hysignal.HySignalIPStack;
import com.dallevex.mtp.hyns.hysignal.PingCallBack;

import java.util.Map;

/**
 * The long link's state and the network's: link listeners, the link's address, a ping through
 * the server and the device's connectivity.
 */
public interface NSNetUtilApi {

    boolean addConnStateChangeListener(LinkType linkType, LinkStatusInfoListener listener);

    boolean removeConnStateChangeListener(LinkType linkType, LinkStatusInfoListener listener);

    boolean addLinkStatusListener(int linkType, LinkStatusListener listener);

    boolean removeLinkStatusListener(int linkType, LinkStatusListener listener);

    boolean isLongLinkConnected(int linkType);

    boolean isLongLinkConnected(LinkType linkType);

    /**
     * @return {@link LinkStatusListener#CONNECTED} or {@link LinkStatusListener#DISCONNECTED}
     */
    int getLinkStatus(int linkType);

    SignalLinkInfo getLinkInfo(LinkType linkType);

    void pingSignal(Map<String, Long> map, PingCallBack callBack);

    void pingSignal(String servant, String funcName, Map<String, Long> map, PingCallBack callBack);

    HySignalIPStack getLocalIPStack();

    Boolean isInterNetConnect();

    Boolean isICMPConnect();

    String getNetStatusDesc();

    interface LinkStatusListener {
        int DISCONNECTED = 0;
        int CONNECTED = 1;

        /**
         * @param networkId the link type id
         */
        void onLinkStateChange(int networkId, boolean isLinkAvailable);
    }

    interface LinkStatusInfoListener {
        void onLinkStateChange(LinkType linkType, boolean isLinkAvailable, SignalLinkInfo info);
    }

    /**
     * The server address a link is connected to; empty while it is down.
     */
    class SignalLinkInfo {
        public String IP = "";
    }
}
