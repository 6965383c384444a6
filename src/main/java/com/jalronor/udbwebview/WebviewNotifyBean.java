package com.jalronor.udbwebview;

/**
 * A result of the account web dialog: the page action (SdkH5Ret type, 0 when the page only
 * answers), its code (0 success) and message, and the data the page returned.
 */
public class WebviewNotifyBean {
    private final int type;
    private final int code;
    private final String msg;
    private final String data;

    public WebviewNotifyBean(int type, int code, String msg) {
        this(type, code, msg, "");
    }

    public WebviewNotifyBean(int type, int code, String msg, String data) {
        this.type = type;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
