package com.duowan.ark.bind;

/**
 * 将数据绑定到View上
 *
 * @param <V> View 类型
 * @param <D> 数据类型
 */
public class ViewBinder<V, D> {
}
