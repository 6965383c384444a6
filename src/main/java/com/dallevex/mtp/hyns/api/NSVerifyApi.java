package com.dallevex.mtp.hyns.api;

import com.dallevex.mtp.hyns.hysignal.VerifyBizListener;
import com.dallevex.mtp.hyns.hysignal.VerifyBizListenerV2;

/**
 * Tells the server on the long link who is logged in (verify) or that nobody is (unverify).
 */
public interface NSVerifyApi {

    void verifyTokenIfNeed(VerifyBizListener listener);

    void verifyTokenV2(VerifyBizListenerV2 listener);

    void unVerifyTokenIfNeed(VerifyBizListener listener);
}
