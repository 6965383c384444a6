package com.duowan.ark.data.parser;

import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceStruct;

/**
 * 用来将请求内容解析成{@link UniPacket}封装的结构
 *
 *
 * @param <T>
 */
public class JceRequestUniPacketParser<T extends JceStruct> extends Parser<T, UniPacket> {
}
