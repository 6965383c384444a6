/*
 * Declares the remote call that sends a GetSelfDefinedParaReq to function
 * "getSelfDefinedParameter" on servant "wupui" over the WUP protocol and returns an NSCall for the
 * response.
 */
package com.dallevex.mtp.openinstall.wup;

import com.duowan.MTP.GetSelfDefinedParaReq;
import com.duowan.MTP.GetSelfDefinedParaRsp;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.NSCall;
import com.dallevex.mtp.hyns.wup.WupFunc;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupServant;

@NSApi(WupProtocol.class)
@WupServant("wupui")
public interface OpenInstWupUi {

    @WupFunc("getSelfDefinedParameter")
    NSCall<GetSelfDefinedParaRsp> getSelfDefinedParameter(GetSelfDefinedParaReq req);

}
