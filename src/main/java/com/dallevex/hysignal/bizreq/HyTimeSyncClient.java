package com.dallevex.hysignal.bizreq;

import com.dallevex.hysignal.core.HySignalClient;
import com.dallevex.hysignal.core.HySignalError;
import com.dallevex.hysignal.core.Response;
import com.dallevex.hysignal.jce.WSTimeSyncReq;
import com.dallevex.hysignal.jce.WSTimeSyncRsp;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.Request;
import com.duowan.jce.wup.TafUniPacket;
import com.duowan.jce.wup.UniPacket;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The server's clock as seen here: the local clock moved by the offset that one launch/wsTimeSync
 * round trip on the long link measured. Until that worked, times are the local clock and not exact.
 */
public final class HyTimeSyncClient {

    private static final HyTimeSyncClient INSTANCE = new HyTimeSyncClient();

    private final AtomicBoolean syncing = new AtomicBoolean();
    private volatile long offset;
    private volatile boolean synced;

    private HyTimeSyncClient() {
    }

    public static HyTimeSyncClient getInstance() {
        return INSTANCE;
    }

    public static final class EpochTimeWrapper {
        private final long epoch;
        private final boolean exact;

        EpochTimeWrapper(long epoch, boolean exact) {
            this.epoch = epoch;
            this.exact = exact;
        }

        /** Milliseconds since the epoch. */
        public long getEpoch() {
            return epoch;
        }

        /** Whether the time is the server's. */
        public boolean isExact() {
            return exact;
        }
    }

    /**
     * The current time; starts a sync in the background while there is none.
     */
    public EpochTimeWrapper getCurrentTime() {
        if (!synced && syncing.compareAndSet(false, true)) {
            Thread thread = new Thread(this::sync, "HySignal-timesync");
            thread.setDaemon(true);
            thread.start();
        }
        return new EpochTimeWrapper(System.currentTimeMillis() + offset, synced);
    }

    private void sync() {
        try {
            WSTimeSyncReq req = new WSTimeSyncReq();
            req.setSGuid(NS.getGuid());
            UniPacket packet = new UniPacket(true);
            packet.setServantName("launch");
            packet.setFuncName("wsTimeSync");
            packet.put("tReq", req);
            long sent = System.currentTimeMillis();
            Response response = HySignalClient.getInstance().newCall(new Request.Builder()
                    .cmdId(3)
                    .cgi("/launch/wsTimeSync")
                    .body(packet.encode())
                    .build()).execute();
            long received = System.currentTimeMillis();
            if (response.error.getType() != HySignalError.TYPE_OK) {
                return;
            }
            TafUniPacket reply = new TafUniPacket();
            reply.decode(response.body);
            WSTimeSyncRsp rsp = reply.getTafResultCode() == 0 ? reply.getByClass("tRsp", new WSTimeSyncRsp()) : null;
            if (rsp != null) {
                offset = rsp.lServerTime - (sent + received) / 2;
                synced = true;
            }
        } catch (RuntimeException e) {
            // not synced: the next call tries again
        } finally {
            syncing.set(false);
        }
    }
}
