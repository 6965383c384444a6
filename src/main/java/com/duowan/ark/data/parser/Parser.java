package com.duowan.ark.data.parser;

/**
 * 将数据从A类型转化为B类型
 *
 *
 * @param <Source> 待转换的数据类型
 * @param <Target> 转换后的数据类型
 */
public abstract class Parser<Source, Target> {

}
