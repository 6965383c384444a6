package com.dallevex.hysignal.core;

import com.dallevex.mtp.hyns.LinkType;
import com.dallevex.mtp.hyns.api.NSNetUtilApi;
import com.dallevex.mtp.hyns.api.Request;
import com.duowan.jce.wup.UniPacket;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The long link: one TCP connection to the NS host that carries WUP packets both ways, each framed
 * by the packet's own 4-byte length. It reconnects by itself, waiting longer after each failure
 * (up to 30 s). Raw requests ({@link #newCall(Request)}) go as packets of servant "hysignal", function
 * "request" (iSeq, iCmdId, sCgi, vBody); the server answers with function "response" (iSeq, the
 * return code under "", vBody).
 */
public final class HySignalClient {

    public interface LinkListener {
        void onLinkStateChange(boolean connected);

        void onPacket(UniPacket packet);
    }

    private static final int MAX_PACKET = 16 * 1024 * 1024;
    private static final String SERVANT = "hysignal";
    private static final long REQUEST_TIMEOUT_MS = 10_000;
    private static final long RETRY_WAIT_MS = 1_000;
    private static final HySignalClient INSTANCE = new HySignalClient();

    private final List<LinkListener> listeners = new CopyOnWriteArrayList<>();
    private final Object lock = new Object();
    private final Object writeLock = new Object();
    private Thread thread;
    private String host;
    private int port;
    private volatile Socket socket;
    private volatile boolean connected;
    private final AtomicInteger seq = new AtomicInteger();
    private final Map<Integer, CompletableFuture<UniPacket>> calls = new ConcurrentHashMap<>();
    private final ExecutorService callbacks = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "HySignal-call");
        thread.setDaemon(true);
        return thread;
    });

    private HySignalClient() {
    }

    public static HySignalClient getInstance() {
        return INSTANCE;
    }

    public void addLinkListener(LinkListener listener) {
        listeners.add(listener);
    }

    /**
     * Connects to host:port, or moves an open link there.
     */
    public void start(String host, int port) {
        synchronized (lock) {
            this.host = host;
            this.port = port;
            if (thread == null) {
                thread = new Thread(this::loop, "HySignal-link");
                thread.setDaemon(true);
                thread.start();
            } else {
                closeSocket();
                lock.notifyAll();
            }
        }
    }

    /**
     * Tells the listener, with the link type's id, each time the link comes up or goes down.
     */
    public void addLinkStatusListener(LinkType linkType, NSNetUtilApi.LinkStatusListener listener) {
        addLinkListener(new LinkListener() {
            @Override
            public void onLinkStateChange(boolean up) {
                listener.onLinkStateChange(linkType.getTypeId(), up);
            }

            @Override
            public void onPacket(UniPacket packet) {
            }
        });
    }

    /**
     * A raw request, sent by {@link Call#execute()} or {@link Call#enqueue(Callback)}.
     */
    public Call newCall(Request request) {
        return new Call(request);
    }

    public final class Call {
        private final Request request;

        Call(Request request) {
            this.request = request;
        }

        /**
         * Sends the request and waits for its answer; a link that is down is waited for up to
         * the request's retry count of seconds.
         */
        public Response execute() {
            for (int attempt = 0; !connected && attempt < request.retryCount; attempt++) {
                try {
                    Thread.sleep(RETRY_WAIT_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            int id = seq.incrementAndGet();
            CompletableFuture<UniPacket> reply = new CompletableFuture<>();
            calls.put(id, reply);
            try {
                UniPacket packet = new UniPacket(true);
                packet.setServantName(SERVANT);
                packet.setFuncName("request");
                packet.put("iSeq", id);
                packet.put("iCmdId", request.cmdId);
                packet.put("sCgi", request.cgi);
                packet.put("vBody", request.body);
                if (!send(packet)) {
                    return new Response(new byte[0], new HySignalError(-1, HySignalError.TYPE_NO_LINK));
                }
                UniPacket answer = reply.get(REQUEST_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                int code = answer.get("", 0, -1);
                byte[] body = answer.get("vBody", new byte[0], new byte[0]);
                return new Response(body, new HySignalError(code, code == 0 ? HySignalError.TYPE_OK : HySignalError.TYPE_SERVER));
            } catch (TimeoutException e) {
                return new Response(new byte[0], new HySignalError(-1, HySignalError.TYPE_TIMEOUT));
            } catch (Exception e) {
                return new Response(new byte[0], new HySignalError(-1, HySignalError.TYPE_NO_LINK));
            } finally {
                calls.remove(id);
            }
        }

        /**
         * Sends the request off the caller's thread and hands the answer to the callback.
         */
        public void enqueue(Callback callback) {
            callbacks.execute(() -> {
                Response response = execute();
                callback.onResponse(response.body, response.error);
            });
        }
    }

    /**
     * Whether the link is up; one link carries every link type.
     */
    public boolean isConnected(LinkType linkType) {
        return connected;
    }

    /**
     * The link's state as {@link NSNetUtilApi.LinkStatusListener#CONNECTED} or DISCONNECTED.
     */
    public int getLinkStatus(LinkType linkType) {
        return connected ? NSNetUtilApi.LinkStatusListener.CONNECTED : NSNetUtilApi.LinkStatusListener.DISCONNECTED;
    }

    /**
     * The server address the link is connected to.
     */
    public NSNetUtilApi.SignalLinkInfo getLinkInfo(LinkType linkType) {
        NSNetUtilApi.SignalLinkInfo info = new NSNetUtilApi.SignalLinkInfo();
        Socket current = socket;
        if (current != null && connected) {
            info.IP = current.getInetAddress().getHostAddress();
        }
        return info;
    }

    /**
     * The device's IP stack as an index of HySignalIPStack: 0 none, 1 IPv4, 2 IPv6, 3 both.
     */
    public int getLocalIPStackIndex() {
        boolean v4 = false;
        boolean v6 = false;
        try {
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!network.isUp() || network.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(network.getInetAddresses())) {
                    v4 |= address instanceof Inet4Address;
                    v6 |= address instanceof Inet6Address && !address.isLinkLocalAddress();
                }
            }
        } catch (SocketException | NullPointerException e) {
            return 0;
        }
        return (v4 ? 1 : 0) + (v6 ? 2 : 0);
    }

    /**
     * False when the link is down and the packet was not sent.
     */
    public boolean send(UniPacket packet) {
        Socket current = socket;
        if (current == null || !connected) {
            return false;
        }
        try {
            byte[] bytes = packet.encode();
            synchronized (writeLock) {
                OutputStream out = current.getOutputStream();
                out.write(bytes);
                out.flush();
            }
            return true;
        } catch (IOException e) {
            closeSocket();
            return false;
        }
    }

    private void loop() {
        long backoff = 1000;
        while (true) {
            String targetHost;
            int targetPort;
            Socket current = new Socket();
            synchronized (lock) {
                targetHost = host;
                targetPort = port;
                // set before connecting, so that start can close a connect still under way
                socket = current;
            }
            try {
                current.connect(new InetSocketAddress(targetHost, targetPort), 5000);
                current.setTcpNoDelay(true);
                connected = true;
                backoff = 1000;
                for (LinkListener listener : listeners) {
                    listener.onLinkStateChange(true);
                }
                read(new DataInputStream(current.getInputStream()));
            } catch (IOException | RuntimeException e) {
                // the link is down: fall through and reconnect
            } finally {
                try {
                    current.close();
                } catch (IOException ignored) {
                    // already closed
                }
                socket = null;
                if (connected) {
                    connected = false;
                    for (LinkListener listener : listeners) {
                        listener.onLinkStateChange(false);
                    }
                }
            }
            synchronized (lock) {
                if (targetHost.equals(host) && targetPort == port) {
                    try {
                        lock.wait(backoff);
                    } catch (InterruptedException e) {
                        return;
                    }
                    backoff = Math.min(backoff * 2, 30_000);
                }
            }
        }
    }

    private void read(DataInputStream in) throws IOException {
        while (true) {
            int length = in.readInt();
            if (length < 4 || length > MAX_PACKET) {
                throw new IOException("bad packet length " + length);
            }
            byte[] bytes = new byte[length];
            ByteBuffer.wrap(bytes).putInt(length);
            in.readFully(bytes, 4, length - 4);
            UniPacket packet = new UniPacket();
            packet.decode(bytes);
            if (SERVANT.equals(packet.getServantName()) && "response".equals(packet.getFuncName())) {
                CompletableFuture<UniPacket> call = calls.get(packet.get("iSeq", 0, 0));
                if (call != null) {
                    call.complete(packet);
                }
                continue;
            }
            for (LinkListener listener : listeners) {
                listener.onPacket(packet);
            }
        }
    }

    private void closeSocket() {
        Socket current = socket;
        socket = null;
        if (current != null) {
            try {
                current.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
