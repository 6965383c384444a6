package com.dallevex.mtp.hyns.stat;

import com.dallevex.mtp.hyns.NS;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Probes the network: whether the NS host takes a connection (internet) and whether it answers
 * a reachability check (ICMP, or the echo port where ICMP is not allowed).
 */
public final class NSDetectNetMgr {

    private static final int TIMEOUT_MS = 3000;
    private static final NSDetectNetMgr INSTANCE = new NSDetectNetMgr();

    private NSDetectNetMgr() {
    }

    public static NSDetectNetMgr getInstance() {
        return INSTANCE;
    }

    public Boolean isInterNetConnect() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(NS.getHost(), NS.getPort()), TIMEOUT_MS);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public Boolean isICMPConnect() {
        try {
            return InetAddress.getByName(NS.getHost()).isReachable(TIMEOUT_MS);
        } catch (IOException e) {
            return false;
        }
    }

    public String getCurrentInterNetStatus() {
        return "host " + NS.getHost() + ":" + NS.getPort() + ", internet " + isInterNetConnect() + ", icmp " + isICMPConnect();
    }
}
