package com.dallevex.hysignal.core;

import com.dallevex.mtp.hyns.LinkType;
import com.duowan.jce.wup.UniPacket;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The long link: one TCP connection to the NS host that carries WUP packets both ways, each framed
 * by the packet's own 4-byte length. It reconnects by itself, waiting longer after each failure
 * (up to 30 s).
 */
public final class HySignalClient {

    public interface LinkListener {
        void onLinkStateChange(boolean connected);

        void onPacket(UniPacket packet);
    }

    private static final int MAX_PACKET = 16 * 1024 * 1024;
    private static final HySignalClient INSTANCE = new HySignalClient();

    private final List<LinkListener> listeners = new CopyOnWriteArrayList<>();
    private final Object lock = new Object();
    private final Object writeLock = new Object();
    private Thread thread;
    private String host;
    private int port;
    private volatile Socket socket;
    private volatile boolean connected;

    private HySignalClient() {
    }

    public static HySignalClient j() {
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
     * Whether the link is up; one link carries every link type.
     */
    public boolean r(LinkType linkType) {
        return connected;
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
            synchronized (lock) {
                targetHost = host;
                targetPort = port;
            }
            Socket current = new Socket();
            try {
                current.connect(new InetSocketAddress(targetHost, targetPort), 5000);
                current.setTcpNoDelay(true);
                socket = current;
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
            packet.i(bytes);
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
