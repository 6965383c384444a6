/*
 * Opens and closes a network quality-of-service session for each signal link, tracking its state
 * in three concurrent maps keyed by LinkType: status, open sessions and configs to restore.
 * startMnaQos checks the active network and the link, then builds a QosCreateReq and hands it to
 * the send thread. There reqQosTokenIfNeed may fetch a carrier token over blocking HTTP before
 * requestOpenQos sends createQos and caches the session. stopMnaQos sends deleteQos with the
 * cached session id. For auto-renew configs, link reconnects and the renewLeaseLooper call
 * startMnaQos again, and each result reaches its callback through ThreadManager.runOnResultThread.
 */
package com.dallevex.mtp.hyns.hysignal;

import com.duowan.HUYA.QosCapacity;
import com.duowan.HUYA.QosCreateReq;
import com.duowan.HUYA.QosCreateRsp;
import com.duowan.HUYA.QosDeleteReq;
import com.duowan.HUYA.QosDeleteRsp;
import com.duowan.HUYA.QosDeviceInfo;
import com.duowan.HUYA.api.LiveLaunchServant;
import com.google.gson.reflect.TypeToken;
import com.dallevex.hysignal.bizreq.HySignalLaunch;
import com.dallevex.hysignal.core.HySignalClient;
import com.dallevex.hysignal.util.FieldsCache;
import com.dallevex.hysignal.util.ThreadManager;
import com.dallevex.mtp.api.ContextApi;
import com.dallevex.mtp.hyns.LinkType;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.mtp.hyns.NSSettings;
import com.dallevex.mtp.hyns.api.NSMnaApi;
import com.dallevex.mtp.hyns.api.NSNetUtilApi;
import com.dallevex.mtp.utils.NetworkUtils;
import com.dallevex.mtp.utils.json.JsonUtils;
import com.tencent.mars.comm.NetStatusUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.dallevex.mtp.api.MTPApi.CONTEXT;
import static com.dallevex.mtp.api.MTPApi.LOGGER;
import static com.dallevex.mtp.hyns.NSErrorUtil.parseErrorCode;
import static com.dallevex.mtp.hyns.NSErrorUtil.parseErrorDesc;
import static com.dallevex.mtp.hyns.NSErrorUtil.parseErrorType;
import static com.dallevex.mtp.hyns.NSErrorUtil.parseThrowable;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSMnaQosStatus.OPENED;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSMnaQosStatus.OPENING;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSMnaQosStatus.STOPPED;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSMnaQosStatus.STOPPING;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSQosErrCode.CLOSE_LINK_QOS_NOT_OPENED;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSQosErrCode.CONFIG_ERROR;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSQosErrCode.CURRENT_NET_WIFI_NOT_SUPPORT;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSQosErrCode.GET_LINK_CURRENT_IP_NULL;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSQosErrCode.LINK_NOT_CONNECTED_FOR_MNA;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSQosErrCode.QOS_NS_ERROR;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSQosErrCode.QOS_SIGNAL_SERVER_RETURN_ERR;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSQosErrCode.QUERY_TOKEN_CONNECT_ERR;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSQosErrCode.QUERY_TOKEN_DECODE_HTTP_RESP_FAIL;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSQosErrCode.QUERY_TOKEN_DECODE_JSON_FAIL;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSQosErrCode.QUERY_TOKEN_GET_RESP_CODE_ERR;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSQosErrCode.QUERY_TOKEN_HTTP_RESP_NOT_200;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSQosErrCode.QUERY_TOKEN_MALFORMED_URL_EXCEPTION;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSQosErrCode.QUERY_TOKEN_OPEN_CONNECTION_ERR;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSQosErrCode.QUERY_TOKEN_READ_RESP_FAIL;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSQosErrCode.QUERY_TOKEN_SERVER_RESP_NOT_CONTAIN_RESULT;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSQosErrCode.QUERY_TOKEN_SERVER_RETURN_ERR;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSQosErrCode.QUERY_TOKEN_SET_PROTOCOL_ERR;
import static com.dallevex.mtp.hyns.api.NSMnaApi.NSQosErrCode.SUCCESS;

