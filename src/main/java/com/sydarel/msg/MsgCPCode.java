/*
 * Describes the SMS password-change request: its message id, a CGI path rebuilt from the current
 * servant name on every call, and a full URL that picks the developer or normal domain on each
 * call.
 */
package com.sydarel.msg;

import com.sydarel.HuyaAuth;
import com.sydarel.bean.ReqCPCode;
import com.sydarel.util.HuyaAccountSaveUtils;
import com.sydarel.util.HuyaUrlUtil;

/**
 * Description:更改密码
 */
public class MsgCPCode extends MsgBase<ReqCPCode> {
    public static long mMsgId = 0x101AL;
    public static String getCgi(){
        return "/"+ HuyaAccountSaveUtils.getInstance().getServantName()+"/hysmsChangePsw";
    }
    public MsgCPCode(){
        mMsgData = new ReqCPCode();
    }
    public static String mDomain = HuyaUrlUtil.constUrlReg;
    public static String mDevDomain = HuyaUrlUtil.constUrlRegDev;
    /**
     * Chosen once during class initialization, so a later change to the domestic setting does not
     * alter this path.
     */
    public static String mUrl = HuyaAccountSaveUtils.getInstance().isDomestic() ? "/open/hy/smsChangePsw" : "/open/smsChangePsw" ;
    public static String getUrl(){
        return (HuyaAuth.getInstance().isDeveloper() ? mDevDomain : mDomain) + mUrl;
    }
}
