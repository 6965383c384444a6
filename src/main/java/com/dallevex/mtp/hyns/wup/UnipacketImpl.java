/*
 * Wraps a packet the caller built in an NSCall whose NSMethod takes the servant and function names
 * from the packet itself. The request encodes the packet and sends it with method 1 on a cgi made
 * from those names. The reply bytes are decoded into a new UniPacket, which is returned with code
 * 0.
 */
package com.dallevex.mtp.hyns.wup;

import com.dallevex.mtp.hyns.NSCall;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSMethod;
import com.dallevex.mtp.hyns.NSRequest;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.mtp.hyns.NSResult;
import com.dallevex.mtp.hyns.api.UnipacketApi;
import com.duowan.jce.wup.UniPacket;

/**
 * Sends a ready packet to /servant/func and hands back the reply packet unread; its return code
 * is left to the caller.
 */
public final class UnipacketImpl implements UnipacketApi {

    @Override
    public NSCall<UniPacket> request(UniPacket packet) {
        return new NSCall<>(new NSMethod(UnipacketApi.class, this, null, new Object[]{packet}) {
            @Override
            public String getServantName() {
                return packet.getServantName();
            }

            @Override
            public String getFuncName() {
                return packet.getFuncName();
            }

            @Override
            public NSRequest readRequest() {
                return NSRequest.builder()
                        .paramEncode(packet::encode)
                        .cgi("/" + packet.getServantName() + "/" + packet.getFuncName())
                        .method(1)
                        .build();
            }

            @Override
            public NSResponse<?> readResponse(NSResult result) throws NSException {
                UniPacket reply = new UniPacket(true);
                try {
                    // A decode failure is raised as an NSException that names the call, instead of
                    // as a bare runtime error.
                    reply.decode(result.data);
                } catch (RuntimeException e) {
                    throw new NSException("bad reply of " + getIdentifier(), e);
                }
                // Code 0 here only means that the reply could be read; the server's code stays
                // inside the packet.
                return new NSResponse<>(reply, 0);
            }
        });
    }
}
