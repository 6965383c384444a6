package com.duowan.jce.wup;

/**
 * A UniPacket as the TAF server answers it: the server's result code and its description travel
 * in the packet's status map.
 */
public class TafUniPacket extends UniPacket {

    static final String STATUS_RESULT_CODE = "STATUS_RESULT_CODE";
    static final String STATUS_RESULT_DESC = "STATUS_RESULT_DESC";

    /** 0 is success, and also the value when the server sent none. */
    public int getTafResultCode() {
        String code = status.get(STATUS_RESULT_CODE);
        return code == null ? 0 : Integer.parseInt(code);
    }

    public String getTafResultDesc() {
        String desc = status.get(STATUS_RESULT_DESC);
        return desc == null ? "" : desc;
    }
}
