/*
 * Keeps one feedback manager per instance key, plus a default one for an empty key, and drives two
 * server flows through the FeedbackTransfer looked up by the key set in init. In the client flow,
 * sendFeedback fills default fields, merges in experiment data and sends AddFeedBack. When the
 * response reports success and asks for logs, it starts an UploadLogTask whose time window and
 * rate come from the response or from local settings. In the push flow, init registers a long-link
 * push listener that decodes matching pushes and handles them off the push thread; if the appId
 * matches and a log is wanted, it sends AddDeviceDetails and then an UploadLogTask. init must run
 * before sendFeedback or queryIsNeedUploadLog, which otherwise log an error and return.
 */
package com.dallevex.mtp.feedback;

import android.text.TextUtils;

import com.duowan.taf.jce.JceInputStream;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.Transporter;
import com.dallevex.mtp.feedback.api.FeedbackInitCallback;
import com.dallevex.mtp.feedback.api.FeedbackInitInfo;
import com.dallevex.mtp.feedback.api.IFeedbackFileListCallback;
import com.dallevex.mtp.feedback.api.IFeedbackManager;
import com.dallevex.mtp.feedback.api.IGetLog;
import com.dallevex.mtp.feedback.api.IProgressListener;
import com.dallevex.mtp.feedback.protocol.func.AddDeviceDetails;
import com.dallevex.mtp.feedback.protocol.func.AddFeedBack;
import com.dallevex.mtp.feedback.protocol.func.QueryIsNeedUploadLog;
import com.dallevex.mtp.feedback.protocol.func.UploadLogTask;
import com.dallevex.mtp.feedback.protocol.rsp.AddDeviceDetailsRsp;
import com.dallevex.mtp.feedback.protocol.rsp.AddFeedBackRsp;
import com.dallevex.mtp.feedback.protocol.rsp.CollectLogPushMsg;
import com.dallevex.mtp.feedback.protocol.rsp.JalroNorNotify;
import com.dallevex.mtp.feedback.utils.FeedbackStatusPoster;
import com.dallevex.mtp.feedback.utils.FeedbackTransfer;
import com.dallevex.mtp.feedback.utils.FeedbackUtils;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 反馈管理
 */
public class FeedbackManager implements IFeedbackManager {

    private static final String TAG = "FeedbackManager";
    private static FeedbackManager sInstanceDefault;
    private static Map<String, FeedbackManager> sInstanceMap;
    /**
     * Filled by addExperimentData and copied into every feedback map just before AddFeedBack, so
     * on a shared key these values replace the caller's.
     */
    private HashMap<String,String> mAddFeedbackMap = new HashMap<>();
    /**
     * Push URI that marks a long-link message as a JalroNorNotify for the listener registered in
     * init.
     */
    private static final int _kSecPackTypeHYUDBNotify = 10220051;
    private IFeedbackFileListCallback mFileListCallback;
    /**
     * Zero or less keeps the server's log window; a positive value replaces it in sendFeedback.
     */
    private long mLogTimeLength; // 选取日志文件的时间长度
    /**
     * Assigned only by init from the callback's instance key, and used to find the
     * FeedbackTransfer and to build every request; null until init runs.
     */
    private String mKey;//实例唯一标志
    /**
     * volatile so that the flag written by init is seen by threads that later call sendFeedback or
     * queryIsNeedUploadLog.
     */
    private volatile boolean mHasInit = false;
    /**
     * Stays 0 until setSpeedRate gets a value of 16 or more; used only when sendFeedback is given
     * a rate of zero or less.
     */
    private int mSpeedRate;//上传日志限速值


    /**
     * Instances come only from getInstance, which caches them.
     */
    private FeedbackManager() {
    }

    public static IFeedbackManager getInstance() {
        return getInstance(null);
    }


    /**
     * A null map is ignored; otherwise entries are added, and a repeated key overwrites its
     * earlier value.
     */
    @Override
    public void addExperimentData(Map<String, String> experimentAddMap) {
        if(experimentAddMap != null){
            mAddFeedbackMap.putAll(experimentAddMap);
        }
    }


