package com.dallevex.mtp.dynamicconfig.wup;

import com.dallevex.mtp.dynamicconfig.protocol.GetConfigReq;
import com.dallevex.mtp.dynamicconfig.protocol.GetConfigRsp;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.NSCall;
import com.dallevex.mtp.hyns.wup.WupFunc;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupServant;

/**
 * The dynamic config servant: answers a {@link GetConfigReq} with the app's params and experiments.
 */
@NSApi(WupProtocol.class)
@WupServant("dynamicconfigui")
public interface DynamicConfigWupUi {

    @WupFunc("getConfig")
    NSCall<GetConfigRsp> getConfig(GetConfigReq req);
}
