/*
 * Strategy over CacheParams and CacheResult that owns one memory transporter and one file
 * transporter.
 */
package com.duowan.ark.data.strategy;

import com.duowan.ark.data.transporter.FileTransporter;
import com.duowan.ark.data.transporter.MemoryTransporter;
import com.duowan.ark.data.transporter.param.CacheParams;
import com.duowan.ark.data.transporter.param.CacheResult;

/**
 * 从内存和磁盘缓存中取数据<br/>
 *
 * @param <Rsp> 请求数据类型
 *
 */
public class CacheStrategy<Rsp> extends Strategy<CacheParams, CacheResult, Rsp> {

    /**
     * 从内存中取数据
     */
    private MemoryTransporter memoryTransporter;
    /**
     * 从文件中取数据
     */
    private FileTransporter fileTransporter;


    public CacheStrategy() {
        // Each strategy instance constructs its own pair of transporters when it is created.
        memoryTransporter = new MemoryTransporter();
        fileTransporter = new FileTransporter();
    }


}
