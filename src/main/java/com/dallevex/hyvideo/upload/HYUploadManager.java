/*
 * Bridges the SDK UploadManager to per-upload UploadCallback listeners. The anonymous
 * UploadResponse built in the constructor receives each SDK event keyed by fid, finds the matching
 * UploadParamEx in paramMap, and forwards the event as an UploadStatus with a vid and a progress
 * value. paramMap is the state every handler shares. onUploadInit stores the vid there, while
 * cancel, error, finish and stop remove the entry before notifying, so later events for that fid
 * find nothing and are dropped.
 */
package com.dallevex.hyvideo.upload;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.utils.Kits;
import com.dallevex.sdk.uploader.UploadConfig;
import com.dallevex.sdk.uploader.UploadManager;
import com.dallevex.sdk.uploader.UploadResponse;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * 视频上传代理.
 *
 */
public class HYUploadManager {

    private static String sliceSize = "1048576";

    String tag = "HYUploadManager";
    private UploadManager uploadManager;
    /**
     * Active uploads keyed by their param; the value is the vid once onUploadInit has reported it.
     */
    private Map<UploadParamEx, String> paramMap;

    private HYUploadManager() {
        sliceSize = OXBaseApplication.getInstance().isDebugMode() ? "1048576" : "1048577";
        paramMap = new HashMap<>();
        uploadManager = new UploadManager(OXBaseApplication.getApplication(), new UploadResponse() {

            // Cancel is terminal: the entry is removed first, then the callback gets CANCEL with
            // progress -1.
            @Override
            public void onCancel(String fid) {
                UploadParamEx param = findByFid(fid);
                if (param != null) {
                    paramMap.remove(param);
                    param.getCallback().onStatusChanged(UploadStatus.CANCEL, param.getVid(), -1);
                }
            }

            // Error details are only logged; after the entry is removed the callback just gets
            // ERROR and -1.
            @Override
            public void onError(String fid, String vid, int code, int retCode, String msg) {
                Timber.tag(tag).d("onError, fid=" + fid + ", code=" + code + ", retCode=" + retCode + ", msg=" + msg);
                UploadParamEx param = findByFid(fid);
                if (param != null) {
                    paramMap.remove(param);
                    param.getCallback().onStatusChanged(UploadStatus.ERROR, param.getVid(), -1);
                }
            }

            // Reports FINISH with progress fixed at 100; the SDK code is only logged.
            @Override
            public void onFinish(String fid, int code, String vid) {
                Timber.tag(tag).d("onFinish, fid=" + fid + ", value=" + code);
                UploadParamEx param = findByFid(fid);
                if (param != null) {
                    paramMap.remove(param);
                    param.getCallback().onStatusChanged(UploadStatus.FINISH, param.getVid(), 100);
                }
            }

            // Non-terminal, so the entry stays in paramMap; the SDK value is passed through
            // unchanged as progress.
            @Override
            public void onProgress(String fid, int code) {
                Timber.tag(tag).d("onProgress, fid=" + fid + ", progress=" + code);
                UploadParamEx param = findByFid(fid);
                if (param != null) {
                    param.getCallback().onStatusChanged(UploadStatus.PROGRESS, param.getVid(), code);
                }
            }

            // Forwards the value as QUERY progress; unlike the other handlers it searches through
            // findByVid.
            @Override
            public void onQueryProgress(String fid, int code) {
                UploadParamEx param = findByVid(fid);
                if (param != null) {
                    param.getCallback().onStatusChanged(UploadStatus.QUERY, param.getVid(), code);
                }
            }

            // Handled like cancel: remove the entry, then report STOP with -1.
            @Override
            public void onStop(String fid) {
                Timber.tag(tag).d("onStop, fid=" + fid);
                UploadParamEx param = findByFid(fid);
                if (param != null) {
                    paramMap.remove(param);
                    param.getCallback().onStatusChanged(UploadStatus.STOP, param.getVid(), -1);
                }
            }

            // Stores the SDK-assigned vid both on the param and as its map value, then reports
            // INIT with progress 0.
            @Override
            public void onUploadInit(String fid, String vid) {
                Timber.tag(tag).d("onUploadInit, fid=" + fid + ", vid=" + vid);
                UploadParamEx param = findByFid(fid);
                if (param != null) {
                    param.setVid(vid);
                    paramMap.put(param, vid);
                    param.getCallback().onStatusChanged(UploadStatus.INIT, vid, 0);
                }
            }
        }, new UploadConfig.Builder().multitread(2).logPath(Kits.Path.getLogPath()).build(), OXBaseApplication.getInstance().isDebugMode(), false);
    }

    /**
     * 按fid找上传参数
     */
    UploadParamEx findByFid(String fid) {
        // Linear scan comparing fids without regard to case; null means no active upload matched,
        // and every handler then notifies nobody.
        for (Map.Entry<UploadParamEx, String> entry : paramMap.entrySet()) {
            if (entry.getKey().getFid().equalsIgnoreCase(fid)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * 按vid找上传参数
     */
    UploadParamEx findByVid(String vid) {
        // Same scan on the vid, which onUploadInit fills in.
        for (Map.Entry<UploadParamEx, String> entry : paramMap.entrySet()) {
            if (entry.getKey().getVid().equalsIgnoreCase(vid)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * 上传状态标记.
     */
    public enum UploadStatus {
        /**
         * Progress sent with each status: INIT 0, FINISH 100, PROGRESS and QUERY the SDK value,
         * and ERROR, STOP and CANCEL -1.
         */
        INIT,
        PROGRESS,
        ERROR,
        FINISH,
        STOP,
        CANCEL,
        QUERY,;
    }

}
