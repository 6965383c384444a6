/*
 * Like VerifyBizListener, but the result also carries a code.
 */
package com.dallevex.mtp.hyns.hysignal;

public interface VerifyBizListenerV2 {

    void onResult(boolean success, int code, String message);
}
