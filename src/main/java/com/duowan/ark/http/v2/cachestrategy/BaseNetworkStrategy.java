/*
 * Abstract base for the cache strategy classes. Each instance holds its own memory and file
 * transporters and an HTTP transporter that starts out null. All instances of every subclass share
 * one static HandlerExecutor.
 */
package com.duowan.ark.http.v2.cachestrategy;

import com.duowan.ark.data.strategy.Strategy;
import com.duowan.ark.data.transporter.FileTransporter;
import com.duowan.ark.data.transporter.MemoryTransporter;
import com.duowan.ark.data.transporter.http.HttpTransporter;
import com.duowan.ark.data.transporter.param.NetworkParams;
import com.duowan.ark.data.transporter.param.NetworkResult;
import com.dallevex.mtp.utils.HandlerExecutor;

public abstract class BaseNetworkStrategy<Rsp> extends Strategy<NetworkParams<Rsp>, NetworkResult, Rsp> {

    private static final HandlerExecutor readExecutor = new HandlerExecutor("http_function_read_cache");

    private MemoryTransporter memoryTransporter = new MemoryTransporter();

    private FileTransporter fileTransporter = new FileTransporter();

    private HttpTransporter httpTransporter = null;

}
