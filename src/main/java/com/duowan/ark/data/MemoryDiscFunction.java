/*
 * Abstract DataFunction over CacheParams and CacheResult that is itself its CacheParams. It holds
 * a static anonymous Parser from CacheResult to Cache.Entry shared by all instances.
 */
package com.duowan.ark.data;

import com.duowan.ark.data.parser.Parser;
import com.duowan.ark.data.transporter.param.CacheParams;
import com.duowan.ark.data.transporter.param.CacheResult;
import com.duowan.ark.http.Cache;

public abstract class MemoryDiscFunction<Rsp> extends DataFunction<CacheParams, CacheResult, Rsp> implements CacheParams {



    /**
     * 缓存解析器，将请求的结果解析成{@link Cache.Entry}<br/>
     * 来实现缓存
     */
    private static Parser<CacheResult, Cache.Entry> cacheParser = new Parser<CacheResult, Cache.Entry>() {


    };
}