    /**
     * Runs once per instance; later calls return at once, even with a different callback, so the
     * first callback's key and init info stay in force.
     */
    @Override
    public void init(FeedbackInitCallback initCallback) {
        if (mHasInit){
            return;
        }
        if(initCallback == null){
            throw new RuntimeException("params FeedbackInitCallback cannot be null");
        }
        mKey = initCallback.getInstanceKey();
        FeedbackTransfer instance = FeedbackTransfer.getInstance(mKey);
        instance.setInitCallback(initCallback);
        NS.get(NSLongLinkApi.class).addPushListener(new NSLongLinkApi.PushListener() {
            @Override
            public void onLinkStateChange(int nLongLinkState) {
                MTPApi.LOGGER.info(TAG, "onLinkStateChange status=" + nLongLinkState);
            }

            @Override
            public void onPush(NSLongLinkApi.HySignalMessage hySignalMessage) {
                // Only pushes with this URI are decoded as JalroNorNotify; every other long-link
                // push is ignored here.
                if (hySignalMessage.getIUri() == _kSecPackTypeHYUDBNotify) {
                    JalroNorNotify notify = new JalroNorNotify();
                    JceInputStream inputStream = new JceInputStream(
                            hySignalMessage.getSMsg());
                    notify.readFrom(inputStream);
                    onReceiveUploadUdbNotify(notify);
                }
            }

        });
        // Set only after the listener is registered, so an exception from the callback or the
        // registration leaves the manager uninitialized and init can be retried.
        mHasInit = true;
    }


    public void onReceiveUploadUdbNotify(final JalroNorNotify jalroNorNotify) {
        MTPApi.LOGGER.info(TAG, "onReceiveUploadUdbNotify = " + jalroNorNotify.toString());
        FeedbackTransfer instance = FeedbackTransfer.getInstance(mKey);
        // Parsing and the request chain run through FeedbackTransfer's runAsync rather than on the
        // push thread.
        instance.runAsync(new Runnable() {
            @Override
            public void run() {
                // The notify body is parsed as JSON; a null result ends handling without any log
                // entry.
                final CollectLogPushMsg collectLogPushMsg = (CollectLogPushMsg) FeedbackUtils.fromJson(jalroNorNotify.getSMsg(), CollectLogPushMsg.class);
                if (collectLogPushMsg != null) {
                    final CollectLogPushMsg.Detail details = collectLogPushMsg.getDetails();
                    FeedbackInitInfo initInfo = FeedbackTransfer.getInstance(FeedbackManager.this.mKey).getInitCallback().getInitInfo();
                    MTPApi.LOGGER.info(TAG, "init appId = " + initInfo.appId + " server appId = " + details.getAppId());
                    // Pushes for another appId are dropped, and only the log line above records
                    // both ids.
                    if (initInfo.appId.equals(details.getAppId())) {
                        if (FeedbackUtils.isNeedUploadLog(details)) {
                            // Device details are registered first; the log upload for the pushed
                            // time window, capped by the message's maximum file size, starts only
                            // if the server reports the add succeeded.
                            new AddDeviceDetails(FeedbackManager.this.mKey, details.getFbId()){
                                @Override
                                public void onResponse(AddDeviceDetailsRsp addDeviceDetailsRsp, boolean isRecovery) {
                                    MTPApi.LOGGER.info(TAG, "addDeviceDetailsRsp = " + addDeviceDetailsRsp.toString());
                                    if (addDeviceDetailsRsp.isAddSucceed()){
                                        UploadLogTask uploadLogTask = new UploadLogTask(FeedbackManager.this.mKey,
                                                details.getFbId(),
                                                details.getLogBeginTime(),
                                                details.getLogEndTime(),
                                                collectLogPushMsg.getMaxFileSize()
                                        );
                                        uploadLogTask.execute();
                                    }else {
                                        MTPApi.LOGGER.info(TAG, addDeviceDetailsRsp.getDescription());
                                    }
                                }
                            }.execute();
                        }else {
                            MTPApi.LOGGER.info(TAG, "isNeedUploadLog " + " false");
                        }
                    }
                }
            }
        });
    }


