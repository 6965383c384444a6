/*
 * Flutter-callable native module whose report method logs its arguments. It then forwards the
 * event id, description, page, location and property map to ReportUtil.reportWithProps on the main
 * thread.
 */
package com.dallevex.hive.flutter.module;

import com.synolix.androidBridge.channel.manager.FlutterMethod;
import com.synolix.androidBridge.channel.manager.FlutterResult;
import com.synolix.androidBridge.channel.manager.module.nativemodule.HyBaseFlutterNativeModule;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.mtp.utils.ThreadUtils;

import java.util.Map;

public class HiveReportModule extends HyBaseFlutterNativeModule {

    private static final String TAG = "HiveReportModule";

    @Override
    public String getName() {
        return TAG;
    }

    @FlutterMethod
    public void report(final String eid, final String desc, final String page, final String location,final Map<String,String> map, final FlutterResult flutterResult) {
        KLog.debug(TAG,"eid: "+eid+"desc: "+desc+"page: "+page+"location: "+location);
        KLog.debug(TAG,"Thread :"+Thread.currentThread().getName()+" map: "+map);
        // The report call is queued onto the main thread, so the calling thread does not wait for
        // it.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ReportUtil.reportWithProps(eid, desc,page,location, map);
            }
        });
        // Success is returned right after queueing, before reportWithProps runs, so Flutter never
        // learns whether the report itself went through.
        flutterResult.success();
    }
}
