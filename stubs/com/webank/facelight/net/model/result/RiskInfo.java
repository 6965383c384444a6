/*
 * Stand-in for the WeBank cloud face-verification SDK (com.webank.*), a verification service
 * that can't be had here (vendor AARs, camera, WeBank cloud). See WbCloudFaceVerifySdk.
 */
package com.webank.facelight.net.model.result;

import java.io.Serializable;

/** Risk data of a verification; none is produced here. */
public class RiskInfo implements Serializable {
}