/**
 * Also implements the link status listener so it can register itself with HySignalClient for each
 * link whose config asks for auto-renew.
 */
public class NSMNAImpl implements NSMnaApi, NSNetUtilApi.LinkStatusListener {

    private static final String TAG = "NSMNAQos";
    /**
     * Parsed again on every token request, so a bad value fails each start with
     * QUERY_TOKEN_MALFORMED_URL_EXCEPTION rather than at class load.
     */
    private static final String getTokenUrl = "http://qos.189.cn/qos-api/getToken?appid=APP_ID_PLACEHOLDER";

    /**
     * Three spellings of the one carrier name that triggers the token request; matched with
     * equals, so case and exact text matter, and any other name, null included, skips the request
     * and sends an empty token.
     */
    private static final String CHINA_TELECOM_ISP_1 = "中国电信";
    private static final String CHINA_TELECOM_ISP_2 = "中國電信";
    private static final String CHINA_TELECOM_ISP_3 = "china telecom";

    /**
     * Keys looked up in the flat token JSON; a response holding the error key fails even if it
     * also holds the result key, because that check runs first.
     */
    private static final String GET_TOKEN_ERR_KEY = "error";
    private static final String GET_TOKEN_RESULT_KEY = "result";
    /**
     * All three are milliseconds: 600000 default lease, 60000 minimum lease, and 60000 of lead
     * time before a lease ends.
     */
    private static final long DEFAULT_QOS_LEASE_TIME = 10 * 60 * 1000;
    private static final long MIN_QOS_LEASE_TIME = 60 * 1000;
    private static final long RENEW_LEASE_INTERVAL_AHEAD = 60 * 1000;

    /**
     * Read through getQosStatus; a link with no entry reads as STOPPED.
     */
    private final Map<LinkType, NSMnaQosStatus> qosStatusMap = new ConcurrentHashMap<>();
    /**
     * Holds a link only after createQos succeeded; stopMnaQos reads the session id from here and
     * the looper walks it to renew.
     */
    private final Map<LinkType, OpenQosLinkInfo> openQosSessionCache = new ConcurrentHashMap<>();
    /**
     * Filled only for auto-renew configs and cleared by stopMnaQos; the looper and
     * onLinkStateChange restart only links found here.
     */
    private final Map<LinkType, NSMnaQosConfig> qosAutoRestoreMap = new ConcurrentHashMap<>();

    /**
     * Starts at 600000 - 60000 = 540000 ms; refreshRenewLoopInterval can only lower it, never
     * raise it.
     */
    private long renewLeaseInterval = DEFAULT_QOS_LEASE_TIME - MIN_QOS_LEASE_TIME;

    /**
     * Renews leases by re-running the whole start path, which sends a fresh createQos, for each
     * cached session whose link is still in the restore map and whose config has autoRenewLease
     * set.
     */
    private final Runnable renewLeaseLooper = new Runnable() {
        @Override
        public void run() {
            for (Map.Entry<LinkType, OpenQosLinkInfo> entry : openQosSessionCache.entrySet()) {
                if (qosAutoRestoreMap.containsKey(entry.getKey())) {
                    OpenQosLinkInfo config = entry.getValue();
                    if (config.autoRenewLease) {
                        // The cached OpenQosLinkInfo is itself an NSMnaQosConfig, so it goes back
                        // in as the config; the null callback means renewal results are only
                        // logged.
                        startMnaQos(config, null);
                    }
                }
            }
            // Passes this runnable and the current interval to ThreadManager.d; the field is read
            // on every run, so a shorter interval set meanwhile takes effect.
            ThreadManager.d(this, renewLeaseInterval);
        }
    };

    /**
     * Logs every outcome, even with no callback; errcode must be non-null because toString is
     * called on it, and each caller passes a constant.
     */
    private void onCallCloseQos(final StopQosCallback callback, final boolean suc, final NSQosErrCode errcode, final String msg) {

        LOGGER.info(TAG, "onCallCloseQos, suc: %s, errcode: %s, msg: %s", suc, errcode.toString(), msg);
        if (callback == null) return;
        ThreadManager.runOnResultThread(new Runnable() {
            @Override
            public void run() {
                callback.onStopQos(suc, errcode, msg);
            }
        });
    }