    @Override
    public void queryIsNeedUploadLog() {
        if (!mHasInit){
            MTPApi.LOGGER.error(TAG,"FeedbackManager no init,cannot call queryIsNeedUploadLog method");
            MTPApi.DEBUGGER.crashIfDebug("FeedbackManager no init,cannot call sendFeedback method");
            return;
        }
        // No callback is attached here; this method only builds and executes the request for this
        // instance's key.
        QueryIsNeedUploadLog queryIsNeedUploadLog = new QueryIsNeedUploadLog(mKey);
        queryIsNeedUploadLog.execute();
    }


    @Override
    public void sendFeedback(String fbType, String fbDetails, String fileType, String filePath,
                             IProgressListener progressListener) {
        // Passes an interval of 0, which later makes the upload fall back to the rate stored by
        // setSpeedRate.
        sendFeedback(fbType, fbDetails, fileType, 0, filePath, progressListener);
    }


    @Override
    public void setCustomLogs(IGetLog customLogs) {
        // Stored on the FeedbackTransfer found by mKey, so it is shared by every request this
        // instance sends.
        FeedbackTransfer instance = FeedbackTransfer.getInstance(mKey);
        instance.setCustomLogs(customLogs);
    }


    @Override
    public void setExecutor(Executor executor) {
        // A null executor is ignored and the current one stays.
        if(executor != null) {
            FeedbackTransfer instance = FeedbackTransfer.getInstance(mKey);
            instance.setExecutor(executor);
        }
    }


    @Override
    public void setFileListCallback(IFeedbackFileListCallback callback) {
        FeedbackTransfer instance = FeedbackTransfer.getInstance(mKey);
        instance.setFeedbackFileListCallback(callback);
    }


    /**
     * A null or empty key returns one shared default instance; any other key gets its own
     * instance, created on first use and returned on every later call. The key only selects the
     * cached object, while mKey is taken from the init callback. The whole method is synchronized
     * on the class, so the inner lock on the map adds no further exclusion for callers of this
     * method.
     */
    public static synchronized IFeedbackManager getInstance(String feedbackKey) {
        if (TextUtils.isEmpty(feedbackKey)) {
            if (sInstanceDefault == null)
                sInstanceDefault = new FeedbackManager();
            return sInstanceDefault;
        }

        if (sInstanceMap == null) {
            sInstanceMap = new HashMap<>();
        }
        synchronized (sInstanceMap) {
            if (sInstanceMap.containsKey(feedbackKey)) {
                return sInstanceMap.get(feedbackKey);
            } else {
                FeedbackManager feedbackManager = new FeedbackManager();
                sInstanceMap.put(feedbackKey, feedbackManager);
                return feedbackManager;
            }
        }


    }


    @Override
    public void setLogFileTimeLength(long time) {
        // Example: 3600000 ms gives a window from one hour before the AddFeedBack response to five
        // minutes after it.
        mLogTimeLength = time;
    }


    @Override
    public void setSpeedRate(int rate) {
        // Rates below 16 are ignored and the previous value is kept.
        if (rate < 16){
            return;
        }
        mSpeedRate = rate;
    }


