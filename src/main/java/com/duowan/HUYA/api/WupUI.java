/*
 * Declares a single WUP call on the "wupui" servant that sends a GetExpressionEmoticonPackageReq
 * under "tReq" and decodes the "tRsp" reply as GetExpressionEmoticonPackageRsp, returned through
 * an NSCall.
 */
package com.duowan.HUYA.api;

import com.duowan.HUYA.GetExpressionEmoticonPackageReq;
import com.duowan.HUYA.GetExpressionEmoticonPackageRsp;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.NSCall;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupReq;
import com.dallevex.mtp.hyns.wup.WupRsp;
import com.dallevex.mtp.hyns.wup.WupServant;

@NSApi(WupProtocol.class)
@WupServant("wupui")
public interface WupUI {

    /**
     * 获取表情信息
     */
    @WupRsp(keys = "tRsp", classes = GetExpressionEmoticonPackageRsp.class)
    NSCall<GetExpressionEmoticonPackageRsp> getExpressionEmoticonPackage(@WupReq("tReq") GetExpressionEmoticonPackageReq req);

}
