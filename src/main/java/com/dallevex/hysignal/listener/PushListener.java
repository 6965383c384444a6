package com.dallevex.hysignal.listener;

import com.dallevex.hysignal.core.HySignalMessage;

/**
 * Callback for link state and downstream messages. Deprecated along with HySignalMessage.
 */
@Deprecated
public interface PushListener {

    /**
     * 状态通知
     *
     * @param state 链路状态
     */
    void onLinkStateChange(int state);

    /**
     * 消息下行
     *
     * @param message {@see com.dallevex.hysignal.core.HySignalMessage}
     */
    void onMessage(HySignalMessage message);
}
