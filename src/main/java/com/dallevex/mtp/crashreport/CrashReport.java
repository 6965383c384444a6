/*
 * Captures Java and native crashes for an Android app, stores each as a CrashInfo record, and
 * uploads the record and its files to configurable report endpoints. init registers sCallback with
 * CrashHandler, tries to load the native library for native capture, creates the CrashBlocker, and
 * starts a background thread that opens the crash database, migrates older records and retries
 * stored uploads. When a crash arrives, sCallback forwards it to handleCrash, which notifies the
 * registered callbacks, stores the record, starts the report and file uploads, then waits briefly
 * for them. All state is static, so init must run before any crash is handled. The remaining
 * methods set upload hosts, user log files, extra info and ANR detection.
 */
package com.dallevex.mtp.crashreport;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dallevex.mtp.crashreport.anr.ANRDetector;
import com.dallevex.mtp.crashreport.anr.ANRReport;
import com.dallevex.mtp.crashreport.customerror.CustomErrorReport;
import com.dallevex.mtp.crashreport.systemexit.SystemExitCfg;
import com.dallevex.mtp.crashreport.systemexit.SystemExitMonitor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CrashReport
{
    private static final String TAG = "CrashReport";
    /**
     * Age limit for .syslog files, in milliseconds: 5 × 24 × 3600 × 1000 = 432,000,000, which is
     * five days and still fits in an int.
     */
    private static final int FILE_OLD_TIME = 5 * 24 * 3600 * 1000;
    private static Context mContext = null;
    private static ReportDB<CrashInfo> mCrashDB = null;
    /**
     * Set by initDB once records are migrated; getCrashDB reads it to decide whether the database
     * still has to be opened.
     */
    private static volatile boolean mInitFinish = false;
    private static boolean mIsUnimportantCrashReport2Debug = false;

    /**
     * Last abort message from a native crash; handleCrash stores it here and also adds it to the
     * extra info under mtp_abrt_msg.
     */
    static String sAbrtMsg = null;

    private static ANRReport mANRReport = null;

    private static CrashCallback mCrashCallback = null;
    private static CrashCallbackV2 mCrashCallbackV2 = null;
    private static CrashCallbackV3 mCrashCallbackV3 = null;

    /**
     * Main user log file. An empty value means none, and setUserLogFiles leaves out copies of this
     * name from the extra list.
     */
    private static String mUserLogFile = "";
    private static List<String> mUserLogList = null;

    private static UserLogs mUserLogs = null;

    private static List<String> mLoadSoList = null;

    private static boolean sEnabled = true;
    /**
     * Created in init and used by handleCrash and by every upload result, so init must have run
     * before a crash is handled.
     */
    private static CrashBlocker mCrashBlocker = null;

    /**
     * Public flag, set only by build from CrashCfg.encryptOn.
     */
    public static boolean encryptOn = false;

    /**
     * Writes each line of /proc/self/maps, the process's memory mappings, to the log. It returns
     * quietly if the file is absent and prints any read error.
     */
    public static void CrashLogModuleInfo(){
        Log.i(TAG, "Print Module info!!!");
        try {
            File dumpMaps = new File("/proc/self/maps");
            if (!dumpMaps.isFile() || !dumpMaps.exists()) {
                return;
            }
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(dumpMaps));
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                Log.i(TAG, line);
            }
            inputStreamReader.close();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface DynamicExtInfoProvider {
        /**
         * 获取额外信息,以及参数
         */
        Map<String, String> getExtInfo();
    }

    public interface UserLogs {
        /**
         * 需要用户添加的日志文件
         */
        List<String> getUserLogs();
    }

    /**
     * Filled only for V3 callbacks; exceptionString stays null when no Java throwable is given.
     */
    public static class CrashCallbackInfo {
        public Throwable exception;
        public String exceptionString;
    }

    public enum ReportUrlType {
        crash,
        anr,
        dau
    }

    /**
     * Registered with CrashHandler in init. The filter step records the crash time, and the
     * symbol-finished step hands every crash detail to handleCrash unchanged.
     */
    private static CrashHandler.CrashHandlerCallback sCallback = new CrashHandler.CrashHandlerCallback() {
        @Override
        public void crashFilterCallback() {
            ReportUtils.setCrashTime();
        }

        @Override
        public void crashGenSymbolFinishCallback(int type, String dmpFile, String symbolFile, String stackinfo, boolean isReportForceDebug, int signo, String abrtSignal, long crashTime, boolean singleBlock, Throwable javaException) {
            handleCrash(type, dmpFile, symbolFile, stackinfo, isReportForceDebug, signo, abrtSignal, crashTime, singleBlock, javaException);
        }
    };

    /**
     * Deletes each listed file that exists, ignores failed deletes, and returns true in every
     * case.
     */
    protected static boolean delTmpCrashFile(final List<String> files)
    {
        for (String file : files)
        {
            File f = new File(file);
            if (f.exists())
            {
                f.delete();
            }
        }
        return true;
    }

    /**
     * Deletes .syslog files directly under the dump directory that were last modified more than
     * FILE_OLD_TIME ago. Subdirectories and other extensions are left alone, and any Throwable is
     * swallowed so cleanup can't end the upload thread.
     */
    private static void delOldLogFile()
    {
        try {
            File logFileDir = new File(ReportUtils.getDumpDirectory());

            if (!logFileDir.exists())
                return;

            File [] logFiles = logFileDir.listFiles();

            if (logFiles != null && logFiles.length > 0)
            {
                Date curDate = new Date();
                for (int i = 0; i < logFiles.length; ++i)
                {
                    File logFile = logFiles[i];
                    if (logFile.isDirectory())
                    {
                        continue;
                    }
                    if (logFile.getName().endsWith(".syslog") == false)
                    {
                        continue;
                    }

                    Date logDate = new Date(logFile.lastModified());
                    // Example: a file modified six days ago is 518,400,000 ms old, above
                    // 432,000,000, so it is deleted; a file from four days ago stays.
                    if ((curDate.getTime() - logDate.getTime()) > FILE_OLD_TIME)
                    {
                        logFile.delete();
                    }
                }
            }
        } catch (Throwable e
        ) {
        }
    }

    /**
     * Splits a record's files into crash files (existing .dmpv1, .symbol and .stackinfo files) and
     * user log files. User logs count only if at least one existing file has a name that contains
     * the crash id or ends in .syslog.
     */
    private static void checkUploadFiles(ReportInfo info, List<String> outCrashFiles, List<String> outUserLogFiles)
    {
        outCrashFiles.clear();
        outUserLogFiles.clear();

        boolean hasSysLog = false;

        List<String> files = info.fileList;

        for (String file : files)
        {
            if (file == null)
            {
                continue;
            }
            File f = new File(file);
            String name = f.getName();
            if (name.endsWith(".dmpv1")
                    || name.endsWith(".symbol")
                    || name.endsWith(".stackinfo"))
            {
                if (f.exists())
                {
                    outCrashFiles.add(file);
                }
            }
            else if ((hasSysLog == false
                    && ((info.crashId != null && name.contains(info.crashId)) || name.endsWith(".syslog")))
                    && f.exists())
            {
                hasSysLog = true;
            }
        }

        // Example: with files [x.dmpv1, x.symbol, <crashId>.log, app.txt] all present, the crash
        // files are [x.dmpv1, x.symbol] and the user logs are [<crashId>.log, app.txt]. Without
        // the crash-id or .syslog file, the user log list stays empty. The user log list is the
        // whole file list minus the crash files, so it can hold names that don't exist on disk.
        if (hasSysLog)
        {
            outUserLogFiles.addAll(files);
            outUserLogFiles.removeAll(outCrashFiles);//去重
        }
    }

    /**
     * Opens the per-app database named after the app id and copies every record from the
     * CrashSharedPref store into it. The old store is cleared only after the copy, and only if it
     * held records.
     */
    private static synchronized void initDB(final Context context)
    {
        String dbName = "CrashDB_"+ ReportUtils.getAppId();
        mCrashDB = new ReportDB<CrashInfo>(context, dbName);

        ReportDB<CrashInfo> oldDB = new ReportDB<>(context, "CrashSharedPref");
        List<CrashInfo> infos = oldDB.getAll();

        for (CrashInfo info : infos) {
            Log.d("hqq", "oldCrash: " + info.nyyData);
            mCrashDB.add(info);
        }
        // Both this method and getCrashDB lock the class, so no other caller of getCrashDB can see
        // this flag while the migration is half done.
        mInitFinish = true;

        if (!infos.isEmpty()) {
            oldDB.clear();
        }
    }

    /**
     * A crash can arrive before the background thread has finished initDB; in that case the
     * crashing thread waits for it, or opens and migrates the database itself if it has not begun.
     */
    private static synchronized ReportDB<CrashInfo> getCrashDB()
    {
        // Calling initDB here can't deadlock, because Java locks are re-entrant and both methods
        // hold the same class lock.
        if (!mInitFinish)
        {
            initDB(mContext);
        }
        return mCrashDB;
    }

    /**
     * Runs on a new thread so that init does not block on database or network work. After initDB
     * it returns at once when there is no active network, and it retries stored records only while
     * uploads are enabled.
     */
    private static void initDBAndUploadAllDumps(final Context context)
    {
        new Thread(new Runnable() {
            @Override
            public void run()
            {
                initDB(context);

                List<CrashInfo> list;

                if (null == ReportUtils.getActiveNetworkInfo(context))
                {
                    return;
                }

                if (com.dallevex.mtp.crashreport.CrashReport.isUploadEnabled())
                {
                    Log.i(TAG, "upload all dumps");
                    list = mCrashDB.getAll();

                    List<String> files = new ArrayList<String>();
                    List<String> extfiles = new ArrayList<String>();

                    for (ReportInfo info : list)
                    {
                        com.dallevex.mtp.crashreport.CrashReport.checkUploadFiles(info, files, extfiles);

                        // Records with no file left to send are removed from the database. Both
                        // lists are empty for them, so no upload follows.
                        if (files.size() == 0 && extfiles.size() == 0)
                        {
                            mCrashDB.delete(info.crashId);
                        }

                        // Stage "2" carries the dump, symbol and stackinfo files and stage "3" the
                        // user log files, the same stages handleCrash uses. Retries always pass
                        // false for the force-debug flag.
                        if (files.size() > 0)
                        {
                            com.dallevex.mtp.crashreport.CrashReport.uploadFiles(info, files, "2", false);
                        }
                        if (extfiles.size() > 0)
                        {
                            com.dallevex.mtp.crashreport.CrashReport.uploadFiles(info, extfiles, "3", false);
                        }
                    }

                    // Old syslog cleanup runs only after a retry pass, so it is skipped when the
                    // device is offline or uploads are disabled.
                    delOldLogFile();
                }
            }
        }).start();
    }

    //外部传so列表，崩溃时逐个打印so信息
    public static void setLoadSoList(List<String> soList) {
        mLoadSoList = soList;
    }

    /**
     * Logs information for each library given to setLoadSoList; it does nothing if no list was
     * set.
     */
    private static void dumpSoMd5() {
        if (mLoadSoList == null) {
            return;
        }
        for (String so : mLoadSoList) {
            ReportUtils.printSoInfo2Log(so);
        }
    }

    /**
     * Handles both crash kinds; type 1 is native. It notifies callbacks, records native abort
     * details, builds and stores the CrashInfo with the user log files attached, starts the report
     * and file uploads, then holds the crashing thread until they finish or the wait ends.
     */
    private static void handleCrash(final int type, final String logFile, final String symbolFile, final String stackinfo, final boolean isReportForceDebug, final int signo, String abrtMsg, long crashTime, boolean singleBlock, Throwable javaException)
    {
        CrashLog.writeLog(TAG, (type == 1 ? "native crash heppen" : "java crash heppen")
                + ", dumpFile = " + logFile
                + ", dumpSymbolFile = " + symbolFile
                + ", isForceReport2Debug = " + isReportForceDebug);

        try
        {
            // singleBlock skips every user callback. An exception thrown by a callback is caught
            // below, so reporting still goes on.
            if (!singleBlock && mCrashCallback != null)
            {
                mCrashCallback.crashCallback(ReportUtils.getCrashId(), type == 1, logFile);
            }

            if (!singleBlock && mCrashCallbackV2 != null)
            {
                mCrashCallbackV2.crashCallback(ReportUtils.getCrashId(), type == 1, logFile, isReportForceDebug);
            }

            if (!singleBlock && mCrashCallbackV3 != null)
            {
                // V3 also receives the Java throwable and its printed stack trace; when
                // javaException is null, exceptionString stays null.
                CrashCallbackInfo callbackInfo = new CrashCallbackInfo();
                callbackInfo.exception = javaException;
                if (callbackInfo.exception != null) {
                    StringWriter ssw = new StringWriter();
                    PrintWriter spw = new PrintWriter(ssw);
                    callbackInfo.exception.printStackTrace(spw);
                    callbackInfo.exceptionString = ssw.toString();
                }
                mCrashCallbackV3.crashCallback(ReportUtils.getCrashId(), type == 1, logFile, isReportForceDebug, callbackInfo);
            }

            if (!singleBlock && type == 1)
            {
                Log.e(TAG, "Native Crash Happen!");
            }
        }
        catch(Throwable e)
        {
            Log.e(TAG, "mCrashCallback.crashCallback error!", e);
        }
        if (1 == type) {
            File file = new File(logFile);
            if(file.exists()) {
                CrashLog.writeLog(TAG, "Native Crash Happen, dumpfileexist size="+file.length());
            } else {
                CrashLog.writeLog(TAG, "Native Crash Happen, dumpfilenotexist");
            }
            // The abort message goes into the extra info before the CrashInfo is built.
            if (abrtMsg != null) {
                sAbrtMsg = abrtMsg;
                Map<String, String> exinfo = new HashMap<>();
                exinfo.put("mtp_abrt_msg", abrtMsg);
                com.dallevex.mtp.crashreport.CrashReport.addExtInfo(exinfo);
            }
        }

        String crashId;

        CrashInfo crashInfo = CrashInfo.generateCrashInfo(type, signo, crashTime, logFile, stackinfo);

        crashId = crashInfo.crashId;

        // User log files are added to fileList, so they are sent later in stage "3".
        List<String> userLogFiles = getUserLogFiles();
        if(userLogFiles != null && userLogFiles.size() > 0) {
            crashInfo.fileList.addAll(userLogFiles);
        }
        // The record is stored before any upload starts. If the process dies before the uploads
        // finish, the background pass in the next init can retry it.
        String crashInfoSaveKey = getCrashDB().add(crashInfo);
        dumpSoMd5();

        CrashLog.writeLog(TAG, String.format("start report crash[crash id = %s], isForceReport2Debug=%s", crashId, isReportForceDebug));
        // The count 3 matches the three result callbacks that each call unblock: the crash report
        // here and the two uploadFiles calls below.
        mCrashBlocker.preBlock(3);
        if (isUploadEnabled()) {
            final String finalReportId = crashId;
            ReportUploader.reportCrash(crashInfo, crashInfoSaveKey, new ReportUploader.Callback() {
                @Override
                public void onResult(String crashId, boolean success, int statusCode, String ret) {
                    CrashLog.writeLog(TAG, String.format("crash[id = %s] report %s [status code = %s, ret = %s]"
                            , finalReportId, success ? "success" : "failed", statusCode, ret));
                    mCrashBlocker.unblock();
                }
            }, isReportForceDebug);
        }
        // The crash log is closed before the file uploads start.
        CrashLog.close();


        if (isUploadEnabled())
        {
            List<String> crashFiles = new ArrayList<String>();
            crashFiles.add(logFile);
            crashFiles.add(symbolFile);
            uploadFiles(crashInfo, crashFiles, "2", isReportForceDebug);
            // extFiles is everything in fileList other than logFile and symbolFile.
            List<String> extFiles = new ArrayList<String>();
            extFiles.addAll(crashInfo.fileList);
            extFiles.removeAll(crashFiles);
            uploadFiles(crashInfo, extFiles, "3", isReportForceDebug);
        }
        mCrashBlocker.waitForUnblock(4000); // 等4s上报
    }

    /**
     * Sends one record's files at the given stage. Each result deletes that stage's zip file
     * whether or not the upload succeeded. Only a success with HTTP status 201 removes the sent
     * files from the record and passes the record to deleteIfNeed. Each result ends by calling
     * unblock, which pairs with the preBlock in handleCrash.
     */
    public static void uploadFiles(final ReportInfo info, List<String> files, final String stage, final boolean isReportForceDebug) {
        ReportUploader.uploadCrash(info, stage, files, new ReportUploader.Callback() {
            @Override
            public void onResult(String crashId, boolean success, int statusCode, String ret) {
                Log.i(TAG, String.format("upload crash report[id = %s] %s [stage = %s, status code = %s, ret = %s]"
                        , info.crashId, success ? "success" : "failed", stage, statusCode, ret));
                String file = ReportUploader.getZipFilePath(info.crashId, stage);
                if (!TextUtils.isEmpty(file)) {
                    new File(file).delete();
                }
                if (success && statusCode == 201) {
                    info.clearFiles(files);
                    getCrashDB().deleteIfNeed(info);
                }
                mCrashBlocker.unblock();
            }
        }, isReportForceDebug);
    }

    /**
     * Holds the init settings. "default" for guid and an empty so path mean not set: init forwards
     * the guid only when it differs from "default", and an empty or null so path makes loadLibrary
     * use the ReportUtils lookup.
     */
    public static final class CrashReportBuilder {
        private Context mContext = null;
        private String mAppId = "default";
        private String mAppMarket = "default";
        private String mSoPath = "";
        private String mGUid = "default";
        private ILog mLogger = null;

        public String getAppId() {
            return mAppId;
        }

        public String getAppMarket() {
            return mAppMarket;
        }

        public Context getContext() {
            return mContext;
        }

        public String getSoPath() {
            return mSoPath;
        }

        public String getGUid() {
            return mGUid;
        }

        public ILog getLogger() {
            return mLogger;
        }

        public CrashReportBuilder setIsReportYYServer(boolean isReportYYServer) {
            return this;
        }

        public CrashReportBuilder setContext(Context context) {
            this.mContext = context;
            return this;
        }

        public CrashReportBuilder setAppId(String appId) {
            this.mAppId = appId;
            return this;
        }

        public CrashReportBuilder setAppMarket(String appMarket) {
            this.mAppMarket = appMarket;
            return this;
        }

        public CrashReportBuilder setSoPath(String soPath) {
            this.mSoPath = soPath;
            return this;
        }

        public CrashReportBuilder setGUid(String guid) {
            this.mGUid = guid;
            return this;
        }

        public CrashReportBuilder setLogger(ILog logger) {
            this.mLogger = logger;
            return this;
        }
    }

    /**
     * Copies only encryptOn from the config.
     */
    public static void build(CrashCfg config) {
        encryptOn = config.encryptOn;
        return;
    }

    public static void buildSystemExitCfg(SystemExitCfg config) {
        SystemExitMonitor.setCfg(config);
        return;
    }

    /**
     * For each of crash, ANR and DAU, a non-empty host gets the endpoint path appended, so host H
     * gives H/crash/reporting. A null or empty host falls back to a built-in address chosen by
     * testEnv.
     */
    public static void setServerHost(ServerCfg config) {

        if (config.crashHost != null && !config.crashHost.isEmpty()) {
            ReportUploader.sCrashUrl = config.crashHost + "/crash/reporting";
        } else {
            if (config.testEnv) {
                ReportUploader.sCrashUrl = "http://crash-report.test.example/crash/reporting";
            } else {
                ReportUploader.sCrashUrl = "https://crash-rep.example/crash/reporting";
            }
        }

        if (config.anrHost != null && !config.anrHost.isEmpty()) {
            ReportUploader.sAnrUrl = config.anrHost + "/anr/reporting";
        } else {
            if (config.testEnv) {
                ReportUploader.sAnrUrl = "https://anr-report.test.example/anr/reporting";
            } else {
                ReportUploader.sAnrUrl = "https://anr-rep.example/anr/reporting";
            }
        }

        if (config.dauHost != null &&!config.dauHost.isEmpty()) {
            ReportUploader.sDauUrl = config.dauHost + "/dau/reporting";
        } else {
            if (config.testEnv) {
                ReportUploader.sDauUrl = "http://dau-report.test.example/dau/reporting";
            } else {
                ReportUploader.sDauUrl = "https://crash-dau.example/dau/reporting";
            }
        }
    }

    // 初始化崩溃上报，并加载so库
    public static boolean init(CrashReportBuilder builder)
    {
        // Order matters: the logger is set first so later steps log through it, ReportUtils is set
        // up before the handlers, and mCrashBlocker exists before the background thread starts.
        // Any Throwable makes init return false, and whatever was already set up stays in place.
        mContext = builder.mContext;
        Log.setLog(builder.getLogger());
        try {
            ActivityHistory.INSTANCE.init(mContext);
            ReportUtils.init(mContext, builder.getAppId(), builder.getAppMarket());
            if (!"default".equals(builder.getGUid())) {
                ReportUtils.setGUid(builder.getGUid());
            }
            CrashHandler.init(mContext, sCallback);
            ReportUploader.init(mContext);
            // Native crash capture is turned on only if the library loaded; otherwise only Java
            // crashes are caught.
            boolean loaded = loadLibrary(builder.getSoPath(), mContext);
            if(loaded)
            {
                ReportUtils.setCatchNativeCrash(true);
                // The native handler receives the dump directory and the SDK level.
                CrashHandler.initNativeHandler(ReportUtils.getDumpDirectory(), Build.VERSION.SDK_INT);
                Log.i(TAG, "crashreport init, use native catch by 1.70");
            }
            else
            {
                ReportUtils.setCatchNativeCrash(false);
                Log.i(TAG, "crashreport init by 1.70");
            }
            mCrashBlocker = new CrashBlocker();
            initDBAndUploadAllDumps(mContext);
            CustomErrorReport.init(mContext);
            SystemExitMonitor.init(mContext);
            return true;
        }catch (Throwable exp){
            exp.printStackTrace();
            return false;
        }
    }

    public static boolean init(Context context, String app_id, String app_market)
    {
        return init(context, app_id, app_market, null, null, false);
    }

    public static boolean init(Context context, String app_id, String app_market, boolean isReportYYServer)
    {
        return init(context, app_id, app_market, null, null, isReportYYServer);
    }

    /**
     * soPath is joined directly to the file name, so it must end with a separator: "/x/lib/" gives
     * "/x/lib/libhycrashreport.so". Only an UnsatisfiedLinkError, including the one thrown after a
     * failed ReportUtils load, returns false; other errors reach the catch in init.
     */
    private static boolean loadLibrary(String soPath, Context context) {
        boolean isLoadSucced = true;
        try {
            if (soPath != null && !soPath.isEmpty()) {
                System.load(soPath + "libhycrashreport.so");
            } else if (!ReportUtils.loadLibrary(context, "hycrashreport")) {
                throw new UnsatisfiedLinkError("load hycrashreport failed");
            }
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "load hycrashreport.so failed, native crash will not report", e);
            isLoadSucced = false;
        }
        return isLoadSucced;
    }

    public static boolean init(Context context, String app_id, String app_market, String soPath)
    {
        return init(context, app_id, app_market, soPath, null, false);
    }

    public static boolean init(Context context, String app_id, String app_market, ILog log)
    {
        return init(context, app_id, app_market, null, log, false);
    }

    /**
     * Every shorter overload ends here, passing null for any value it doesn't take. A null soPath
     * behaves like an empty one in loadLibrary.
     */
    public static boolean init(Context context, String app_id, String app_market, String soPath, ILog log, boolean isReportYYServer)
    {
        return init(new CrashReportBuilder().setContext(context).setAppId(app_id).setAppMarket(app_market).setSoPath(soPath).setLogger(log).setIsReportYYServer(isReportYYServer));
    }

    @Deprecated
    public static void setExperiment(Map<String, String> exp)
    {
        com.dallevex.mtp.crashreport.CrashReport.addExtInfo(exp);
    }

    /**
     * Stores one experiment string in the extra info under the key mExperiment.
     */
    public static void setExperiment(String exp) {
        Map<String, String> exinfo = new HashMap<>();
        exinfo.put("mExperiment", exp);
        com.dallevex.mtp.crashreport.CrashReport.addExtInfo(exinfo);
    }

    //创建anr安全监控线程，每2s采样一次
    public static void startANRDetecting(Context context) {
        startANRDetecting(context, 2000);
    }

    /**
     * Intervals under 2000 ms are raised to 2000. Only the first call creates and starts the
     * ANRReport; later calls do nothing, even with another interval or context.
     */
    public static void startANRDetecting(Context context, long sampleIntervalMillis) {
        if (sampleIntervalMillis < 2000) {
            Log.w(TAG, "startANRDetecting, warning: sampleIntervalMillis is too short, change to min:2000");
            sampleIntervalMillis = 2000;
        }
        if (mANRReport == null) {
            mANRReport = new ANRReport(context, sampleIntervalMillis);
            mANRReport.start();
        }
    }

    /**
     * Has no effect until startANRDetecting has run, and the same holds for
     * setANRUploadWithUserLog.
     */
    public static void setANRListener(ANRDetector.ANRListener anrListener) {
        if (mANRReport != null) {
            mANRReport.setANRListener(anrListener);
        }
    }

    public static void setANRUploadWithUserLog(boolean withUserLog) {
        if (mANRReport != null) {
            mANRReport.setANRUploadWithUserLog(withUserLog);
        }
    }

    public static void setCrashCallback(CrashCallback crashCallback)
    {
        mCrashCallback = crashCallback;
    }

    public static void setCrashCallbackV2(CrashCallbackV2 crashCallback)
    {
        mCrashCallbackV2 = crashCallback;
    }

    public static void setCrashCallbackV3(CrashCallbackV3 crashCallback)
    {
        mCrashCallbackV3 = crashCallback;
    }

    public static void setUnimportantCrashReport2Debug(boolean isReport2Debug){
        Log.w(TAG, "setUnimportantCrashReport2Debug:" + isReport2Debug);
        mIsUnimportantCrashReport2Debug = isReport2Debug;
    }

    public static boolean isUnImportantCrashReport2Debug() {
        return mIsUnimportantCrashReport2Debug;
    }

    public static void setBranch(String branch)
    {
        ReportUtils.setBranch(branch);
    }

    public static void setUid(long uid)
    {
        ReportUtils.setUserId(uid);
    }

    public static void setAppVersion(String version)
    {
        ReportUtils.setVersion(version);
    }

    public static void setUserLogFile(String userLogFile)
    {
        mUserLogFile = userLogFile;
    }

    /**
     * Replaces the extra log list and leaves out any entry equal to the main user log file. For
     * example, main file "a.log" with ["a.log", "b.log"] gives ["b.log"]. A null or empty array
     * keeps the previous list.
     */
    private static void setUserLogFiles(String[] files) {
        if(files != null && files.length > 0) {
            if (mUserLogList == null) {
                mUserLogList = new ArrayList<String>();
            } else {
                mUserLogList.clear();
            }
            for (int i = 0; i < files.length; i++) {
                if (mUserLogFile != null) {
                    if (!mUserLogFile.equals(files[i])) {
                        mUserLogList.add(files[i]); //去掉UserLogFile重复的部分
                    }
                }
            }
        }
    }
    
    public static void setUserLogList(String... files) {
        setUserLogFiles(files);
    }

    /**
     * A null or empty list leaves the current list unchanged.
     */
    public static void setUserLogList(List<String> files) {
        if(files != null && files.size() > 0) {
            setUserLogFiles(files.toArray(new String[files.size()]));
        }
    }

    /**
     * Merges the main file (if not empty), the extra list and the UserLogs provider's result, then
     * removes duplicates through a HashSet. Because of the HashSet, the returned order need not
     * match the order in which files were added.
     */
    public static List<String> getUserLogFiles()
    {
        List<String> logList = new ArrayList<>();
        if(!TextUtils.isEmpty(mUserLogFile)) {
            logList.add(mUserLogFile);
        }
        if(mUserLogList != null && mUserLogList.size() > 0) {
            logList.addAll(mUserLogList);
        }
        if(mUserLogs != null && mUserLogs.getUserLogs() != null) {
            logList.addAll(mUserLogs.getUserLogs());
        }
        HashSet h = new HashSet<String>(logList);
        logList = new ArrayList<>(h);
        return logList;
    }

    public static void setUserLogs(UserLogs userLogs) {
        mUserLogs = userLogs;
    }

    /**
     * 是否启用上传,默认为true
     */
    public static void setUploadEnabled(boolean enabled)
    {
        sEnabled = enabled;
    }

    /**
     * Checked by handleCrash before reporting and by the background retry pass.
     */
    public static boolean isUploadEnabled() {
        return sEnabled;
    }

    /**
     * 业务单独设置需要上传的日志文件大小限制
     */
    public static void setUploadFileLimitedSize(long sizeBM)
    {
        // Writes the value straight into ReportUploader.UPLOAD_FILE_SIZE without any check.
        ReportUploader.UPLOAD_FILE_SIZE = sizeBM;
    }

    public interface CrashCallbackV3
    {
        /**
         * crash回调
         * @param crashId - crashid
         * @param isNativeCrash - native crash?
         * @param crashFile - crash file
         * @param isReportDebug - report 2 debug flag
         * @param exceptionInfo - exception info
         */
        void crashCallback(String crashId, boolean isNativeCrash, String crashFile, boolean isReportDebug, CrashCallbackInfo exceptionInfo);
    }

    public interface CrashCallbackV2
    {
        /**
         * crash回调
         * @param crashId - crashid
         * @param isNativeCrash - native crash?
         * @param crashFile - crash file
         * @param isReportDebug - report 2 debug flag
         */
        void crashCallback(String crashId, boolean isNativeCrash, String crashFile, boolean isReportDebug);
    }

    public interface CrashCallback
    {
        /**
         * crash回调
         * @param crashId - crashid
         * @param isNativeCrash - native crash?
         * @param crashFile - crash file
         */
        void crashCallback(String crashId, boolean isNativeCrash, String crashFile);
    }

    /**
     * 测试java崩溃
     */
    public static void testJavaCrash()
    {
        Log.i(TAG, "test java crash");
        char[] buffer = null;
        // Writing into a null array throws a NullPointerException on purpose, which exercises the
        // Java crash path.
        buffer[0] = 'a';
    }

    /**
     * 测试native崩溃
     */
    public static void testNativeCrash()
    {
        // Returns early when the native library did not load, since no native handler is installed
        // to catch the crash.
        if(!ReportUtils.getCatchNativeCrash())
        {
            Log.i(TAG, "not init native crashhandler, can not test");
            return;
        }
        Log.i(TAG, "test native crash");
        CrashHandler.testNativeIllegalCopyCrash();
    }

    /**
     * 自定义错误上报
     * @param message    错误信息内容
     * @param logtype    错误信息的内容来源
     * @param htmlFile   附带上传的文件
     * @param userlogfiles 用户的日志附件
     * @param systemlogfiles system日志附件
     */
    public static void reportCustomError(String message, String logtype, String htmlFile, List<String> userlogfiles, List<String> systemlogfiles)
    {
        // This overload forces debug reporting on and passes system log files; the other overloads
        // pass null for system logs.
        CustomErrorReport.uploadCustomError(message, logtype, htmlFile, userlogfiles, true, systemlogfiles);
    }

    public static void reportCustomError(String message, String logtype, String htmlFile, List<String> userlogfiles)
    {
        reportCustomError(message, logtype, htmlFile, userlogfiles, false);
    }

    public static void reportCustomError(String message, String logtype, String htmlFile, List<String> userlogfiles, boolean isReportForceDebug)
    {
        CustomErrorReport.uploadCustomError(message, logtype, htmlFile, userlogfiles, isReportForceDebug, null);
    }

    @Deprecated
    public static void setServerHost(String crashHost, String anrHost, String dauHost)
    {
        // Unlike the ServerCfg version, a null host leaves the current URL unchanged and no
        // default is picked; an empty host gives just the path.
        if (crashHost != null) {
            ReportUploader.sCrashUrl = crashHost + "/crash/reporting";
        }
        if(anrHost != null) {
            ReportUploader.sAnrUrl = anrHost + "/anr/reporting";
        }
        if(dauHost != null) {
            ReportUploader.sDauUrl = dauHost + "/dau/reporting";
        }
    }

    @Deprecated
    public static void setDeviceId(String devideId) {
        ReportUtils.setDeviceId(devideId);
    }

    public static void setDynamicExtInfoProvider(DynamicExtInfoProvider provider) {
        ReportUtils.setDynamicExtInfoProvider(provider);
    }

    public static void addExtInfo(Map<String, String> extInfo) {
        ReportUtils.addExtInfo(extInfo);
    }

    public static void setExtInfo(Map<String, String> extInfo) {
        ReportUtils.setExtInfo(extInfo);
    }

    /**
     *
     * @param reportType the type of the report, {@link ReportUrlType}
     * @return if reportType is valid, return !null,otherwise return null;
     */
    @Deprecated
    public static String getReportUrl(ReportUrlType reportType) {
        // Returns the URL currently set for that type, or null when the type is null.
        String url = null;
        if (ReportUrlType.crash == reportType) {
            url = ReportUploader.sCrashUrl;
        } else if (ReportUrlType.anr == reportType) {
            url = ReportUploader.sAnrUrl;
        } else if (ReportUrlType.dau == reportType) {
            url = ReportUploader.sDauUrl;
        }
        return url;
    }
}