    /**
     * Same pattern for start results; qosTimeLeft is 0 on local failures and the server duration
     * when createQos answered.
     */
    private void onCallStartQos(final StartQosCallback callback, final boolean suc, final NSQosErrCode errcode, final String msg, final int qosTimeLeft) {

        LOGGER.info(TAG, "onCallStartQos, suc: %s, errcode:%s, msg:%s", suc, errcode.toString(), msg);
        if (callback == null) return;
        ThreadManager.runOnResultThread(new Runnable() {
            @Override
            public void run() {
                callback.onStartQos(suc, errcode, msg, qosTimeLeft);
            }
        });
    }

    /**
     * Lowers the interval to the lease minus 60000 ms only when the lease exceeds 60000 and the
     * result is smaller. Example: lease 300000 gives 240000, which beats 540000 and is kept; lease
     * 60000 is not above the minimum, so nothing changes. The lease is compared directly against
     * the millisecond constants.
     */
    private void refreshRenewLoopInterval(long newLeaseTime) {
        long newInterval = newLeaseTime - RENEW_LEASE_INTERVAL_AHEAD;
        if (newLeaseTime > MIN_QOS_LEASE_TIME && newInterval < renewLeaseInterval) {
            this.renewLeaseInterval = newInterval;
        }
        // Passes the looper first to ThreadManager.a and then to ThreadManager.d with the interval
        // as it now stands.
        ThreadManager.a(renewLeaseLooper);
        ThreadManager.d(renewLeaseLooper, renewLeaseInterval);
    }

    /**
     * Runs on the send thread because the HTTP steps block. Every failure sets the link to STOPPED
     * and reports its own QUERY_TOKEN code with time left 0; only success, or the non-carrier
     * branch, goes on to requestOpenQos.
     */
    private void reqQosTokenIfNeed(final QosCreateReq qosCreateReq, final StartQosCallback callback, final LinkType link, final NSMnaQosConfig mnaQosConfig) {

        ContextApi contextApi = CONTEXT;
        String ispName = NetStatusUtil.getISPName(contextApi.getApplicationContext());
        int ispCode = NetStatusUtil.getISPCode(contextApi.getApplicationContext());

        LOGGER.info(TAG, "req token ispName: %s, ispCode:%d", ispName, ispCode);
        // The carrier check decides only whether a token is fetched; the request still goes out
        // either way, with an empty token here.
        if (!CHINA_TELECOM_ISP_1.equals(ispName) && !CHINA_TELECOM_ISP_2.equals(ispName) && !CHINA_TELECOM_ISP_3.equals(ispName)) {
            LOGGER.info(TAG, "isp name not fit china telecom, don't need request capacity");
            QosCapacity qosCapacity = new QosCapacity();
            qosCapacity.setSCTCCToken("");
            qosCreateReq.setTQosCapacity(qosCapacity);
            requestOpenQos(qosCreateReq, callback, link, mnaQosConfig);
            return;
        }

        URL url;
        try {
            url = new URL(getTokenUrl);
        } catch (MalformedURLException e) {
            qosStatusMap.put(link, STOPPED);
            onCallStartQos(callback, false, QUERY_TOKEN_MALFORMED_URL_EXCEPTION,
                    "err: " + e.getLocalizedMessage(), 0);
            return;
        }

        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            qosStatusMap.put(link, STOPPED);
            onCallStartQos(callback, false, QUERY_TOKEN_OPEN_CONNECTION_ERR,
                    "err: " + e.getLocalizedMessage(), 0);
            return;
        }

        // Ten seconds each for connect and read, so a silent server holds the send thread for at
        // most about 20 seconds here.
        int readTimeout = 10 * 1000;
        int connTimeout = 10 * 1000;
        connection.setConnectTimeout(connTimeout);
        connection.setReadTimeout(readTimeout);
        connection.setUseCaches(false);
        try {
            connection.setRequestMethod("GET");
        } catch (ProtocolException e) {
            qosStatusMap.put(link, STOPPED);
            onCallStartQos(callback, false, QUERY_TOKEN_SET_PROTOCOL_ERR,
                    "err: " + e.getLocalizedMessage(), 0);
            return;
        }

