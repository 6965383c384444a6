/*
 * Process-wide singleton that stores third-party push tokens under a per-channel token key and
 * records the entries a report succeeded for. addThridpartToken maps a channel name such as
 * "Xiaomi" to its key through the fixed table filled in the constructor, then stores the token
 * under that key. finishedReport copies the reported parameters into the reported map only when
 * the status code is 200. doReportTask starts one timer, and ReportTokenTask reschedules itself
 * every 15 seconds until it has run four times.
 */
package com.dallevex.mtp.pushsvc.report;

import com.dallevex.mtp.pushsvc.util.PushLog;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class PushTokenState {

    private static final  PushTokenState instance = new PushTokenState();
    //第三方通道分配的token
    private ConcurrentHashMap<String,String> mThirdPartyTokenMap = new ConcurrentHashMap<String,String>();
    //已经上报走pushtoken的集合
    private ConcurrentHashMap<String,String> mReportedTokenMap = new ConcurrentHashMap<String,String>();
    //通道名称到token key的映射
    private ConcurrentHashMap<String,String> mKeymap = new ConcurrentHashMap<String, String>();

    private Timer mTimer;
    private volatile  boolean isRunning = false;
    private volatile  int checkTimes =0;
    private volatile static boolean isReportTokenTimeout = true;

    //init key map
    private PushTokenState(){
        mKeymap.put("Xiaomi","TokenXiaomi");
        mKeymap.put("HUAWEI","TokenHuawei");
        mKeymap.put("GeTui","TokenGetui");
        mKeymap.put("Umeng","TokenYoumeng");
        mKeymap.put("OPPO","TokenOppo");
        mKeymap.put("Meizu","TokenMeizu");
        mKeymap.put("Vivo","TokenVivo");

    }

    public static PushTokenState getInstance()
    {
        return  instance;
    }

    /**
     * @param channel 通道名称
     * @param token  该通道分配的token
     * @desc 记录通道分配的token.
     */
    public void addThridpartToken(String channel,String token){
        String keyToken = mKeymap.get(channel);
        // A different existing token is removed before the put, so each key holds only the latest
        // token.
        String oldToken = mThirdPartyTokenMap.get(keyToken);
        if(oldToken != null && !token.equals(oldToken)){
            mThirdPartyTokenMap.remove(keyToken);
        }
        mThirdPartyTokenMap.put(keyToken,token);
        PushLog.inst().log("PushTokenState.addThirdpartToken, tokentype = " + keyToken
        + ", token = " + token);

    }

    public synchronized  void doReportTask(){
       // isRunning is never set back to false, so only the first call creates a timer and later
       // calls do nothing.
       if(!isRunning){
           mTimer = new Timer();
           mTimer.schedule(new ReportTokenTask(),1000*15);
           isRunning = !isRunning;
       }
    }

    /**
     *
     * @param param   通道名称给的参数
     * @param code  通道上报访问返回的状态码
     */
    public void finishedReport(Map<String,String> param,int code){
        // The timeout flag is cleared for every result, not only for code 200.
        isReportTokenTimeout = false;

        if(200 == code){
            for (Map.Entry<String,String> entry: param.entrySet()) {
                PushLog.inst().log("PushTokenState.finishedReport, key = " + entry.getKey());
                mReportedTokenMap.put(entry.getKey(),entry.getValue());
            }
        }
    }

    public synchronized  void setReportTokenTimeout(boolean isTimeout){
        isReportTokenTimeout = isTimeout;
    }

    private class ReportTokenTimeoutTask extends TimerTask {
        @Override
        public void run() {
            PushLog.inst().log("PushTokenState.ReportTokenTimeoutTask, isReportTokenTimeout = " + isReportTokenTimeout);
        }
    }

    private class ReportTokenTask extends TimerTask {
        @Override
        public void run() {
            // The post-increment compares before counting. Runs with checkTimes 0, 1 and 2
            // reschedule, and the fourth run (3) cancels, so the runs fall 15, 30, 45 and 60
            // seconds after doReportTask.
            if(checkTimes++ <3){
                mTimer.schedule(new ReportTokenTask(),1000*15);
            } else {
                mTimer.cancel();
            }
        }
    }
}
