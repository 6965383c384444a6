/*
 * DataFunction over MemoryParams and MemoryResult that serves as its own MemoryParams.
 */
package com.duowan.ark.data;

import com.duowan.ark.data.parser.MemoryParser;
import com.duowan.ark.data.parser.Parser;
import com.duowan.ark.data.transporter.param.MemoryParams;
import com.duowan.ark.data.transporter.param.MemoryResult;

/**
 * 数据存取于内存<br/>
 *
 * @param <Rsp> 请求数据类型
 */
public class MemoryFunction<Rsp> extends DataFunction<MemoryParams, MemoryResult, Rsp>
        implements MemoryParams {


    /**
     * Each call returns a fresh MemoryParser, so instances do not share one.
     */
    @Override
    protected Parser<MemoryResult, Rsp> createParser() {
        return new MemoryParser<Rsp>();
    }
}