        try {
            connection.connect();
        } catch (IOException e) {
            qosStatusMap.put(link, STOPPED);
            onCallStartQos(callback, false, QUERY_TOKEN_CONNECT_ERR,
                    "err: " + e.getLocalizedMessage(), 0);
            // From here on the connection exists, so each failure branch disconnects it before
            // returning.
            connection.disconnect();
            return;
        }

        int responseCode;
        try {
            responseCode = connection.getResponseCode();
        } catch (IOException e) {
            qosStatusMap.put(link, STOPPED);
            onCallStartQos(callback, false, QUERY_TOKEN_GET_RESP_CODE_ERR,
                    "err: " + e.getLocalizedMessage(), 0);
            connection.disconnect();
            return;
        }

        if (responseCode != HttpURLConnection.HTTP_OK) {
            qosStatusMap.put(link, STOPPED);
            onCallStartQos(callback, false, QUERY_TOKEN_HTTP_RESP_NOT_200, "http status code: " + responseCode, 0);
            connection.disconnect();
            return;
        }

        // Copies the body in 1024-byte chunks until read returns -1, the end of the stream.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            InputStream inputStream = connection.getInputStream();
            byte[] bytes = new byte[1024];
            int readCount;
            while ((readCount = inputStream.read(bytes)) != -1) {
                baos.write(bytes, 0, readCount);
            }
        } catch (IOException e) {
            qosStatusMap.put(link, STOPPED);
            onCallStartQos(callback, false, QUERY_TOKEN_READ_RESP_FAIL,
                    "err: " + e.getLocalizedMessage(), 0);
            connection.disconnect();
            return;
        }
        // Reached only after a full read; the read-failure branch above disconnects on its own.
        connection.disconnect();

        // The byte-to-text conversion uses the platform default charset, and an empty body is
        // reported as a decode failure.
        String resp = baos.toString();
        if (resp == null || resp.isEmpty()) {
            qosStatusMap.put(link, STOPPED);
            onCallStartQos(callback, false, QUERY_TOKEN_DECODE_HTTP_RESP_FAIL,
                    "http resp is empty", 0);
            return;
        }

        Map<String, String> respMap;

        try {
            // Parsed as a flat string-to-string map; any parse exception lands in
            // QUERY_TOKEN_DECODE_JSON_FAIL.
            respMap = (Map<String, String>) JsonUtils.parseJson(resp,
                    new TypeToken<Map<String, String>>() {
                    }.getType()
            );
        } catch (Exception e) {
            qosStatusMap.put(link, STOPPED);
            onCallStartQos(callback, false, QUERY_TOKEN_DECODE_JSON_FAIL,
                    "err: " + e.getLocalizedMessage(), 0);
            return;
        }

        // A null or empty map gets the same code as a parse failure, but with a fixed message.
        if (respMap == null || respMap.isEmpty()) {
            qosStatusMap.put(link, STOPPED);
            onCallStartQos(callback, false, QUERY_TOKEN_DECODE_JSON_FAIL,
                    "json map is empty", 0);
            return;
        }

        if (respMap.containsKey(GET_TOKEN_ERR_KEY)) {
            qosStatusMap.put(link, STOPPED);
            onCallStartQos(callback, false, QUERY_TOKEN_SERVER_RETURN_ERR,
                    "err: " + transMapToString(respMap), 0);
            return;
        }

        if (!respMap.containsKey(GET_TOKEN_RESULT_KEY)) {
            qosStatusMap.put(link, STOPPED);
            onCallStartQos(callback, false, QUERY_TOKEN_SERVER_RESP_NOT_CONTAIN_RESULT,
                    "err: " + transMapToString(respMap), 0);
            return;
        }

        // The token may still be null if the key is present with a null value; it is passed on
        // unchanged.
        String qosToken = respMap.get(GET_TOKEN_RESULT_KEY);
        LOGGER.info(TAG, "query token suc: %s", resp);

        QosCapacity qosCapacity = new QosCapacity();
        qosCapacity.setSCTCCToken(qosToken);
        qosCreateReq.setTQosCapacity(qosCapacity);
        requestOpenQos(qosCreateReq, callback, link, mnaQosConfig);
    }

    /**
     * Sends createQos on the link's own channel with up to 3 retries. A transport error or a
     * nonzero iRet sets STOPPED and reports failure; success caches the session and sets OPENED
     * before the callback runs, so the callback already sees OPENED.
     */
    private void requestOpenQos(final QosCreateReq qosCreateReq, final StartQosCallback callback, final LinkType link, final NSMnaQosConfig mnaQosConfig) {

        NS.get(LiveLaunchServant.class).createQos(qosCreateReq).enqueue(new NSCallback<QosCreateRsp>() {
            @Override
            public void onError(NSException exception) {
                Throwable throwable = parseThrowable(exception);
                int errorType = parseErrorType(throwable);
                int errorCode = parseErrorCode(throwable);
                String errorDesc = parseErrorDesc(throwable);
                qosStatusMap.put(link, STOPPED);
                onCallStartQos(callback, false, QOS_NS_ERROR,
                        "ns err: (" + errorType + "," + errorCode + "), " + errorDesc, 0);
            }

            @Override
            public void onResponse(NSResponse<QosCreateRsp> response) {
                QosCreateRsp qosCreateRsp = response.getData();
                StringBuilder detail = new StringBuilder();
                // The full response is rendered into text for both the failure message and the
                // success log.
                qosCreateRsp.display(detail, 0);
                if (qosCreateRsp.getIRet() != 0) {
                    qosStatusMap.put(link, STOPPED);
                    onCallStartQos(callback, false, QOS_SIGNAL_SERVER_RETURN_ERR,
                            "iRet !=0, is: " + detail.toString(), qosCreateRsp.iDuration);
                    return;
                }
                LOGGER.info(TAG, "open qos suc, info: %s", detail.toString());

                // Keeps the session id for stopMnaQos and the original config so the looper can
                // renew with the same settings.
                OpenQosLinkInfo linkInfo = new OpenQosLinkInfo(mnaQosConfig, qosCreateRsp.sSessionId, qosCreateRsp.iDuration);
                openQosSessionCache.put(link, linkInfo);
                // Success re-registers the listener and reschedules the looper with the new lease,
                // so a short lease shortens the renewal period for every link.
                if (mnaQosConfig.autoRenewLease) {
                    refreshRenewLoopInterval(qosCreateRsp.iDuration);
                    HySignalClient.getInstance().addLinkStatusListener(link, NSMNAImpl.this);
                }
                qosStatusMap.put(link, OPENED);
                onCallStartQos(callback, true, SUCCESS, qosCreateRsp.getSMsg(), qosCreateRsp.getIDuration());
            }

            @Override
            public void onCancelled() {

            }
        }, new NSSettings.Builder()
                .channel(link.getTypeId())
                .retryCount(3)
                .build()
        );
    }

    /**
     * Renders a map as key'value pairs joined by ^, for error messages. Example: {error=x, code=5}
     * gives "error'x^code'5", in the map's own iteration order. Null keys are skipped, null values
     * become empty text, and a null or empty map gives "empty".
     */
    private String transMapToString(Map<String, String> map) {
        String result;
        if (map == null || map.isEmpty()) {
            result = "empty";
        } else {
            try {
                StringBuilder sb = new StringBuilder();
                Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    if (entry.getKey() != null) {
                        sb.append(entry.getKey());
                        sb.append("'");
                        sb.append(entry.getValue() == null ? "" : entry.getValue());
                        sb.append(it.hasNext() ? "^" : "");
                    }
                }
                result = sb.toString();
            } catch (Exception e) {
                result = e.getLocalizedMessage();
            }
        }
        return result;

    }

    /**
     * Links never started, or never touched by any method here, read as STOPPED.
     */
    @Override
    public NSMnaQosStatus getQosStatus(LinkType link) {
        synchronized (qosStatusMap) {
            return qosStatusMap.containsKey(link) ? qosStatusMap.get(link) : STOPPED;
        }
    }

    /**
     * Called for the links this object registered with. On reconnect it restarts only links still
     * in the restore map, with no callback; on disconnect it sets STOPPED but leaves the cached
     * session in place.
     */
    @Override
    public void onLinkStateChange(int linkType, boolean connectedReady) {
        LinkType link = LinkType.getType(linkType);

        if (connectedReady) {
            if (qosAutoRestoreMap.containsKey(link)) {
                startMnaQos(qosAutoRestoreMap.get(link), null);
            }
        } else {
            qosStatusMap.put(link, STOPPED);
        }

    }

    /**
     * Sets OPENING at once, then checks the network, the link and the link info in that order.
     * With autoRenewLease set, the first two failures leave OPENING and the restore entry in
     * place, so a later reconnect can retry. Without it, every failure sets STOPPED.
     */
    @Override
    public void startMnaQos(NSMnaQosConfig qosConfig, StartQosCallback callback) {

        if (qosConfig == null) {
            onCallStartQos(callback, false, CONFIG_ERROR, "config is null", 0);
            return;
        }

        final LinkType link = qosConfig.getLinkType();
        qosStatusMap.put(link, OPENING);

        // Registration comes before the network checks so a config that fails now is still
        // restored on the next reconnect.
        if (qosConfig.autoRenewLease) {
            qosAutoRestoreMap.put(link, qosConfig);
            HySignalClient.getInstance().addLinkStatusListener(link, NSMNAImpl.this);
        }

        final NSMnaQosConfig mnaQosConfig = qosConfig;
        Enum<?> mnaQosMenu = qosConfig.getMnaQosMenu();
        final StartQosCallback callbackRef = callback;
        final String currentActiveNet = NetworkUtils.getNetWorkType();
        // "none" counts as unsupported along with wifi, so the callback gets
        // CURRENT_NET_WIFI_NOT_SUPPORT in both cases.
        if (currentActiveNet.equals("wifi") || currentActiveNet.equals("none")) {
            if (!qosConfig.autoRenewLease) {
                qosStatusMap.put(link, STOPPED);
                onCallStartQos(callback, false, CURRENT_NET_WIFI_NOT_SUPPORT, "current not net or active is wifi," +
                        " if want start when net change, set autoRenewLease=true", 0);
            } else {
                String err = "current not net or active is wifi, autoRenewLease=true, will try connect ready";
                onCallStartQos(callbackRef, false, CURRENT_NET_WIFI_NOT_SUPPORT, err, 0);
            }
            return;
        }

        if (!HySignalClient.getInstance().isConnected(link)) {
            if (!qosConfig.autoRenewLease) {
                qosStatusMap.put(link, STOPPED);
                onCallStartQos(callback, false, LINK_NOT_CONNECTED_FOR_MNA,
                        "link: '" + link.getName() + "' not connect", 0);
            } else {
                String err = "current link not  active , autoRenewLease=true, will try connect ready";
                onCallStartQos(callbackRef, false, LINK_NOT_CONNECTED_FOR_MNA, err, 0);
            }
            return;
        }

        NSNetUtilApi.SignalLinkInfo currentLinkInfo = HySignalClient.getInstance().getLinkInfo(link);
        // Null link info sets STOPPED even for auto-renew configs, though the restore entry stays.
        if (currentLinkInfo == null) {
            qosStatusMap.put(link, STOPPED);
            onCallStartQos(callback, false, GET_LINK_CURRENT_IP_NULL,
                    "link: '" + link.getName() + "' get current IP null", 0);
            return;
        }

        qosStatusMap.put(link, OPENING);
        // The destination list holds just one address, the server IP of the current link.
        ArrayList<String> destIps = new ArrayList<>();
        destIps.add(currentLinkInfo.IP);
        String currentLocalIp = HySignalClient.getInstance().o(link);
        QosDeviceInfo qosDeviceInfo = new QosDeviceInfo();
        // The device id comes from the shared FieldsCache GUID, so every link sends the same id.
        qosDeviceInfo.sDeviceId = FieldsCache.getInstance().getGuid();
        final QosCreateReq qosCreateReq = new QosCreateReq();
        qosCreateReq.setSQosMenu(mnaQosMenu.toString());
        qosCreateReq.setSPrivateIpv4(currentLocalIp);
        qosCreateReq.setSPublicIpv4(HySignalLaunch.q().p());
        qosCreateReq.setVDestIp(destIps);
        qosCreateReq.setTQosDeviceInfo(qosDeviceInfo);
        qosCreateReq.setSQosFrom(link.getName());
        StringBuilder reqDetail = new StringBuilder();
        qosCreateReq.display(reqDetail, 0);
        LOGGER.info(TAG, "start qos qosCreateReq: %s", reqDetail.toString());

        // The token request does blocking HTTP, so it is posted to the send thread; this method
        // returns before any result arrives.
        ThreadManager.runOnSendThread(new Runnable() {
            @Override
            public void run() {
                reqQosTokenIfNeed(qosCreateReq, callbackRef, link, mnaQosConfig);
            }
        });

    }

    /**
     * Removes the restore entry first, so neither the looper nor a reconnect can restart the link
     * once stop begins. A link with no cached session fails at once with
     * CLOSE_LINK_QOS_NOT_OPENED.
     */
    @Override
    public void stopMnaQos(final LinkType link, final StopQosCallback callback) {
        qosStatusMap.put(link, STOPPING);
        qosAutoRestoreMap.remove(link);
        if (!openQosSessionCache.containsKey(link)) {
            qosStatusMap.put(link, STOPPED);
            onCallCloseQos(callback, false, CLOSE_LINK_QOS_NOT_OPENED,
                    "link: '" + link.getName() + "' not opened qos");
            return;
        }

        ThreadManager.runOnSendThread(new Runnable() {
            @Override
            public void run() {
                // Read again on the send thread when deleteQos is built, after the containsKey
                // check on the caller's thread.
                OpenQosLinkInfo config = openQosSessionCache.get(link);
                QosDeleteReq req = new QosDeleteReq();
                req.setSSessionId(config.session);
                StringBuilder reqDetail = new StringBuilder();
                req.display(reqDetail, 0);
                LOGGER.info(TAG, "will stop qos, req: %s", reqDetail.toString());
                NS.get(LiveLaunchServant.class).deleteQos(req)
                        .enqueue(new NSCallback<QosDeleteRsp>() {
                            @Override
                            public void onError(NSException exception) {
                                Throwable throwable = parseThrowable(exception);
                                int errorType = parseErrorType(throwable);
                                int errorCode = parseErrorCode(throwable);
                                String errorDesc = parseErrorDesc(throwable);
                                // A transport error still drops the cached session and sets
                                // STOPPED, so the link no longer counts as open.
                                openQosSessionCache.remove(link);
                                qosStatusMap.put(link, STOPPED);
                                onCallCloseQos(callback, false, QOS_NS_ERROR,
                                        "ns err: (" + errorType + "," + errorCode + "), " + errorDesc);
                            }

                            @Override
                            public void onResponse(NSResponse<QosDeleteRsp> response) {
                                QosDeleteRsp rsp = response.getData();
                                StringBuilder detail = new StringBuilder();
                                rsp.display(detail, 0);
                                // A nonzero iRet reports failure but keeps the cached session, so
                                // another stopMnaQos call still passes the cache check.
                                if (rsp.getIRet() != 0) {
                                    onCallCloseQos(callback, false, QOS_SIGNAL_SERVER_RETURN_ERR,
                                            "iRet !=0, is: " + detail.toString());
                                    return;
                                }
                                LOGGER.info(TAG, "stop qos suc, rsp:%s", detail.toString());
                                openQosSessionCache.remove(link);
                                qosStatusMap.put(link, STOPPED);
                                onCallCloseQos(callback, true, SUCCESS, rsp.getSMsg());
                            }

                            @Override
                            public void onCancelled() {

                            }
                        }, new NSSettings.Builder().channel(3).build());
            }
        });

    }


    /**
     * Subclasses the config so a cached entry can go straight back into startMnaQos. It copies
     * menu, link type and autoRenewLease from the original and adds the server session id and
     * lease duration.
     */
    static class OpenQosLinkInfo extends NSMnaQosConfig {
        String session;
        long leaseTime;

        public OpenQosLinkInfo(NSMnaQosConfig orig, String session, long leaseTime) {
            super(orig.getMnaQosMenu(), orig.getLinkType(), orig.autoRenewLease);
            this.session = session;
            this.leaseTime = leaseTime;
        }
    }
}
