/*
 * Helpers for Ark network calls: one builds the common request fields and one reacts to server
 * status codes. handleServerCode turns codes 401 and 929 into bus events and reports whether it
 * consumed the code.
 */
package com.synolix.ark.util;

import com.duowan.huyahive.BaseReq;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.utils.Kits;
import com.dallevex.EventConstant;

public class ArkUtil {


    /**
     * Each call returns a new BaseReq with only appVersion and deviceType filled in.
     */
    public static BaseReq createBaseReq(){
        BaseReq req = new BaseReq();
        req.appVersion = Kits.Package.getVersionCode();
        req.deviceType = 1;
        return req;
    }

    /**
     * Returns true when an event was posted, so callers can stop processing. Every other code
     * returns false and is left to the caller.
     */
    public static boolean  handleServerCode(int serverCode){
        if (serverCode == 401){
            OXEvent event = OXEvent.create()
                    .setEvent(EventConstant.SERVER_CODE_401, null);
            BusFactory.getBus().post(event);
            return true;
        } else if (serverCode == 929){
            OXEvent event = OXEvent.create()
                    .setEvent(EventConstant.SERVER_CODE_929, null);
            BusFactory.getBus().post(event);
            return true;
        } else {
            return false;
        }
    }

}
