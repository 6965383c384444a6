/*
 * Forwards exception reports to CrashReport and wires MonitorSDK into MTPApi so that metrics
 * raised elsewhere reach the monitor service. Only the private constructor, reached through
 * Builder.build(), creates an instance. It copies every builder value into fields before it
 * initializes the crash reporter and then the monitor SDK, so both see the final identifiers. The
 * monitor's user-info provider and the MonitorApi adapter keep reading those fields after
 * construction. Of the listener methods only reportException does work; the CPU, FPS, memory,
 * frame and other reports are accepted and dropped.
 */
package com.synolix.androidBridge.mtp;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.core.UserInfoProvider;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.Field;
import com.duowan.monitor.jce.MetricDetail;
import com.duowan.monitor.jce.UserId;
import com.duowan.monitor.utility.MonitorLog;
import com.duowan.monitor.utility.MonitorThread;
import com.synolix.androidBridge.channel.Kits;
import com.dallevex.data.MonitorReqData;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.api.MonitorApi;
import com.dallevex.mtp.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class IMTPListenerImpl implements IMTPListener {

    private String appid;
    private String market;
    private String udbId;
    private Context context;
    /**
     * The true default never survives: the constructor copies the builder's isTest, which is false
     * unless it was set.
     */
    private boolean isTest = true;
    private String guid;
    private String ua;
    private String mid;
    private String token;
    private long udbid;
    /**
     * Reused by each reportException call, which clears it and refills it with the single message,
     * so the crash report always gets a one-entry stack.
     */
    private List<String> stackList = new ArrayList<>();

    @Override
    public void reportException(String tag, String msg) {
        Log.e("hyffi",tag+msg);
        stackList.clear();
        stackList.add(msg);
        // The tag is passed for both of the first two arguments.
        CrashReport.reportCustomError(tag, tag, msg, stackList);
    }

    private void initCrashReporter(){
        CrashReport.CrashReportBuilder builder = new CrashReport.CrashReportBuilder();
        builder.setContext(context);
        builder.setAppId(appid);
        builder.setGUid(guid);
        builder.setAppMarket(market);
        CrashReport.init(builder);
    }

    final String MONITOR_CONFIG_URL = "https://configapi.example";
    final String MONITOR_SERVICE_URL = "https://statwup.example";

    /**
     * 上报动态监控
     */
    private void initMonitorSDK() {
        // isTest decides whether monitor logging runs in debug mode.
        MonitorLog.setDebug(isTest);
        MonitorSDK.MonitorConfig config = new MonitorSDK.MonitorConfig(
                context,
                appid,
                MONITOR_CONFIG_URL,
                MONITOR_SERVICE_URL,
                new UserInfoProvider() {
                    @Override
                    public UserId getUserId() {
                        // A new UserId is built on each call from the fields set in the
                        // constructor.
                        return new UserId(udbid, guid, token, ua);
                    }
                });
        MonitorSDK.init(config);

        // Adapter that lets MTPApi schedule work on MonitorThread and send metrics through
        // MonitorSDK.
        MonitorApi monitorApi = new MonitorApi() {
            @Override
            public void execute(Runnable runnable) {
                MonitorThread.post(runnable);
            }

            @Override
            public void executeDelayed(Runnable runnable, long millis) {
                MonitorThread.postDelayed(runnable, millis);
            }

            @Override
            public void request(MonitorReqData data){
                // Copies each wrapper list into the monitor's own types and keeps the order; for
                // example, two dimensions and one field give a detail whose lists have sizes two
                // and one, plus whatever extra dimensions came in.
                ArrayList<Dimension> dimensions = new ArrayList<>();
                ArrayList<Field> fields = new ArrayList<>();
                ArrayList<Dimension> extraDimensions = new ArrayList<>();
                for(MonitorReqData.DimensionWrapper dim: data.dimensions){
                    dimensions.add(new Dimension(dim.key, dim.value));
                }
                for(MonitorReqData.FieldWrapper field: data.fields){
                    fields.add(new Field(field.name, field.value));
                }
                for(MonitorReqData.DimensionWrapper dim: data.extraDimensions){
                    extraDimensions.add(new Dimension(dim.key, dim.value));
                }
                MetricDetail detail = new MetricDetail(data.name, data.timestamp, dimensions, fields, extraDimensions);
                MonitorSDK.reportMetricDetail(detail);
            }
        };
        MTPApi.setMonitorApi(monitorApi);
    }

    private IMTPListenerImpl(Builder builder) {
        appid = builder.appid;
        market = builder.market;
        udbId = builder.udbId;
        context = builder.context;
        isTest = builder.isTest;
        guid = builder.guid;
        token = builder.token;
        ua = builder.ua;
        udbid = builder.udbid;
        // A mid that fails Kits.NonEmpty.check is replaced with Kits.ID.udidLocal().
        mid = Kits.NonEmpty.check(builder.mid) ? builder.mid : Kits.ID.udidLocal();
        // Runs after all fields are copied, because both initializers read context, appid and
        // guid, and the monitor setup also reads isTest and the user fields.
        initCrashReporter();
        initMonitorSDK();
    }

    @Override
    public void reportCPU(float ccu) {

    }

    @Override
    public void reportFPS(int fps) {

    }

    @Override
    public void reportMemory(float mem) {

    }

    @Override
    public void reportOther(String method, String name, String category, String itemName, @Nullable Object value) {

    }

    @Override
    public void reportSF(int sf) {

    }

    /**
     * Collects settings through chained setters. build() hands them to the constructor, which
     * immediately initializes both SDKs, so call it only once all values are set.
     */
    public static final class Builder {
        private String appid;
        private String market;
        private String udbId;
        private Context context;
        private boolean isTest;
        private String guid;
        private String ua;
        private String mid;
        private String token;
        private long udbid;
        private String udid;

        public Builder() {
        }

        public Builder appid(String val) {
            appid = val;
            return this;
        }

        public Builder market(String val) {
            market = val;
            return this;
        }

        public Builder udbId(String val) {
            udbId = val;
            return this;
        }

        public Builder context(Context val) {
            context = val;
            return this;
        }

        public Builder isTest(boolean val) {
            isTest = val;
            return this;
        }

        public Builder guid(String val) {
            guid = val;
            return this;
        }

        public Builder ua(String val) {
            ua = val;
            return this;
        }

        public Builder mid(String val) {
            mid = val;
            return this;
        }

        public Builder token(String val) {
            token = val;
            return this;
        }

        public Builder udbid(long val) {
            udbid = val;
            return this;
        }

        public Builder udid(String val) {
            udid = val;
            return this;
        }

        public IMTPListenerImpl build() {
            return new IMTPListenerImpl(this);
        }
    }
}