    @Override
    public void sendFeedback(String type, String details, String requestedFileType, int interval, String filePath, IProgressListener progressListener) {
        // An empty or null requested type becomes "log"; this form always asks for the log file to
        // be uploaded.
        String fileType = "log";
        if (!TextUtils.isEmpty(requestedFileType)) {
            fileType = requestedFileType;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("fbType", type);
        map.put("fbDetails", details);
        map.put("fileType", fileType);
        sendFeedback(map, true,interval, filePath,progressListener);
    }


    @Override
    public void sendFeedback(Map<String, String> extraMap, final boolean isNeedUploadLogFile, final int rate, final String syslogFile, final IProgressListener progressListener) {
        if (!mHasInit){
            MTPApi.LOGGER.error(TAG,"FeedbackManager no init,cannot call sendFeedback method");
            MTPApi.DEBUGGER.crashIfDebug("FeedbackManager no init,cannot call sendFeedback method");
            return;
        }
        // A null or empty map is rejected with only a log line, and the progress listener is not
        // notified.
        if(extraMap == null || extraMap.size() == 0){
            MTPApi.LOGGER.error(TAG,"params map cannot be null");
            return;
        }
        // These defaults and the merge below are written into the caller's own map.
        if (TextUtils.isEmpty(extraMap.get("fileType"))){
            extraMap.put("fileType", "log");
        }
        if (TextUtils.isEmpty(extraMap.get("fbType"))){
            extraMap.put("fbType", "other");
        }

        // Merged last, so experiment values win over fields the caller passed under the same key.
        extraMap.putAll(mAddFeedbackMap);
        AddFeedBack addFeedBack = new AddFeedBack(mKey, extraMap) {
            @Override
            public void onResponse(AddFeedBackRsp addFeedBackRsp, boolean isRecovery) {
                if (addFeedBackRsp != null) {
                    // Both the result and isRequireLog must be the string "1"; any other value
                    // falls to the failure branch.
                    if (addFeedBackRsp.getResult().equals("1") && addFeedBackRsp.getIsRequireLog().equals("1")) {
                        MTPApi.LOGGER.info(TAG, "AddFeedBack onResponse fbId:" + addFeedBackRsp.getFbId());
                        final String fbId = addFeedBackRsp.getFbId();
                        long logBeginTime = addFeedBackRsp.getLogBeginTime();
                        long logEndTime = addFeedBackRsp.getLogEndTime();
                        long maxFileSize = addFeedBackRsp.getMaxFileSize();
                        // 传入了自定义时间长度
                        if (mLogTimeLength > 0){
                            // Both ends are measured from the moment the response arrives, not
                            // from when sendFeedback was called.
                            logBeginTime = System.currentTimeMillis() - mLogTimeLength;
                            logEndTime = System.currentTimeMillis() + 1000 * 60 * 5;
                        }
                        int findRate = rate ;
                        // An explicit rate above zero wins; otherwise mSpeedRate is used, which
                        // may still be 0 if it was never set.
                        if (rate <= 0){
                            findRate = mSpeedRate;
                        }
                        UploadLogTask uploadLogTask = new UploadLogTask(FeedbackManager.this.mKey, fbId, logBeginTime, logEndTime, maxFileSize, isNeedUploadLogFile, findRate, syslogFile);
                        if (progressListener != null){
                            uploadLogTask.regProgressListener(progressListener);
                        }
                        uploadLogTask.execute();
                    } else {
                        String msg = "AddFeedBack onResponse， result is 0, onFail;description:" + addFeedBackRsp.getDescription();
                        // Each failure is posted twice, once as a message and once with a code:
                        // 10001 for a refused or log-free response, 10002 for a null response and
                        // 20001 for a transport error.
                        FeedbackStatusPoster.postOnFail(progressListener, msg);
                        FeedbackStatusPoster.postOnFail(progressListener, 10001, msg);
                        MTPApi.LOGGER.error(TAG, msg);
                    }
                } else {
                    String msg = "AddFeedBack onResponse，addFeedBackRsp is null";
                    FeedbackStatusPoster.postOnFail(progressListener, msg);
                    FeedbackStatusPoster.postOnFail(progressListener, 10002, msg);
                    MTPApi.LOGGER.error(msg);
                }
            }


            @Override
            public void onError(DataException e, Transporter<?, ?> transporter) {
                String msg = "AddFeedBack onFail msg=" + e.toString();
                FeedbackStatusPoster.postOnFail(progressListener, msg);
                FeedbackStatusPoster.postOnFail(progressListener, 20001, msg);
                MTPApi.LOGGER.error(TAG, "AddFeedBack onFail msg=" + e.toString());
                // The base class error handling still runs after the listener has been told.
                super.onError(e, transporter);
            }
        };
        addFeedBack.execute();
    }

}
