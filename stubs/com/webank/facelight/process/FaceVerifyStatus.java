/*
 * Stand-in for the WeBank cloud face-verification SDK (com.webank.*), a verification service
 * that can't be had here (vendor AARs, camera, WeBank cloud). See WbCloudFaceVerifySdk.
 */
package com.webank.facelight.process;

/** Steps of the verification flow, and its modes. */
public class FaceVerifyStatus {
    private int step;

    public enum Mode {
        GRADE
    }

    public void goToStep(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }
}
