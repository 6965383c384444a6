/*
 * Plugs WUP calls into the NS HTTP framework. Each proxied call whose first argument is a
 * WupFunction becomes a KiwiWupMethod. That method lazily packs the function's request into a
 * UniPacket and an NSRequest, then later decodes the reply, checks its return code and reports the
 * outcome to the registered OnRspListener. getFunction wraps each call's NSFunction so the
 * WupFunction also receives producer events, the encoded body length and, after a successful read,
 * the decoded data through its parseResponse hook. Request ids come from one static counter shared
 * by every protocol instance. The listener is copied into each method when getMethod creates it,
 * so setOnRspListener must come before the calls it should observe.
 */
package com.duowan.ark.http.v2.wup;

import android.util.Log;

import com.duowan.ark.http.NetworkResponse;
import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceStruct;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.data.DataListener;
import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.param.NetworkResult;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSFunction;
import com.dallevex.mtp.hyns.NSHttpProtocol;
import com.dallevex.mtp.hyns.NSMethod;
import com.dallevex.mtp.hyns.NSRequest;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.mtp.hyns.NSResult;
import com.dallevex.mtp.hyns.NSTransporter;
import com.dallevex.mtp.hyns.wup.WupError;
import com.dallevex.mtp.hyns.wup.WupFuncApi;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

public class KiwiWupProtocol extends NSHttpProtocol {
    private static final String TAG = "NetService-KiwiWupProtocol";
    /**
     * Shared by all instances, and incrementAndGet runs before each use, so the first packet gets
     * id 1, then 2, and so on. WupFunction keeps a separate counter of its own.
     */
    private static AtomicInteger requestSeq = new AtomicInteger(0);
    /**
     * Only carries the listener, which each KiwiWupMethod reads once in its constructor.
     */
    private WupProtocolConfig config = new WupProtocolConfig();

    /**
     * One instance per proxied call. Its first argument supplies the keys, URL, headers and
     * request through the WupFunction it holds.
     */
    public static class KiwiWupMethod extends NSMethod implements WupFuncApi {
        /**
         * Copied from the WupFunction in the constructor, and left empty when the first argument
         * is something else. They are used only for logging and listener callbacks, while the
         * getters below ask the function directly.
         */
        private String servantName = "";
        private String funcName = "";
        private WupFunction function;
        private OnRspListener listener;

        /**
         * Both are built together on the first readRequest and then reused for every later call on
         * this method.
         */
        private UniPacket packet;
        private NSRequest request;

        @Override
        public String getServantName() {
            return function.getServantName();
        }

        @Override
        public String getFuncName() {
            return function.getFuncName();
        }

        /**
         * Gives "servant#func" from the built packet, or just "#" before readRequest has built
         * one.
         */
        @Override
        public Object getIdentifier() {
            return String.format("%s#%s",
                    packet != null ? packet.getServantName() : "",
                    packet != null ? packet.getFuncName() : "");
        }

        @Override
        public NSRequest readRequest() {
            // Builds on first use only, so repeated reads return the same NSRequest and a request
            // id is taken once per method.
            if (request == null) {
                packageRequest();
            }
            return request;
        }

        /**
         * Decodes result.mRsp through read. On a DataException it logs the exception and each
         * cause in turn, then rethrows it wrapped in an NSException so callers see one exception
         * type.
         */
        @Override
        public NSResponse<?> readResponse(NSResult result, DataListener listener) throws NSException {
            try {
                return read(result.mRsp, listener);
            } catch (DataException e) {
                Throwable tmp = e;

                while (tmp != null) {
                    MTPApi.LOGGER.error(TAG, tmp);
                    tmp = tmp.getCause();
                }

                throw new NSException("read response failed", e);
            }
        }

        private UniPacket getUniPacket(com.dallevex.mtp.http.NetworkResponse networkResponse) {
            UniPacket unipackage = new UniPacket();
            unipackage.decode(networkResponse.data);
            return unipackage;
        }

