/*
 * Holds the result of one feedback zip and upload and reports it as a monitor metric. The zip,
 * sub-zip and upload codes and the cost are static, so every instance shares them. A value set
 * through one instance is seen by all the others and stays until it is set again; only reason
 * belongs to a single instance. reportFeedkbackMetric sends reason, report time and cost as
 * dimensions. It sends the three codes, desId parsed as a number and a debug flag as fields.
 */
package com.dallevex.mtp.feedback.utils;

import com.dallevex.data.MonitorReqData;
import com.dallevex.mtp.api.MTPApi;

public class ZipFileState {
    /**
     * Each group of codes starts again at 1, so a code has meaning only together with the getter
     * or setter it goes through.
     */
    public class FileState{
        public static final int ZIP_FILE_SUCCESS = 1;
        public static final int ZIP_FILE_FAILED = 2;
        public static final int ZIP_FILE_NON_EXIST = 3;
        public static final int ZIP_OVER_MAX_SIZE = 4;
        
        public static final int SUB_ZIP_FILE_SUCCESS = 1;
        public static final int SUB_ZIP_FILE_FAILED = 2;
        public static final int SUB_ZIP_FILE_NON_EXIST = 3;
        
        public static final int UPLOAD_FILE_SUCCESS = 1;
        public static final int UPLOAD_FILE_FAILED = 2;
        public static final int UPLOAD_FILE_UNKNOWN = 3;
    }
    /**
     * The defaults are success, so a run that never sets a state reports success.
     */
    private static int mZipFileState = FileState.ZIP_FILE_SUCCESS;
    private static int mSubZipFileState = FileState.SUB_ZIP_FILE_SUCCESS;
    private static int mUploadResult = FileState.UPLOAD_FILE_SUCCESS;
    private String reason;
    private static long mCost;
    
    public String getReason() {
        return reason;
    }
    public int getSubZipState(){
        return mSubZipFileState;
    }
    public int getUploadResult(){
        return mUploadResult;
    }
    public long getUploadTime() {
        return mCost;
    }
    public int getZipState(){
        return mZipFileState;
    }
    public void reportFeedkbackMetric(String desId){
        MTPApi.LOGGER.info("reportFeedkbackMetric", "fbId = " + desId);
        MonitorReqData reqData = new MonitorReqData();
        reqData.name = "mtp.feedback.upload.metric";
        // reason is null unless setReason was called on this instance.
        reqData.dimensions.add(new MonitorReqData.DimensionWrapper("reason", reason));
        reqData.dimensions.add(new MonitorReqData.DimensionWrapper("report_time", String.valueOf(System.currentTimeMillis())));
        reqData.dimensions.add(new MonitorReqData.DimensionWrapper("cost", String.valueOf(mCost)));
        reqData.fields.add(new MonitorReqData.FieldWrapper("zip_file_state", mZipFileState));
        reqData.fields.add(new MonitorReqData.FieldWrapper("sub_zip_file_state", mSubZipFileState));
        reqData.fields.add(new MonitorReqData.FieldWrapper("upload_result", mUploadResult));
        // desId is parsed as a long, with 0 given as the fallback.
        reqData.fields.add(new MonitorReqData.FieldWrapper("_bid", FeedbackUtils.safelyParseLong(desId, 0)));
        // is_debug is sent as 1.0 in debug builds and 2.0 otherwise.
        if(FeedbackUtils.isDebug(null)){
            reqData.fields.add(new MonitorReqData.FieldWrapper("is_debug", 1.0));
        }else{
            reqData.fields.add(new MonitorReqData.FieldWrapper("is_debug", 2.0));
        }
        MTPApi.MONITOR.request(reqData);
    }
    public void setCostTime(long time) {
        mCost = time;
    }
    public void setReason(String reason) {
        this.reason = reason;
    }
    public void setSubZipState(int state){
        mSubZipFileState = state;
    }
    public void setUploadResult(int result){
        mUploadResult = result;
    }
    public void setZipState(int state){
        mZipFileState = state;
    }
}
