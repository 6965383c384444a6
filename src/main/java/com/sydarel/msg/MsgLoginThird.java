/*
 * Describes the third-party login request: its message id, a CGI path built from the current
 * servant name on each call, and a URL joining the developer or normal login domain to a path.
 */
package com.sydarel.msg;

import com.sydarel.HuyaAuth;
import com.sydarel.bean.ReqLoginThird;
import com.sydarel.util.HuyaAccountSaveUtils;
import com.sydarel.util.HuyaUrlUtil;

public class MsgLoginThird extends MsgBase<ReqLoginThird> {
    public static long mMsgId = 0x100AL;
    public static String getCgi(){
        return "/"+ HuyaAccountSaveUtils.getInstance().getServantName()+"/hythirdLogin";
    }
    public MsgLoginThird(){
        mMsgData = new ReqLoginThird();
    }
    public static String mDomain = HuyaUrlUtil.constUrlLgnThird;
    public static String mDevDomain = HuyaUrlUtil.constUrlLgnThirdDev;
    /**
     * Fixed when the class initializes; getUrl reads isDeveloper anew each time but never
     * re-checks isDomestic.
     */
    public static String mUrl = HuyaAccountSaveUtils.getInstance().isDomestic() ? "/open/hy/appThirdLogin" : "/open/in/appThirdLoginV2" ;
    public static String getUrl(){
        return (HuyaAuth.getInstance().isDeveloper() ? mDevDomain : mDomain) + mUrl;
    }
}
