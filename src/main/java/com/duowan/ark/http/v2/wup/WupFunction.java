/*
 * Specialises UniPacketFunction for WUP calls that put one JceStruct request under a named key and
 * read back the return code and one JceStruct response under named keys. Packets get ids from a
 * static counter of this class, and any non-zero code becomes a WupError. An interceptor can
 * short-circuit parseResponse: KiwiWupProtocol installs one around a call so that functions using
 * the tReq and tRsp keys reuse the response it has already decoded.
 */
package com.duowan.ark.http.v2.wup;

import com.duowan.ark.data.transporter.param.NetworkResult;
import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceStruct;
import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.exception.ParseException;
import com.dallevex.mtp.hyns.wup.WupError;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class WupFunction<Req extends JceStruct, Rsp extends JceStruct> extends UniPacketFunction<Req, Rsp> {

    public interface OnMethodIntercept<Rsp> {
        Rsp get();
    }

    /**
     * Shared by every WupFunction and separate from KiwiWupProtocol's counter, so the first packet
     * built here gets id 1.
     */
    private static AtomicInteger requestSeq = new AtomicInteger(0);
    /**
     * Holds the template from getResponseTemplate, fetched on the first parse and reused
     * afterwards.
     */
    private Rsp response;
    private OnMethodIntercept<Rsp> interceptor;

    public abstract String getRetCodeKey();

    public abstract String getRequestKey();

    public abstract String getResponseKey();

    public abstract Rsp getResponseTemplate();

    /**
     * Extra entries sent alongside the request. WupUtil.create adds the request to the returned
     * map itself, or to a new map when this is null.
     */
    public Map<String, Object> getExtraParams() {
        return null;
    }

    @Deprecated
    @Override
    protected final UniPacket buildPacket(Req req) {
        UniPacket unipackage = WupUtil.create(getServantName(), getFuncName(), getRequestKey(), req, getExtraParams());
        unipackage.setRequestId(requestSeq.incrementAndGet());
        return unipackage;
    }

    @Deprecated
    @Override
    protected final Rsp decodeResponse(UniPacket uniPacket) throws DataException {
        // A null packet fails at once. Otherwise the code and the body are both read before the
        // code is judged, so a failing WupError still carries the parsed body and whether the
        // result came from cache.
        if (uniPacket == null) {
            throw new WupError("response is null from server when executing function" + getFuncName());
        }
        int code = WupUtil.getCode(uniPacket,getRetCodeKey());
        Rsp resp = parseStruct(uniPacket);

        if (code != 0) {
            String errMsg = "server return code:" + code + " when executing function:" + getFuncName();
            throw new WupError(errMsg, null, code, getFuncName(), resp, isFromCache());
        }

        return resp;
    }

    @Override
    public void onProducerEvent(int event) {
        super.onProducerEvent(event);
    }

    /**
     * True only when the response key is exactly "tRsp" and the request key is exactly "tReq".
     */
    public boolean usesStandardKeys() {
        return "tRsp".equals(getResponseKey()) && "tReq".equals(getRequestKey());
    }

    public Rsp parseResponse(NetworkResult result) throws DataException {
        // The interceptor is used only with the standard keys. With other keys, or when no
        // interceptor is set, the result is decoded from the network bytes.
        if (usesStandardKeys() && interceptor != null) {
            return interceptor.get();
        }
        return super.parseResult(result);
    }

    /**
     * Returns null without reading the packet when the response key is null.
     */
    @Deprecated
    private Rsp parseStruct(UniPacket packet) throws ParseException {
        String key = getResponseKey();
        if (response == null) {
            response = getResponseTemplate();
        }
        return key != null ? WupUtil.getObject(packet, key, response) : null;
    }

    public void setMethodIntercept(OnMethodIntercept<Rsp> methodIntercept) {
        interceptor = methodIntercept;
    }
}
