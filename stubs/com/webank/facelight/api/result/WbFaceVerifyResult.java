/*
 * Stand-in for the WeBank cloud face-verification SDK (com.webank.*), a verification service
 * that can't be had here (vendor AARs, camera, WeBank cloud). See WbCloudFaceVerifySdk.
 */
package com.webank.facelight.api.result;

import com.webank.facelight.net.model.result.RiskInfo;

/** a: error, b: live rate, d: similarity, f: success. */
public class WbFaceVerifyResult {
    private boolean success;
    private String orderNo;
    private String sign;
    private String liveRate;
    private String similarity;
    private String userImage;
    private RiskInfo riskInfo;
    private WbFaceError error;

    public WbFaceError a() {
        return error;
    }

    public String b() {
        return liveRate;
    }

    public String d() {
        return similarity;
    }

    public boolean f() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setLiveRate(String liveRate) {
        this.liveRate = liveRate;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setRiskInfo(RiskInfo riskInfo) {
        this.riskInfo = riskInfo;
    }

    public void setError(WbFaceError error) {
        this.error = error;
    }
}
