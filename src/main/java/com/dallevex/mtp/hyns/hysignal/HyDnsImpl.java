/*
 * Resolves a domain to its IP address strings by running InetAddress.getAllByName on a pool thread
 * and waiting at most timeOut milliseconds. On timeout, interruption or lookup failure it cancels
 * the lookup and returns an empty array. The useCache flag is not read.
 */
package com.dallevex.mtp.hyns.hysignal;

import com.dallevex.mtp.hyns.api.NSDnsApi;

import java.net.InetAddress;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Looks host names up through the system resolver, giving up after the caller's timeout.
 */
public final class HyDnsImpl implements NSDnsApi {

    /**
     * Daemon threads keep unfinished lookups from holding the process open, and the cached pool
     * reuses idle threads.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "NS-dns");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public String[] getHostByName(String domain, int timeOut, boolean useCache) {
        Future<InetAddress[]> lookup = executor.submit(() -> InetAddress.getAllByName(domain));
        try {
            InetAddress[] addresses = lookup.get(timeOut, TimeUnit.MILLISECONDS);
            String[] ips = new String[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                ips[i] = addresses[i].getHostAddress();
            }
            return ips;
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            lookup.cancel(true);
            return new String[0];
        }
    }
}
