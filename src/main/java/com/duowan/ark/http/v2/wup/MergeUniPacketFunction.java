/*
 * Batches several UniPacketFunctions into one HTTP body by encoding a freshly built packet for
 * each and joining the bytes in argument order.
 */
package com.duowan.ark.http.v2.wup;

import com.duowan.ark.data.transporter.param.ServiceResponse;
import com.duowan.ark.http.v2.HttpFunction;
import com.duowan.jce.wup.UniPacket;
import com.dallevex.mtp.utils.ArrayUtils;

public abstract class MergeUniPacketFunction extends HttpFunction<ServiceResponse[]> {
///////////////////////////////////////////////////////////////////////////
// internal
///////////////////////////////////////////////////////////////////////////

    private UniPacketFunction<?, ?>[] packetFunctions;

    public MergeUniPacketFunction(UniPacketFunction<?, ?>... packetFunctions) {
        this.packetFunctions = packetFunctions;
    }

    /**
     * Each packet's request id is overwritten with its index. For example, three functions with
     * 10, 20 and 5-byte bodies give ids 0, 1 and 2 and a 35-byte buffer. With no functions the
     * body is an empty array.
     */
    @Override
    protected byte[] encodeBody() {
        byte[][] bodies = new byte[packetFunctions.length][];
        int len = 0;
        if (packetFunctions.length > 0) {
            for (int i = 0; i < packetFunctions.length; i++) {
                final UniPacket packet = packetFunctions[i].getPacket();
                packet.setRequestId(i); // request id carries the packet's position
                final byte[] body = packet.encode();
                len += body.length;
                bodies[i] = body;
            }
        }
        // Sized to the summed lengths before ArrayUtils.union receives the buffer and the parts.
        final byte[] ret = new byte[len];

        ArrayUtils.union(ret, bodies);
        return ret;
    }

    @Override
    public String getBodyContentType() {
        return "application/multipart-formdata";
    }
}
