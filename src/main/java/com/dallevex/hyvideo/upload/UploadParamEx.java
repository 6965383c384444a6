/*
 * Adds to the SDK UploadParam the callback that HYUploadManager notifies on each status change of
 * this upload.
 */
package com.dallevex.hyvideo.upload;

import com.dallevex.sdk.uploader.UploadParam;

/**
 * 扩展参数.
 *
 */
public class UploadParamEx extends UploadParam {


    private UploadCallback callback;



    public UploadCallback getCallback() {
        return callback;
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }
}
