/*
 * Keeps the last process id, thread id and time of a repeated crash, plus a count that starts at
 * one. incRepeatCnt overwrites these and increments the count under the instance lock. The getters
 * read them without that lock.
 */
package com.dallevex.mtp.crashreport;

public class CrashRepeatInfo {

    //私有属性
    private int mPid;

    private long mTid;

    private int mRepeadCnt;

    private long mTime;

    /**
     * 60 * 1000 = 60000 ms, one minute.
     */
    public static final long MIN_CRASH_TIME_INDEVIDUAL = 60 * 1000; // unit ms

    public CrashRepeatInfo(long time, int pid, long tid) {
        this.mTime = time;
        this.mPid = pid;
        this.mTid = tid;

        mRepeadCnt = 1;
    }

    public int getmPid() {
        return mPid;
    }

    public int getmRepeadCnt() {
        return mRepeadCnt;
    }

    public long getmTid() {
        return mTid;
    }

    public long getmTime() {
        return mTime;
    }

    /**
     * 记录最近一次异常的时间、进程和线程，并增加重复计数
     */
    public synchronized void incRepeatCnt(long time, int pid, long tid) {
        mTime = time;
        mPid = pid;
        mTid = tid;
        ++ mRepeadCnt;
    }

    @Override
    public String toString() {
        // Compact form such as "CrashRepeatInfo{p:123|t:456|c:2}". The time is left out.
        return "CrashRepeatInfo{" +
                "p:" + mPid +
                "|t:" + mTid +
                "|c:" + mRepeadCnt +
                '}';
    }
}
