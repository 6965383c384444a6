package com.dallevex.mtp.crashreport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One stored report (crash, ANR or custom error): its id, the JSON sent as nyyData and the files
 * still to upload.
 */
public class ReportInfo implements Serializable {
    public String crashId;
    public String crashType;
    public String nyyData;
    public long dumpTime;
    public int nativeDumpStatus;
    public String history;
    public boolean needRetryStage1Upload;
    public List<String> fileList = new ArrayList<>();

    /** Drops the files that were uploaded; a report without files is done. */
    public void clearFiles(List<String> files) {
        if (files != null) {
            fileList.removeAll(files);
        }
    }
}
