package com.huawei.hms.push;

/**
 * STAND-IN for HMS push's RemoteMessage: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class RemoteMessage {

    private final String data;
    private final Notification notification;

    public RemoteMessage(String data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    public String getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        public Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
