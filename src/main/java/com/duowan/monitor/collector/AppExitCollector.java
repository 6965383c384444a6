/*
 * Reports the platform's recorded process exits as metrics, in at most one pass per collector
 * object. onStatusChanged stores the "enabled" flag from each config and calls scheduleCollect,
 * which posts collectExitInfo to MonitorThread with an 8-second delay if collection is enabled and
 * nothing has been posted yet. On API 30 and later, and only in the main process, that pass reads
 * the exit records. It skips records already handled and those repeating an earlier record in the
 * same pass, and sends each remaining one through reportExit and reportMetric to MonitorSDK.
 * Handled exits are remembered in the "history_exit" preferences, keyed by pid and timestamp.
 */
package com.duowan.monitor.collector;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.core.OnStatusChangeListener;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.Field;
import com.duowan.monitor.jce.MetricDetail;
import com.duowan.monitor.utility.MonitorThread;
import com.dallevex.data.MonitorReqData;
import com.dallevex.mtp.api.MTPApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class AppExitCollector implements OnStatusChangeListener {
    private Context context;
    private boolean enabled;
    /**
     * Once true it stays true for this object, so the collection task is posted at most once
     * however many config updates arrive.
     */
    private boolean scheduled = false;
    /**
     * Recomputed at the start of each pass: true while the stored history has reached 64 entries
     * and is being rebuilt.
     */
    private boolean historyTrimmed = false;

    public AppExitCollector(Context context) {
        this.context = context;
    }

    /**
     * Finds the running-process entry whose pid is this process and compares its name with the
     * package name, the name the main process runs under by default; with no matching entry the
     * name stays empty and the answer is false.
     */
    private Boolean isMainProcess(ActivityManager activityManager){
        String mainProcessName="";
        //获取进程Id
        int pid= android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo:activityManager.getRunningAppProcesses()
        ) {
            if (processInfo.pid==pid){
                mainProcessName=processInfo.processName;
            }
        }
        //匹配上名字就是主进程
        return context.getPackageName().equals(mainProcessName);
    }
    @Override
    public void onStart() {
    }


    @Override
    public void onStatusChanged(JSONObject config) {
        if (config == null) {
            return;
        }
        // optBoolean yields false when "enabled" is missing, so such a config disables collection;
        // disabling after scheduling does not cancel the pending pass, whose task never checks the
        // flag.
        boolean newEnable = config.optBoolean("enabled");
        //变化了再赋值
        if (enabled != newEnable) {
            enabled = newEnable;
        }
        scheduleCollect();
    }


    /**
     * Builds a new formatter on each call, using the default locale and time zone.
     */
    public String formatTime(Long timeMillis, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(timeMillis);
        return sdf.format(date);
    }

    public void scheduleCollect() {
        //只允许调度一次
        if (scheduled || !enabled) {
            return;
        }
        scheduled = true;

        // scheduled was set before posting, so a later config update cannot post a second task
        // during the 8000 ms wait.
        MonitorThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                collectExitInfo(context);
            }
        }, 1000 * 8);
    }

    public void collectExitInfo(Context context) {
        // getHistoricalProcessExitReasons exists only from API 30 (R); on older systems the pass
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if(!isMainProcess(activityManager)){
                //非主进程过滤掉
                return;
            }
            MTPApi.LOGGER.debug("AppExitCollector", "start get app exit reason!");
            SharedPreferences sharedPreferences = context.getSharedPreferences("history_exit", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Keys have the form "Exitprocess&pid&timestamp", one per exit already handled.
            Map<String, ?> allEntries = sharedPreferences.getAll();
            // At 64 stored keys the editor is told to clear everything, but allEntries is a
            // snapshot taken before the clear, so the already-reported check below still sees the
            // old keys during this pass.
            if (allEntries.size() >= 64) {
                //记录已满，清空本地记录
                editor.clear();
                historyTrimmed = true;
            } else {
                //可以继续记录
                historyTrimmed = false;
            }
            //去重：进程名、退出原因和重要性相同的视为同一条信息
            List<String> exitHistory = new ArrayList<>();
            //获取历史退出信息
            List<ApplicationExitInfo> applicationExitInfoList = activityManager.getHistoricalProcessExitReasons(context.getPackageName(), 0, 0);
            String state = "null";
            String traceInputStream = "null";
            //过滤信息，去掉重复的和已记录的
            for (ApplicationExitInfo applicationExitInfo : applicationExitInfoList) {
                // While rebuilding, each record gets its key before any filtering, so the new
                // history covers the whole current list, skipped and failed records included.
                if (historyTrimmed) {
                    editor.putString("Exitprocess&" + applicationExitInfo.getPid() + "&" + applicationExitInfo.getTimestamp(), applicationExitInfo.getProcessName());
                }
                // Within one pass, records sharing process name, reason and importance are
                // reported once; e.g. two records of process "p" with reason 2 and importance 100
                // give a single report, for whichever comes first in the list.
                if (exitHistory.contains("NoRepeat&" + applicationExitInfo.getProcessName() + "&" + applicationExitInfo.getReason() + "&" + applicationExitInfo.getImportance())) {
                    continue;
                }
                if (allEntries.containsKey("Exitprocess&" + applicationExitInfo.getPid() + "&" + applicationExitInfo.getTimestamp())) {
                    continue;
                }
                try {
                    // Reset for each record so that one without a trace or state summary reports
                    // "null" rather than the previous record's text.
                    state = "null";
                    traceInputStream = "null";
                    //获取traceInfo信息
                    InputStream traceStream = applicationExitInfo.getTraceInputStream();
                    if (traceStream != null) {
                        traceInputStream = readTrace(traceStream);
                    }
                    //获取state
                    if (applicationExitInfo.getProcessStateSummary() != null) {
                        // Decoded with the platform default charset.
                        state = new String(applicationExitInfo.getProcessStateSummary());
                    }
                    reportExit(
                            applicationExitInfo.getProcessName(),
                            applicationExitInfo.getImportance(),
                            applicationExitInfo.getPss(),
                            applicationExitInfo.getRss(),
                            formatTime(applicationExitInfo.getTimestamp(), "yyyy-MM-dd HH:mm:ss"),
                            applicationExitInfo.getReason(),
                            applicationExitInfo.getDescription(),
                            state,traceInputStream,
                            applicationExitInfo.getPid(),
                            applicationExitInfo.getRealUid(),
                            applicationExitInfo.getPackageUid(),
                            applicationExitInfo.getDefiningUid(),
                            applicationExitInfo.getUserHandle().describeContents(),
                            applicationExitInfo.getStatus()
                    );

                    MTPApi.LOGGER.debug("AppExitCollector", "app退出信息：" + applicationExitInfo.toString());
                } catch (IOException e) {
                    //获取信息失败
                    e.printStackTrace();
                    MTPApi.LOGGER.error("AppExitCollector", "getTraceInputStream error");
                    // An unreadable trace skips the record before it is marked, so it neither
                    // blocks a duplicate later in this pass nor, outside a rebuild, gets stored as
                    // handled.
                    continue;
                }
                exitHistory.add("NoRepeat&" + applicationExitInfo.getProcessName() + "&" + applicationExitInfo.getReason() + "&" + applicationExitInfo.getImportance());
                // Outside a rebuild, only records that were actually reported are stored.
                if (!historyTrimmed) {
                    editor.putString("Exitprocess&" + applicationExitInfo.getPid() + "&" + applicationExitInfo.getTimestamp(), applicationExitInfo.getProcessName());
                }
            }
            // apply writes asynchronously, and SharedPreferences carries out a queued clear before
            // the puts of the same editor, so a rebuild ends with only the new keys.
            editor.apply();
        }
    }

    /**
     * Reads the whole stream into memory in 4096-byte chunks, decodes it with the default charset
     * and closes the stream even when a read throws.
     */
    private String readTrace(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString();
        } finally {
            in.close();
        }
    }

    /**
     * Copies the three wrapper lists one to one, in order, into Dimension and Field objects and
     * hands a single MetricDetail to MonitorSDK.
     */
    public void reportMetric(@NotNull MonitorReqData data) {
        ArrayList<Dimension> dimensions = new ArrayList<>();
        ArrayList<Field> fields = new ArrayList<>();
        ArrayList<Dimension> extraDimensions = new ArrayList<>();
        for (MonitorReqData.DimensionWrapper d : data.dimensions) {
            dimensions.add(new Dimension(d.key, d.value));
        }
        for (MonitorReqData.FieldWrapper f : data.fields) {
            fields.add(new Field(f.name, f.value));
        }
        for (MonitorReqData.DimensionWrapper d : data.extraDimensions) {
            extraDimensions.add(new Dimension(d.key, d.value));
        }
        MonitorSDK.reportMetricDetail(new MetricDetail(data.name, data.timestamp, dimensions, fields, extraDimensions));
    }

    /**
     * Text values become dimensions and numbers become fields; the exit reason is sent as
     * "exit_code" and the lock argument as "user", while device brand, model and OS release come
     * from Build. No extra dimensions are added.
     */
    public void reportExit(String processName, int importance, long pss, long rss, String time, int reason, String description, String state,String traceInfo,
                           int reqPid, int realUid, int appUid, int definingUid, int lock, int status) {
        MonitorReqData data = new MonitorReqData();
        data.name = "hymtp.apm.client.appexit";
        data.dimensions.add(new MonitorReqData.DimensionWrapper("process_name", processName));
        data.dimensions.add(new MonitorReqData.DimensionWrapper("exit_time", time));
        data.dimensions.add(new MonitorReqData.DimensionWrapper("description", description));
        data.dimensions.add(new MonitorReqData.DimensionWrapper("state", state));

        data.dimensions.add(new MonitorReqData.DimensionWrapper("trace", traceInfo));
        data.dimensions.add(new MonitorReqData.DimensionWrapper("device", android.os.Build.BRAND + " " + android.os.Build.MODEL));
        data.dimensions.add(new MonitorReqData.DimensionWrapper("adr_ver", android.os.Build.VERSION.RELEASE));
        data.fields.add(new MonitorReqData.FieldWrapper("process_importance", importance));
        data.fields.add(new MonitorReqData.FieldWrapper("pss", pss));
        data.fields.add(new MonitorReqData.FieldWrapper("rss", rss));
        data.fields.add(new MonitorReqData.FieldWrapper("pid", reqPid));
        data.fields.add(new MonitorReqData.FieldWrapper("real_uid", realUid));
        data.fields.add(new MonitorReqData.FieldWrapper("package_uid", appUid));
        data.fields.add(new MonitorReqData.FieldWrapper("defining_uid", definingUid));
        data.fields.add(new MonitorReqData.FieldWrapper("user", lock));
        data.fields.add(new MonitorReqData.FieldWrapper("exit_code", reason));
        data.fields.add(new MonitorReqData.FieldWrapper("status", status));
        reportMetric(data);
    }

    @Override
    public void onStop() {
    }
}
