package com.dallevex.mtp.crashreport.anr;

import android.os.Process;

import com.dallevex.mtp.crashreport.ReportUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Records stack traces of one thread into a time-keyed map that all instances share, so readers
 * see samples from every sampler.
 */
class StackSampler extends AbstractSampler {

    public static final String SEPARATOR = "\n";

    public static final SimpleDateFormat TIME_FORMATTER = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);

    private static final int DEFAULT_MAX_ENTRY_COUNT = 200;
    /**
     * Insertion order doubles as time order, so the first key is always the oldest sample.
     */
    private static final LinkedHashMap<Long, String> sStackMap = new LinkedHashMap<>(DEFAULT_MAX_ENTRY_COUNT);
    private int mMaxEntryCount = DEFAULT_MAX_ENTRY_COUNT;
    private StringBuilder stringSampleBuilder = new StringBuilder();

    private Thread mCurrentThread;

    StackSampler(Thread thread, long sampleInterval) {
        super(sampleInterval);
        mCurrentThread = thread;
    }

    @Override
    protected void doSample() {
        // The builder is reused across samples; clearing it keeps the previous trace out of this
        // one.
        stringSampleBuilder.delete(0, stringSampleBuilder.length());

        for (StackTraceElement stackTraceElement : mCurrentThread.getStackTrace()) {
            stringSampleBuilder
                    .append("at ")
                    .append(stackTraceElement.toString())
                    .append("\n");
        }

        synchronized (sStackMap) {
            // Once the cap is reached, the oldest entry is dropped, keeping at most mMaxEntryCount
            // samples; a cap of zero or less disables eviction.
            if (sStackMap.size() == mMaxEntryCount && mMaxEntryCount > 0) {
                sStackMap.remove(sStackMap.keySet().iterator().next());
            }
            // Two samples taken in the same millisecond share a key, and the later one replaces
            // the earlier.
            sStackMap.put(System.currentTimeMillis(), stringSampleBuilder.toString());
        }
    }

    public ArrayList<String> getOriStackEntries(long startTime, long endTime) {
        ArrayList<String> result = new ArrayList<>();
        synchronized (sStackMap) {
            for (Long entryTime : sStackMap.keySet()) {
                // Both bounds are exclusive: a sample stamped exactly at startTime or endTime is
                // left out.
                if (startTime < entryTime && entryTime < endTime) {
                    result.add(sStackMap.get(entryTime));
                }
            }
        }
        return result;
    }

    public ArrayList<String> getThreadStackEntries(long startTime, long endTime) {
        ArrayList<String> result = new ArrayList<>();
        StringBuilder sampleBuilde = new StringBuilder();

        synchronized (sStackMap) {
            for (Long entryTime : sStackMap.keySet()) {
                if (startTime < entryTime && entryTime < endTime) {
                    sampleBuilde.delete(0, sampleBuilde.length());

                    int myPid = Process.myPid();
                    // Each sample is wrapped in a thread-dump style header and trailer, with the
                    // pid reused as sysTid.
                    sampleBuilde.append("----- pid " + myPid + " " + TIME_FORMATTER.format(entryTime));
                    sampleBuilde.append(SEPARATOR);
                    sampleBuilde.append("Cmd line:" + ReportUtils.getPackageName());
                    sampleBuilde.append(SEPARATOR);
                    sampleBuilde.append(" tid=1 ");
                    sampleBuilde.append(SEPARATOR);
                    sampleBuilde.append(" sysTid=" + myPid + " ");
                    sampleBuilde.append(SEPARATOR);
                    sampleBuilde.append(sStackMap.get(entryTime));
                    sampleBuilde.append(SEPARATOR);
                    sampleBuilde.append("----- end " + myPid);
                    sampleBuilde.append(SEPARATOR);
                    result.add(sampleBuilde.toString());
                }
            }
        }
        return result;
    }
}
