package com.duowan.ark.data.strategy;

import com.duowan.ark.data.transporter.param.Params;
import com.duowan.ark.data.transporter.param.Result;

/**
 * 不同的数据传递策略<br/>
 * 比如：网络传递、缓存传递<br/>
 *
 * @param <Param>  请求参数
 * @param <RESULT> 请求描述结构
 * @param <Rsp>    请求数据类型
 *
 */

public abstract class Strategy<Param extends Params, RESULT extends Result<?>, Rsp> {
}
