package com.duowan.ark.data.parser;

import com.duowan.ark.data.transporter.param.NetworkParams;

/**
 * 该Parser将NetworkParams转成原始字节数组
 *
 * @param <Rsp> NetworkParams装的什么类型的内容
 */
public class NetParamsBytesParser<Rsp> extends Parser<NetworkParams<Rsp>, byte[]> {
}
