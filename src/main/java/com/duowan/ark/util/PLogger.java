/*
 * Collects timing data through two recorders and logs it on demand. enter and leave feed a
 * multi-thread nested recorder, while enterByLinear and leaveByLinear feed a list recorder keyed
 * by name. finish logs both at debug level under the module name and then resets them. The enabled
 * flag gates recording and finish, but not toString.
 */
package com.duowan.ark.util;

public class PLogger {
    private DurationMultiThreadRecorder threadRecorder;
    private DurationListRecorder listRecorder;

    private boolean enabled = true;

    private static PLogger instance = new PLogger();

    public PLogger() {
        threadRecorder = new DurationMultiThreadRecorder();
        listRecorder = new DurationListRecorder();
    }

    private void logPerformance(String moduleNamespace, String summary) {
        KLog.debug("PLogger", formatPerformance(moduleNamespace, summary));
    }

    private String formatPerformance(String moduleNamespace, String summary) {
        // Example: module Launch with summary S gives "performance for Launch:S".
        return String.format("performance for %s:%s", moduleNamespace, summary);
    }

    public void enter(String methodNamespace) {
        if(this.enabled){
            threadRecorder.startRecord(methodNamespace);
        }
    }

    public void enterByLinear(String methodNamespace) {
        if(this.enabled) {
            listRecorder.startRecord(methodNamespace);
        }
    }

    /**
     * Only finish takes the lock; enter and leave calls are not synchronized here and can run
     * alongside it.
     */
    public synchronized void finish(String moduleNamespace) {
        if (enabled) {
            logPerformance(moduleNamespace, threadRecorder.toString());
            threadRecorder.resetAll();

            logPerformance(moduleNamespace, listRecorder.toString());
            listRecorder.clear();
        }
    }

    public void leave() {
        if (enabled) {
            threadRecorder.stopRecord();
        }
    }

    public void leaveByLinear(String methodNamespace) {
        if (enabled) {
            listRecorder.stopRecord(methodNamespace);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Passes an empty module name, so each line starts with "performance for :". Unlike
        // finish, it resets nothing.
        builder.append(formatPerformance("", threadRecorder.toString())).append('\n');
        builder.append(formatPerformance("", listRecorder.toString())).append('\n');
        return builder.toString();
    }
}
