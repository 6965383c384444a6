/*
 * Uncaught-exception handler that logs heap and memory figures and adds thread counts when the
 * error is an OutOfMemoryError from thread creation. It then flushes the log and passes the
 * exception to the handler that was the default when this object was constructed.
 */
package com.duowan.ark.monitor;

import android.content.Context;
import android.os.Debug;

import com.duowan.ark.util.KLog;
import com.duowan.ark.util.KLogMgr;
import com.dallevex.mtp.utils.DeviceUtils;

import java.io.File;

public class MonitorUeh implements Thread.UncaughtExceptionHandler {

    private Context context;
    /**
     * Captured at construction, so installing this object as the default handler afterwards still
     * chains to the earlier handler.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    private void dumpMemoryInfo(Throwable ex) {
        StringBuilder sb = new StringBuilder();

        sb.append(" native mem:");
        sb.append(Debug.getNativeHeapSize());
        sb.append(" java mem:");
        sb.append(Long.toString(DeviceUtils.getAllocateMemory()));
        sb.append(" pss mem:");
        sb.append(context == null ? 0 : DeviceUtils.getAppMemory(context));
        sb.append(" dirty mem:");

        // getPss size is in kb
        sb.append(Debug.getPss() * 1024);

        sb.append("\n");
        //thread creation failed
        if (ex instanceof OutOfMemoryError) {
            String msg = ex.getMessage();
            if (msg != null && (msg.contains("pthread_create") || msg.contains("thread creation failed"))) {
                //java thread count
                sb.append("java thread count:" + Thread.activeCount());

                //check /proc/pid/task
                String procFilePath = "/proc/" + android.os.Process.myPid() + "/task";
                File procFile = new File(procFilePath);
                if (procFile.exists() && procFile.canRead()) {
                    int count = 0;
                    try {
                        String[] tids = procFile.list();
                        // list() returns null if the directory cannot be listed; the exception
                        // that follows is caught, and 0 is reported.
                        count = tids.length;

                    } catch (Exception e) {
                        count = 0;
                        KLog.error("MonitorUeh", e);
                    }

                    sb.append("thread count:" + count);
                }
            }
        }
        KLog.error("MonitorUeh", sb.toString());
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (ex != null) {
            dumpMemoryInfo(ex);
            //commit kLog on last
            KLogMgr.flush();
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
