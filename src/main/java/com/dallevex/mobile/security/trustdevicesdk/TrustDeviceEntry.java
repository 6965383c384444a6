/*
 * Starts a background thread that registers a security-event handler with TrustDeviceNative and
 * then calls TrustDeviceNative.init. The handler turns init-finished and warning events into
 * statistics reports. Each report holds random challenge bytes, the results of verify and verify1
 * on those bytes, and device and account details. Injection events go to the script engine's
 * listener instead, and keep-alive events are ignored. TrustDeviceNative drops events while no
 * handler is set, so the handler is registered before init runs.
 */
package com.dallevex.mobile.security.trustdevicesdk;

import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.dallevex.mobile.security.script.ScriptEngine;
import com.dallevex.mobile.security.script.utils.CommonUtil;
import com.dallevex.statistics.LiveStaticsicsSdk;
import com.dallevex.statistics.core.StatisticsContent;
import com.hysdkproxy.LoginProxy;

import java.util.Random;

public class TrustDeviceEntry {

    /**
     * The version name is appended to pTag, and the result becomes the tag field of every report;
     * for example "x" becomes "x0.0.8".
     */
    public static void startDaemonWithStatisUpload(String pTag) {
        final String tag = pTag + TrustDeviceNative.getVersionName();
        // The work runs off the caller's thread; any exception from registration or init is
        // printed and the thread ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TrustDeviceNative.setSecurityEventCallback(new SecurityEventHandler() {

                        // Length in bytes of the random challenge given to verify and verify1.
                        private final int maxRandomByteSize = 8;


                        private Random random = new Random();

                        @Override
                        public boolean injectionWarning() {
                            ScriptEngine.getInstance().scriptResultListener.injectionWarning();
                            Log.d("trustdevice", "injectionWarning: injection happened");
                            return false;
                        }

                        @Override
                        public void onInitFinish() {
                            // Event code 1 marks init finished; onWarning sends code 2.
                            reportTrustData(1);
                        }

                        @Override
                        public void onWarning() {
                            reportTrustData(2);
                        }

                        @Override
                        public void onKeepAlived() {
                            //不做上报
                        }

                        @Override
                        public long getUid() {
                            // Answers TrustDeviceNative.getUid with the uid from the login proxy's
                            // default token.
                            return LoginProxy.getInstance().getDefaultToken().getUid();
                        }

                        // Draws fresh random bytes for each report, so every report carries a new
                        // challenge. The same bytes go to verify and verify1 and are sent
                        // Base64-encoded as data beside both results, which lets the receiver pair
                        // each result with its input. Flag 0 is Base64.DEFAULT, which inserts line
                        // breaks, so newlines are stripped to keep each value on one line.
                        private void reportTrustData(int event) {

                            byte[] random = new byte[maxRandomByteSize];
                            this.random.nextBytes(random);
                            byte[] value = TrustDeviceNative.verify(random);
                            byte[] extravalue = TrustDeviceNative.verify1(random);
                            String data = Base64.encodeToString(random, 0).replace("\n", "");
                            String _value = Base64.encodeToString(value, 0).replace("\n", "");
                            String _extravalue = Base64.encodeToString(extravalue, 0).replace("\n", "");
                            String versionName = CommonUtil.getInstance().getAppVer();
                            String OS = CommonUtil.getInstance().getAppVer();
                            long uid = LoginProxy.getInstance().getDefaultToken().getUid();

                            StatisticsContent content = new StatisticsContent();
                            content.put("tag", tag);
                            content.putInt("event", event);
                            content.put("cdid", CommonUtil.getInstance().getmCdid());
                            content.put("osver", android.os.Build.VERSION.RELEASE);
                            content.put("kver", TrustDeviceNative.getKernelVersion());
                            content.put("data", data);
                            content.put("value", _value);
                            content.put("extravalue", _extravalue);
                            content.put("ive", versionName);
                            content.put("os", TrustDeviceNative.getOS());
                            content.put("imei", TrustDeviceNative.getIMEI(TrustDeviceNative.mContext));
                            content.put("mid", TrustDeviceNative.getAndroidId(TrustDeviceNative.mContext));
                            content.put("sre", TrustDeviceNative.getScreenResolution(TrustDeviceNative.mContext));
                            content.put("machine", TrustDeviceNative.getSjm(TrustDeviceNative.mContext));
                            content.put("net_type", TrustDeviceNative.getNetworkTypeName(TrustDeviceNative.mContext));
                            // Client time in epoch milliseconds, sent as a decimal string.
                            content.put("cutc", "" + (System.currentTimeMillis()));
                            content.put("platform", "mobile/adr");
                            content.put("rid", "trustdevice");
                            content.put("act", "trustdevice");
                            content.putLong("uid", uid);
                            content.put("sjp", Build.BRAND);                          // 手机品牌 android  Build.BRAND
                            content.put("vc", OS);                // 客户端版本号
                            // sguid and oexp are sent as empty strings.
                            content.put("sguid", "");  //guid
                            content.put("mac", TrustDeviceNative.getMacFromHardware());
                            content.put("oexp", "");    //脚本信息


                            // The filled content is handed to the statistics SDK, which performs
                            // the upload.
                            LiveStaticsicsSdk.reportContent(content);

                        }

                    });

                    TrustDeviceNative.init();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }).start();
    }
}
