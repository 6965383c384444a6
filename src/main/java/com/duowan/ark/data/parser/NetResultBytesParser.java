package com.duowan.ark.data.parser;

import com.duowan.ark.data.transporter.param.NetworkResult;

/**
 * 网络响应对象解析成字节二进制数据<br/>
 *
 */

public class NetResultBytesParser extends Parser<NetworkResult, byte[]> {
}
