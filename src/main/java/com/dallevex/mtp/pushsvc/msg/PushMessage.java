package com.dallevex.mtp.pushsvc.msg;

/**
 * 服务端下发消息的数据结构定义.<br>
 */
public class PushMessage {
    /**
     * 服务端消息ID
     */
    public long msgID;

    /**
     * 客户端的AppKey
     */
    public int appKey;

    /**
     * 客户端的UID
     */
    public long uid;

    /**
     * 服务端的消息体
     */
    public byte[] msgBody;

    /**
     * Push服务已经收到了该消息
     */
    public static final long MSG_STATE_SERVICE_RECEIVED = 0x01L;

    /**
     * APP已经收到该消息
     */
    public static final long MSG_STATE_APP_RECEIVED = 0x02L;

    /**
     * 用户已经打开了通知栏
     */
    public static final long MSG_STATE_OPENED = 0x04L;
}
