/*
 * Sets up a feedback channel under the key MobileDetection and uses it to upload a binary file as
 * if it were a log. Static initialization fixes the log directory, the file name prefix and
 * suffix, and creates the directory. Constructing the instance registers a callback that supplies
 * the device id and uid from CommonUtil. uploadBinByFeedback copies the file into the log
 * directory and sends it with text built from ScriptRunner and CommonUtil fields.
 */
package com.dallevex.mobile.security.script.utils;

import com.dallevex.mobile.security.script.ScriptRunner;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.feedback.FeedbackManager;
import com.dallevex.mtp.feedback.api.FeedbackInitCallback;
import com.dallevex.mtp.feedback.api.FeedbackInitInfo;
import com.dallevex.mtp.feedback.api.IProgressListener;

import java.io.File;

import org.json.JSONObject;

public class Feedback {
    private static final String FEEDBACK_KEY = "MobileDetection";
    private static String tag = "feedback";
    private static Feedback mFeedback = null;
    private String mSfRetStr = "";
    private static final FeedbackInitInfo sInitInfo = new FeedbackInitInfo();
    /**
     * A null context or a null external files directory here throws during class initialization.
     */
    public static final String LOG_DIRECTORY = MTPApi.CONTEXT.getApplicationContext().getExternalFilesDir(null).getPath() + "/sflogs";

    static {
        sInitInfo.appId = "YOUR_FEEDBACK_APP_ID";
        sInitInfo.logDirectory = LOG_DIRECTORY;
        sInitInfo.logNamePrefix = "sfandr_";
        sInitInfo.logNameSuffix = ".log";
        File dir=new File(LOG_DIRECTORY);
        if(!dir.exists()){
            dir.mkdirs();
        }
    }

    public static Feedback getInstance() {
        if (mFeedback == null) {
            mFeedback = new Feedback();
        }
        return mFeedback;
    }

    public Feedback() {
        initFeedback();
    }

    private void initFeedback() {

        FeedbackManager.getInstance(FEEDBACK_KEY).init(new FeedbackInitCallback() {
            @Override
            public String getDeviceId() {
                return CommonUtil.getInstance().getmCdid();
            }

            @Override
            public FeedbackInitInfo getInitInfo() {
                return sInitInfo;
            }

            @Override
            public long getUid() {
                return CommonUtil.getInstance().getmUid();
            }

            @Override
            public String getInstanceKey() {

                return FEEDBACK_KEY;
            }

            @Override
            public boolean isInter() {
                return false;
            }

        });
    }

    public String getmSfjson() {
        return mSfRetStr;
    }

    /**
     * Parses the text as a JSON object and stores its re-serialized form; null input, or text that
     * fails to parse, leaves the earlier value.
     */
    public void setSfJsonStr(String file) {
        if (file == null)
            return;
        try {
            JSONObject sfJson = new JSONObject(file);
            mSfRetStr = sfJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean uploadBinByFeedback(String binPath, String title, String file) {

        String content = "taskid:" + ScriptRunner.getInstance().getmTaskid();
        content += "&&sfid:" + ScriptRunner.getInstance().getmSfid();
        content += "&&mid:" + CommonUtil.getInstance().getmMid();
        content += "&&appid:" + CommonUtil.getInstance().getmAppid();
        content += "&&" + CommonUtil.getInstance().getAppVer();
        content += "&&" + file;

        File binFile = new File(binPath);
        // Returns false without sending when the bin is missing or cannot be copied.
        if(!binFile.exists()){
            return false;
        }
        String logDir = LOG_DIRECTORY;
        FileUtil.clearDir(logDir);

        // The bin is copied into the log directory under a log file name so it is uploaded as a log
        String logFile=sInitInfo.logNamePrefix + binFile.getName()+sInitInfo.logNameSuffix;

        // For binPath /data/x/a.bin the copy goes to LOG_DIRECTORY/sfandr_a.bin.log.
        if(!FileUtil.copyFile(binPath,logDir+"/"+logFile)){
            return false;
        }
        try {
            FeedbackManager.getInstance(FEEDBACK_KEY).sendFeedback(title, content, "log", null, new IProgressListener() {
                @Override
                public void onFail(int i, String s) {}

                @Override
                public void onFail(String s) {}

                @Override
                public void onLogFileSizeTooLarge(long l) {}

                @Override
                public void onProgress(long l, long l1) {}

                @Override
                public void onSuccess() {}
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

        // True means the file was copied and a send was attempted. The listener callbacks are
        // empty and exceptions from sendFeedback are only printed, so delivery failures are not
        // reported here.
        return true;
    }

}
