package com.dallevex.hyvideo.upload;

/**
 * 上传回调
 *
 */
@FunctionalInterface
public interface UploadCallback {

    /**
     * 状态变动
     */
    void onStatusChanged(HYUploadManager.UploadStatus status, String vid, int progress);
}