        /**
         * Packs the request with the library WupUtil, stamps the next shared request id and builds
         * the NSRequest. The body is not encoded here but in onEncode, which encodes whatever
         * packet holds when the transport asks for bytes.
         */
        private void packageRequest() {
            UniPacket unipackage = com.dallevex.mtp.hyns.wup.WupUtil.create(getServantName(), getFuncName(), function.getRequestKey(), (JceStruct) function.getRequest(), function.getExtraParams());
            unipackage.setRequestId(requestSeq.incrementAndGet());

            // Request contents are logged only when DEBUG logging is on, as needPrintEntity
            // decides.
            if (needPrintEntity()) {
                MTPApi.LOGGER.info(TAG, "WupReq - 【functionName:%s】, key:%s, req:%s",
                        String.valueOf(funcName),
                        function.getRequestKey(),
                        String.valueOf(function.getRequest()));
            }
            packet = unipackage;
            request = NSRequest.builder()
                    .url(function.getUrl())
                    .headers(function.getHeaders())
                    .paramEncode(new NSRequest.OnParamEncode() {
                        @Override
                        public byte[] onEncode() {
                            return packet.encode();
                        }
                    })
                    .cgi("/" + unipackage.getServantName() + "/" + unipackage.getFuncName())
                    .contentType("application/multipart-formdata; charset=UTF-8")
                    .method(1)
                    .build();
        }

        /**
         * Turns the raw reply into an NSResponse. Events 106 and 107 bracket the packet decode and
         * 108 follows a zero return code, each sent only when a DataListener is given.
         */
        private NSResponse<?> read(com.dallevex.mtp.http.NetworkResponse networkResponse, DataListener dataListener)
                throws DataException {
            if (dataListener != null) {
                dataListener.onProducerEvent(106);
            }
            UniPacket uniPacket = getUniPacket(networkResponse);
            if (dataListener != null) {
                dataListener.onProducerEvent(107);
            }
            // The code is read before the body so that both failure paths below can report it.
            int code = com.dallevex.mtp.hyns.wup.WupUtil.getCode(uniPacket, function.getRetCodeKey());

            Object resp;
            try {
                resp = com.dallevex.mtp.hyns.wup.WupUtil.getObject(uniPacket, function.getResponseKey(), function.getResponseTemplate());
            } catch (Exception e) {
                String errMsg = "server return code:" + code + " when executing function:" + uniPacket.getFuncName();

                if (listener != null) {
                    listener.onBizError(servantName, funcName, code);
                }

                throw new WupError(errMsg, null, code, uniPacket.getFuncName(), null, false);
            }

            if (needPrintEntity()) {
                MTPApi.LOGGER.info(TAG, "WupRsp - deliverResponse【cgi:%s】, code:%d, class:%s, result:%s",
                        servantName + "/" + funcName,
                        code,
                        function.getResponseTemplate() != null ? function.getResponseTemplate().getClass() : "null",
                        resp);
            }

            // Any non-zero code fails the call even though the body was parsed. The parsed body is
            // attached to the WupError only if it is a JceStruct.
            if (code != 0) {
                String errMsg = "server return code:" + code + " when executing function:" + uniPacket.getFuncName();
                JceStruct struct = resp instanceof JceStruct ? (JceStruct) resp : null;

                if (listener != null) {
                    listener.onBizError(servantName, funcName, code);
                }

                throw new WupError(errMsg, null, code, uniPacket.getFuncName(), struct, false);
            }

            if (dataListener != null) {
                dataListener.onProducerEvent(108);
            }

            // onBizSuccess runs only after a zero code and after event 108.
            if (listener != null) {
                listener.onBizSuccess(servantName, funcName, resp);
            }

            // The return code fills both code slots of the response.
            return new NSResponse<>(resp, networkResponse, code, code);
        }

        protected boolean needPrintEntity() {
            return MTPApi.LOGGER.isLogLevelEnabled(Log.DEBUG);
        }

