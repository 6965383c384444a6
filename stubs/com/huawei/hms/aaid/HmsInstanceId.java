package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

/**
 * STAND-IN for HMS's instance id (push token): a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** There are no Huawei Mobile Services to ask for a token. */
    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(HuaweiServices.SERVICE_MISSING, "HMS not available");
    }

    private static final class HuaweiServices {
        static final int SERVICE_MISSING = 1;
    }
}
