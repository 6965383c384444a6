/*
 * Carries the user's uid, guid and UA string into token binding.
 */
package com.dallevex.mtp.push;

public final class UserIdBean {

    public long lUid;

    public String sGuid;

    public String sHuyaUa;

}
