package com.synolix.ox.net;

/**
 * 服务端 JSON 结果: code 为 0 表示成功, message 是说明, data 是内容.
 */
public class OXResult<T> {
    private int code;
    private String message;
    private T data;

    public boolean isOK() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
