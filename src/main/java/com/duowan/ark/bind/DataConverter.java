/*
 * Declares conversion from Source to Target; SimpleConverter keeps both types equal.
 */
package com.duowan.ark.bind;

public interface DataConverter<Target, Source> {
    /**
     * 数据类型转换
     *
     */
    class SimpleConverter<Data> implements DataConverter<Data, Data> {

    }
}
