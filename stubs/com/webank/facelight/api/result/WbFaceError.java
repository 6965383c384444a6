/*
 * Stand-in for the WeBank cloud face-verification SDK (com.webank.*), a verification service
 * that can't be had here (vendor AARs, camera, WeBank cloud). See WbCloudFaceVerifySdk.
 */
package com.webank.facelight.api.result;

/** a: code, b: description, c: domain, d: reason. */
public class WbFaceError {
    private String domain;
    private String code;
    private String desc;
    private String reason;

    public String a() {
        return code;
    }

    public String b() {
        return desc;
    }

    public String c() {
        return domain;
    }

    public String d() {
        return reason;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
