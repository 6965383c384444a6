/*
 * Callback for the result of a token verify or unverify.
 */
package com.dallevex.mtp.hyns.hysignal;

public interface VerifyBizListener {

    void onResult(boolean success, String message);
}