        /**
         * Only a WupFunction first argument sets function. The listener is captured now, so later
         * setOnRspListener calls do not reach this method.
         */
        private KiwiWupMethod(WupProtocolConfig protocolConfig,
                              Class<?> targetCls, Object proxy,
                              Method method, Object[] args) {
            super(targetCls, proxy, method, args);
            if (args[0] instanceof WupFunction) {
                function = (WupFunction) args[0];
                servantName = function.getServantName();
                funcName = function.getFuncName();
            }
            listener = protocolConfig.listener;
        }
    }

    /**
     * Takes the WupFunction from the call's first argument, or null otherwise. With null, every
     * override below just defers to NSFunction.
     */
    @NotNull
    @Override
    public <T> NSFunction<T> getFunction(@NotNull NSMethod method, NSTransporter transporter) {
        final Object[] args = method.getArgs();

        final WupFunction wupFunction = args[0] instanceof WupFunction
                ? (WupFunction) args[0]
                : null;
        return new NSFunction<T>(method, transporter) {

            @Override
            protected byte[] encodeBody() {
                byte[] bodyBytes = super.encodeBody();

                // After the base class encodes the body, the WupFunction learns its length from
                // getBodyLength.
                if (wupFunction != null) {
                    wupFunction.setBodyLength(getBodyLength());
                }

                return bodyBytes;
            }

            @Override
            public void onProducerEvent(int event) {
                // The WupFunction sees each event before the base class handles it.
                if (wupFunction != null) {
                    wupFunction.onProducerEvent(event);
                }
                super.onProducerEvent(event);
            }

            // Lets the WupFunction run its own parseResponse on the reply the base class already
            // decoded. The interceptor hands back response.getData(), so a function using the tReq
            // and tRsp keys skips a second decode, while others decode the body again through
            // parseResult. The value parseResponse returns is ignored, and the base response is
            // returned unchanged.
            @Override
            protected NSResponse<T> onReadResponse(NetworkResult result) throws DataException {
                NSResponse<T> response = super.onReadResponse(result);
                if (wupFunction == null || result.mRsp == null || response == null) {
                    return response;
                }

                wupFunction.setMethodIntercept(new WupFunction.OnMethodIntercept<T>() {
                    @Override
                    public T get() {
                        return response.getData();
                    }
                });

                // The transport reply is copied field by field into the ark NetworkResponse type
                // that WupFunction.parseResponse expects.
                com.dallevex.mtp.http.NetworkResponse mRsp = (com.dallevex.mtp.http.NetworkResponse) result.mRsp;
                com.duowan.ark.data.transporter.param.NetworkResult cNet = new com.duowan.ark.data.transporter.param.NetworkResult(
                        new NetworkResponse(mRsp.statusCode, mRsp.data, mRsp.headers,
                                mRsp.notModified, mRsp.networkTimeMs));

                wupFunction.parseResponse(cNet);
                // Cleared after parsing so that a later parseResponse on the same function does
                // not return this call's data.
                wupFunction.setMethodIntercept(null);

                return response;
            }
        };
    }

    /**
     * Creates a new method object per proxied call, so packet, request and listener are never
     * shared between calls.
     */
    @NotNull
    @Override
    public <T> NSMethod getMethod(Class<T> targetCls, Object proxy, Method method, Object[] args) {
        return new KiwiWupMethod(config, targetCls, proxy, method, args);
    }

    /**
     * Stored in the shared config and read only by methods built afterwards.
     */
    public void setOnRspListener(OnRspListener listener) {
        config.listener = listener;
    }

    /**
     * Accepts any interface class.
     */
    @Override
    public boolean accept(Class<?> cls) {
        return true;
    }

    public interface OnRspListener {
        void onBizSuccess(String servantName, String funcName, Object result);

        void onBizError(String servantName, String funcName, int code);
    }

    public static class WupProtocolConfig {
        private OnRspListener listener;
    }
}
