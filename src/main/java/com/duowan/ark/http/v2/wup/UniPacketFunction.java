/*
 * Base for HTTP calls whose body is a single UniPacket. Subclasses say how to build the packet
 * from the request and how to decode the reply packet, while this class supplies gzip headers,
 * normal priority and the multipart content type. parseResult is the inbound path: it reuses an
 * already decoded packet when the response carries one, and it reports producer events around the
 * decode.
 */
package com.duowan.ark.http.v2.wup;

import com.duowan.ark.data.transporter.param.NetworkResult;
import com.duowan.ark.data.transporter.param.ServiceParams;
import com.duowan.ark.data.transporter.param.ServiceResponse;
import com.duowan.ark.http.NetworkResponse;
import com.duowan.ark.http.Request;
import com.duowan.ark.http.v2.HttpFunction;
import com.duowan.jce.wup.UniPacket;
import com.dallevex.mtp.data.exception.DataException;

import java.util.HashMap;
import java.util.Map;

/**
 * function that use uni packet as package
 *
 */
public abstract class UniPacketFunction<Req, Rsp> extends HttpFunction<Rsp>
        implements ServiceParams {

    public abstract String getServantName();

    public abstract String getFuncName();

    ///////////////////////////////////////////////////////////////////////////
// internal
///////////////////////////////////////////////////////////////////////////
    private Req request;

    /**
     * Calls buildPacket anew each time rather than caching, so each encode reflects the current
     * request and whatever buildPacket stamps on it.
     */
    @Override
    public byte[] encodeBody() {
        UniPacket packet = buildPacket(getRequest());
        return packet.encode();
    }

    /**
     * Returns a new map on each call, asking for and declaring gzip encoding.
     */
    @Override
    public Map<String, String> getHeaders() {
        return new HashMap<String, String>() {
            {
                put("Accept-Encoding", "gzip");
                put("Content-Encoding", "gzip");
            }
        };
    }

    /**
     * Final so that subclasses keep the base class parameters.
     */
    @Override
    final public Map<String, String> getParams() {
        return super.getParams();
    }

    @Override
    public Request.Priority getPriority() {
        return Request.Priority.NORMAL;
    }

    protected abstract UniPacket buildPacket(Req request);

    protected abstract Rsp decodeResponse(UniPacket packet) throws DataException;

    ///////////////////////////////////////////////////////////////////////////
// external
///////////////////////////////////////////////////////////////////////////

    @Override
    public String getBodyContentType() {
        return "application/multipart-formdata";
    }

    public Req getRequest() {
        return request;
    }

    /**
     * change a new packet each time
     */
    public UniPacket getPacket() {
        UniPacket packet = buildPacket(getRequest());
        return packet;
    }

    /**
     * A ServiceResponse already holds a decoded packet and is used as is, while any other response
     * has its raw data decoded into a new UniPacket. Events 106 and 107 bracket this step and 108
     * follows a successful decodeResponse. If decodeResponse throws, 108 is not sent.
     */
    public Rsp parseResult(NetworkResult networkResult) throws DataException {
        onProducerEvent(106);
        NetworkResponse networkResponse = networkResult.networkResponse;
        UniPacket unipackage;
        if (networkResponse instanceof ServiceResponse) {
            unipackage = ((ServiceResponse) networkResponse).packet;
        } else {
            unipackage = new UniPacket();
            unipackage.decode(networkResult.networkResponse.data);
        }
        onProducerEvent(107);
        Rsp rsp = decodeResponse(unipackage);
        onProducerEvent(108);
        return rsp;
    }

    /**
     * Hook for subclasses to change how the request appears in toString, defaulting to
     * String.valueOf.
     */
    protected String requestToString(Req req) {
        return String.valueOf(req);
    }

    /**
     * Lists url, servant and function, and adds the request on a new line only when it is
     * non-null. It ends with the default Object form in brackets.
     */
    @Override
    public String toString() {
        Req reuqest = getRequest();
        StringBuilder sb = new StringBuilder();
        sb.append("url = ").append(getUrl());
        sb.append(", servantName = ").append(getServantName());
        sb.append(", funcName = ").append(getFuncName());
        if (reuqest != null) {
            sb.append("\nrequest --- ").append(requestToString(reuqest));
        }
        sb.append("\n").append("[addr:").append(super.toString()).append("]");
        return sb.toString();
    }
}
