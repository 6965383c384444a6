/*
 * Base strategy that keeps exactly one Transporter for its parameter and result types, supplied
 * through the constructor.
 */
package com.duowan.ark.data.strategy;

import com.duowan.ark.data.transporter.Transporter;
import com.duowan.ark.data.transporter.param.Params;
import com.duowan.ark.data.transporter.param.Result;

/**
 * 只用一个传输模块的策略<br/>
 *
 * @param <Param>  请求参数
 * @param <RESULT> 请求描述结构
 * @param <Rsp>    请求数据类型
 *
 */

public abstract class SingleStrategy<Param extends Params, RESULT extends Result<?>, Rsp>
        extends Strategy<Param, RESULT, Rsp> {

    private Transporter<Param, RESULT> transporter;

    public SingleStrategy(Transporter<Param, RESULT> transporter) {
        // The transporter is stored as given, null included, with no check here.
        this.transporter = transporter;
    }
}
