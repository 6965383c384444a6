/*
 * Sends crash, ANR and daily-active reports as multipart form posts, optionally with one zipped
 * and, when CrashReport.encryptOn is set, encrypted attachment. init stores the context, creates
 * two single-thread executors and may start a daily-active report; it has to run before any report
 * method, because they all use those executors. Each report entry point builds form fields through
 * mergeJsonParams and buildParams and may swap in a debug appId. It then either posts directly or
 * goes through uploadFiles, which zips the listed files first. postMultipart only queues the
 * request, so the outcome reaches the caller solely through Callback on an executor thread.
 */
package com.dallevex.mtp.crashreport;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Base64;

import com.dallevex.mtp.encrypt.HyEncrypt;
import com.dallevex.mtp.crashreport.anr.ANRInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ReportUploader {
     /**
      * Set once by init; buildParams passes it to the encryptor and reportDau uses it to save the
      * report time, so both depend on init having run.
      */
     private static Context appContext;
    public static String sCrashUrl = "https://crash-rep.example/crash/reporting";
    public static String sAnrUrl = "https://anr-rep.example/anr/reporting";

    public static String sDauUrl = "https://crash-dau.example/dau/reporting";
    /**
     * Only non-"dmp" files count against this budget in uploadFiles; a file whose name ends in
     * "dmp" is always zipped, even over the limit.
     */
    public static long UPLOAD_FILE_SIZE = 50 * 1024 * 1024; // 50M bytes total;
    private static OkHttpClient httpClient;
    /**
     * Runs file uploads (uploadFiles, reportCrashAsync, exec), while postExecutor runs direct
     * posts (reportANR, reportCrash, custom errors, DAU), so a large zip upload does not hold up
     * those posts.
     */
    private static Executor uploadExecutor;
    private static Executor postExecutor;
    private static Handler workHandler;
    // file name -> content, used when a file to upload does not exist on disk
    static volatile HashMap<String, String> dumpContents;
    /**
     * Builds the form fields. With CrashReport.encryptOn, "data" holds the Base64 of the
     * encrypted bytes and "api_version" is "1". Otherwise "data" is the raw string. "sign" is
     * always sent empty. A null nyyData throws in the encrypted branch.
     */
    public static Map<String, String> buildParams(String nyyData) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", ReportUtils.getAppId());
        params.put("sign", "");
        if(CrashReport.encryptOn) {
            byte[] encrypted = HyEncrypt.encrypt(appContext, null, nyyData.getBytes());
            params.put("data", Base64.encodeToString(encrypted, Base64.DEFAULT));
            params.put("api_version", "1");
        }else {
            params.put("data", nyyData);
        }
        return params;
    }
    /**
     * Adds each entry of embd as a top-level string field of the JSON in nyyData, overwriting
     * existing keys; for example {"a":1} with stage=1 gives {"a":1,"stage":"1"}. If nyyData does
     * not parse as a JSON object, it comes back unchanged and the extra fields are dropped.
     */
    public static String mergeJsonParams(String nyyData, Map<String, String> embd){
        try {
            JSONObject object = new JSONObject(nyyData);
            for(String s : embd.keySet()){
                object.put(s, embd.get(s));
            }
            return object.toString();
        }catch (Exception e){
            return nyyData;
        }
    }
    /**
     * Lazily builds one shared client with a 3 s connect and 5 s read timeout; synchronized so
     * that two executor threads racing here cannot build two clients.
     */
    private static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(3000, TimeUnit.MILLISECONDS);
            builder.readTimeout(5000, TimeUnit.MILLISECONDS);
            httpClient = builder.build();
        }
        return httpClient;
    }
    private static String getCrashReportUrl() {
        return sCrashUrl;
    }
    private static String getAnrReportUrl() {
        return sAnrUrl;
    }

    private static String getDauReportUrl(){
        return sDauUrl;
    }
    /**
     * A second call returns at once because uploadExecutor is already set, so the context, threads
     * and DAU check are set up only by the first call.
     */
    public static void init(Context context) {
        if(uploadExecutor!=null){
            return;
        }
        appContext = context;
        uploadExecutor = Executors.newSingleThreadExecutor();
        postExecutor = Executors.newSingleThreadExecutor();
        HandlerThread thread = new HandlerThread("REUP");
        thread.start();
        workHandler = new Handler(thread.getLooper());
        // Runs last so that appContext and postExecutor, which reportDau needs, already exist.
        reportDauIfNeeded();
    }
    /**
     * Queues work behind file uploads on the same single thread, so it runs in submission order
     * with them; throws NullPointerException if init has not run.
     */
    public static void exec(Runnable runnable) {
        uploadExecutor.execute(runnable);
    }
    public static void reportCrashAsync(CrashInfo crashInfo, final String logPath, final Callback cb) {
        Map<String, String> params = buildParams(crashInfo.nyyData);
        postMultipart(uploadExecutor, getCrashReportUrl(), params, logPath, cb);
    }
    /**
     * Appends "_debug" unless the id is empty or already ends in "_debug_debug": "app" becomes
     * "app_debug", "app_debug" becomes "app_debug_debug", and "app_debug_debug" stays as it is.
     */
    private static String toDebugAppId(String appId) {
        if (!TextUtils.isEmpty(appId) && !appId.endsWith("_debug_debug")) {
            return appId + "_debug";
        }
        return appId;
    }
    /**
     * Rewrites only the appId field of already-built params, so data and encryption are untouched
     * and only the report's target app changes.
     */
    private static void forceDebugReport(Map<String, String> params) {
        if (null != params) {
            String appId = ReportUtils.getAppId();
            String debugAppId = toDebugAppId(appId);
            Log.info("CrashUploader", String.format("forceReport2Debug, forReport to debug! %s -> %s", appId, debugAppId));
            params.put("appId", debugAppId);
        }
    }
    /**
     * Posts the ANR fields with no attachment; the true result means only that the request was
     * queued.
     */
    public static boolean reportANR(ANRInfo anrInfo, final Callback callback) {
        Map<String, String> params = buildParams(anrInfo.nyyData);

        return postMultipart(postExecutor, getAnrReportUrl(), params, null, callback);
    }
    /**
     * Encrypts the file in place: the output goes to a ".encrypt" sibling, the original is
     * deleted, and the sibling is renamed to the original name, so callers can keep using the same
     * path. If the sibling cannot be created, the file stays unencrypted.
     */
    public static void genEncryptedFile(String filePath) {
        android.util.Log.d("CrashUploader", "genEncryptedFile: " + filePath);
        String targetFilePath = filePath + ".encrypt";
        File tmpFile = new File(targetFilePath);
        try {
            tmpFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        android.util.Log.d("CrashUploader", "genEncryptedFile: " + targetFilePath);
        HyEncrypt.encryptFile(null, null, filePath, targetFilePath);
        android.util.Log.d("CrashUploader", "gen end");
        File origin = new File(filePath);
        origin.delete();
        tmpFile.renameTo(origin);
    }
    /**
     * Tags the report as stage "1" with the current time before encrypting, then posts it with no
     * attachment; errorContent is sent as a separate plain "errorInfo" field only when it is
     * non-empty.
     */
    public static boolean reportCrash(CrashInfo crashInfo, String errorContent, final Callback callback, boolean useDebugAppId) {
        Map<String, String> userdata = new HashMap<>();
        userdata.put("stage", "1");
        userdata.put("ctime", String.valueOf(System.currentTimeMillis()));
        String rep = mergeJsonParams(crashInfo.nyyData, userdata);
        Map<String, String> params = buildParams(rep);

        if (useDebugAppId) {
            forceDebugReport(params);
        }

        if (errorContent!= null && errorContent.length() > 0) {
            params.put("errorInfo", errorContent);
        }
        return postMultipart(postExecutor, getCrashReportUrl(), params, null, callback);
    }

    /**
     * Returns false if zipping throws before the post is queued, and true otherwise, even if the
     * request later fails. Failures before queuing are reported through callback with code -3.
     */
    private static boolean uploadFiles(String url, Map<String, String> params, List<String> fileList, String zipPath, Callback callback) {
        Log.verbose("CrashUploader", "uploadReport | url = " + url);
        boolean bSuccess = false;
        ZipOutputStream zos = null;
        try {
            List<String> realFileList = new ArrayList<>();
            // Null and empty paths are dropped first, so a list holding only such entries takes
            // the no-attachment branch below.
            if (fileList != null && fileList.size() > 0) {
                for (String file : fileList) {
                    if (file != null && file.length() > 0) {
                        realFileList.add(file);
                    }
                }
            }

            if (realFileList.size() > 0) {
                // The zip is written to zipPath, replacing any earlier zip with the same name, for
                // example a retry of the same crash and stage.
                zos = new ZipOutputStream(new FileOutputStream(zipPath));
                int fileCnt = 0;
                for (String file : realFileList) {
                    File crashFile = null;
                    InputStream in = null;
                    try {
                        Log.verbose("CrashUploader", "uploadReport file = " + file);

                        crashFile = new File(file);
                        // A missing file is looked up by its bare name in dumpContents, so content
                        // held only in memory can still be uploaded under that file name.
                        if (crashFile.exists()) {
                            in = new FileInputStream(crashFile);
                        } else {
                            CrashLog.writeLog("CrashUploader", "try use stream to upload, key=" + crashFile.getName());
                            if (dumpContents != null && dumpContents.containsKey(crashFile.getName())) {
                                CrashLog.writeLog("CrashUploader", "find dump content stream");
                                String content = dumpContents.get(crashFile.getName());
                                in = new ByteArrayInputStream(content.getBytes());
                            }
                        }
                    } catch (Exception e) {
                        Log.verbose("CrashUploader", "uploadReport error opening file: " + file);
                        Log.verbose("CrashUploader", ReportUtils.getStackTraceString(e));
                        continue;
                    }

                    // Files that are neither on disk nor in dumpContents are skipped without
                    // failing the whole upload.
                    if (in == null) {
                        Log.verbose("CrashUploader", "uploadReport file not exist : " + file);
                        continue;
                    }

                    // compress log file because of post file size limitation;
                    if ((file != null && file.endsWith("dmp")) || (fileCnt + crashFile.length() <= UPLOAD_FILE_SIZE)) {
                        fileCnt += crashFile.length();
                        try {
                            ZipEntry ze = new ZipEntry(crashFile.getName());
                            zos.putNextEntry(ze);
                            byte[] buffer = new byte[1024 * 10];
                            int len;
                            while ((len = in.read(buffer)) != -1) {
                                zos.write(buffer, 0, len);
                            }
                        } finally {
                            in.close();
                        }
                        zos.closeEntry();
                    }else {
                        in.close();
                    }
                }

                // The zip must be finished and closed before encryption and posting, or the file
                // on disk would be incomplete.
                zos.finish();
                zos.close();

                // encrypt log file;
                if(CrashReport.encryptOn) {
                    genEncryptedFile(zipPath);
                }

                Log.verbose("CrashUploader", "post file size = " + Integer.toString(fileCnt));
                // Even when every file was skipped, an empty but valid zip is still attached here.
                bSuccess = postMultipart(uploadExecutor, url, params, zipPath, callback);
            } else {
                Log.verbose("CrashUploader", "post file null");
                bSuccess = postMultipart(uploadExecutor, url, params, null, callback);
            }

        } catch (Exception e) {
            Log.error("CrashUploader", "uploadReport ERROR:", e);
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException ignored) {
                }
            }
            if (callback != null) {
                callback.onResult(url, true, -3, e.getMessage());
            }
        }

        return bSuccess;
    }

    /**
     * Uses the crashId.zip name without a stage, unlike getZipFilePath, and sends nyyData without
     * the stage and ctime fields.
     */
    private static boolean uploadZip(ReportInfo reportInfo, String url, Callback callback) {
        Map<String, String> params = buildParams(reportInfo.nyyData);
        String zipPath = ReportUtils.getDumpDirectory() + File.separator + reportInfo.crashId + ".zip";
        return uploadFiles(url, params, reportInfo.fileList, zipPath, callback);
    }

    /**
     * Adds stage and ctime to nyyData before encryption, so the server receives them inside data.
     * The zip name includes the stage, for example crashId "abc" and stage "2" give "<dump
     * dir>/abc_2.zip", so uploads for different stages of one crash do not overwrite each other's
     * zip.
     */
    public static boolean uploadReport(ReportInfo reportInfo, String stage, List<String> fileList, final Callback callback, boolean useDebugAppId, String url) {
        Map<String, String> userdata = new HashMap<>();
        userdata.put("stage", stage);
        userdata.put("ctime", String.valueOf(System.currentTimeMillis()));
        // merge params
        String rep = mergeJsonParams(reportInfo.nyyData, userdata);
        Map<String, String> params = buildParams(rep);

        if (useDebugAppId) {
            forceDebugReport(params);
        }
        String zipPath = getZipFilePath(reportInfo.crashId, stage);
        return uploadFiles(url, params, fileList, zipPath, callback);
    }

    /**
     * upload anr report for stage
     */
    public static boolean uploadAnrStage(ReportInfo anrReportInfo, String stage, List<String> fileList, final Callback callback, boolean useDebugAppId) {
        return uploadReport(anrReportInfo, stage, fileList, callback, useDebugAppId, getAnrReportUrl());
    }
    public static boolean uploadCrash(ReportInfo anrReportInfo, String stage, List<String> fileList, final Callback callback, boolean useDebugAppId) {
        return uploadReport(anrReportInfo, stage, fileList, callback, useDebugAppId, getCrashReportUrl());
    }
    /**
     * path of the zip file for the given crash and stage
     */
    public static String getZipFilePath(String crashId, String stage) {
        return ReportUtils.getDumpDirectory() + File.separator + crashId + "_" + stage + ".zip";
    }

    /** Sends a custom error with its zip of logs to the crash host. */
    public static boolean uploadCustomError(CrashInfo crashInfo, String zipFilePath, final Callback callback) {
        return postMultipart(postExecutor, getCrashReportUrl(), buildParams(crashInfo.nyyData), zipFilePath, callback);
    }

    /**
     * Zips every file in anrInfo.fileList under crashId.zip and posts it to the ANR endpoint.
     */
    public static boolean uploadANR(ANRInfo anrInfo, final Callback callback) {
        return uploadZip(anrInfo, getAnrReportUrl(), callback);
    }

    /**
     * bPost is always true in the shown code; resultCode is the HTTP status on a response or -3 on
     * an exception.
     */
    public interface Callback {
        void onResult(String url, boolean bPost, int resultCode, String resultString);
    }


    /**
     * Returns false only for a null or empty url; otherwise it queues the request on executor and
     * returns true at once, before any network work.
     */
    public static boolean postMultipart(final Executor executor, final String url, final Map<String, String> params, final String filePath, final Callback cb) {
        Log.info("CrashUploader", "report post url=" + url);

        if(url==null || url.length()<=0){
            return false;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String result = null;
                Response response = null;
                try {
                    Log.info("CrashUploader", "report post start");
                    MultipartBody.Builder builder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM);
                    // Each field becomes its own form-data part with no content type; values are
                    // sent as given, so the encrypted data is the Base64 text.
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + entry.getKey() + "\""),
                                RequestBody.create(null, entry.getValue()));
                    }

                    if (filePath != null && filePath.length() > 0) {
                        File file = new File(filePath);
                        // The attachment's content type is guessed from the path's extension
                        // through the platform file name map; the part is always named "files".
                        MediaType fileType = MediaType.parse(URLConnection.getFileNameMap().getContentTypeFor(filePath));
                        builder.addPart(
                                Headers.of("Content-Disposition", "form-data; name=\"files\"; filename="
                                        + "\"" + file.getName() + "\""),
                                RequestBody.create(fileType, file)
                        );
                    }

                    MultipartBody requestBody = builder.build();
                    Request request = new Request.Builder()
                            .url(url)
                            .post(requestBody)
                            .build();
                    response = getHttpClient().newCall(request).execute();
                    // The body is read in full before the callback, so resultString carries the
                    // server's reply for both success and error statuses.
                    result = response.body().string();
                    int statusCode = response.code();

                    Log.info("CrashUploader", "report post end, statusCode=" + statusCode + ", url=" + url);

                    if (cb != null) {
                        cb.onResult(url, true, statusCode, result);
                    }

                } catch (Exception e) {
                    // Network failures, timeouts and body-reading errors all reach the callback as
                    // -3 with the exception message.
                    if (cb != null) {
                        cb.onResult(url, true, -3, e.getMessage());
                    }
                }
            }
        });
        return true;
    }



    /**
     * Runs on a new thread so that CrashDau.shouldReport does no I/O on the caller of init; any
     * Throwable is logged and ignored so that init never fails because of it.
     */
    private static void reportDauIfNeeded(){
        try{
            if(CrashDau.shouldReport(appContext)){
                Thread thread = new Thread(){
                    @Override
                    public void run() {
                       reportDau();
                    }
                };
                thread.start();

            }
        }catch (Throwable throwable){
            Log.info("CrashReport", "report dau failed");
        }

    }

    /**
     * Posts the DAU fields on postExecutor. The report time is saved only when the response is
     * HTTP 200, so after a failed post shouldReport can allow another attempt.
     */
    public static boolean reportDau(){
        boolean bSuccess = false;
        Map<String, String> params = buildParams(ReportUtils.buildDauInfo());
        bSuccess = postMultipart(postExecutor, getDauReportUrl(), params, null, new Callback() {
            @Override
            public void onResult(String url, boolean bPost, int resultCode, String resultString) {
                Log.info("CrashReport", "dau, success: "+bPost+", code: "+resultCode);
                boolean success = bPost && 200==resultCode;
                if(success){
                    CrashDau.saveReportTime(appContext, System.currentTimeMillis());
                }
            }
        });
        return bSuccess;
    }

}
