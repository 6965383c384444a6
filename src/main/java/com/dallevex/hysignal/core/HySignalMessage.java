/*
 * Holds one pushed message: an int type, a byte payload, a topic, a timestamp and an ack flag. The
 * constructor assigns each value through its setter. The fields are package-private, so code in
 * this package reads them directly.
 */
package com.dallevex.hysignal.core;

@Deprecated
public final class HySignalMessage {

    int type = 0;

    long timestamp = 0;

    byte[] data = null;

    String topic = "";

    boolean ack = false;
    boolean closed = false;

    public HySignalMessage(int type, byte[] data, String topic, long timestamp, boolean ack) {
        setType(type);
        setData(data);
        setTopic(topic);
        setTimestamp(timestamp);
        setAck(ack);
    }

    public void setAck(boolean ack) {
        this.ack = ack;
    }

    void setType(int type) {
        this.type = type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    void setTopic(String topic) {
        this.topic = topic;
    }

    void setData(byte[] data) {
        this.data = data;
    }

}
