/*
 * SingleStrategy over HttpParams and HttpResult whose protected constructor passes a null
 * transporter to the superclass.
 */
package com.duowan.ark.data.strategy;

import com.duowan.ark.data.transporter.param.HttpParams;
import com.duowan.ark.data.transporter.param.HttpResult;

/**
 * 利用http来进行数据的请求和接收
 *
 * @param <Rsp> 请求的数据类型
 */
public class HttpStrategy<Rsp> extends SingleStrategy<HttpParams, HttpResult, Rsp> {


    protected HttpStrategy() {
        super(null);
    }


}
