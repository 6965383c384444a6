package com.dallevex.mtp.feedback.protocol.rsp;

/**
 * Answer of addDeviceDetails (JSON): result "1" when the device details were added to the
 * feedback.
 */
public class AddDeviceDetailsRsp {
    private String result;
    private String description;

    public boolean isAddSucceed() {
        return "1".equals(result);
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "AddDeviceDetailsRsp{result=" + result + ", description=" + description + "}";
    }
}
