/*
 * Declares a cache interface whose only member is an Entry with a header map, empty by default.
 */
package com.duowan.ark.http;

import java.util.Collections;
import java.util.Map;

/**
 * http 缓存接口
 */
public interface Cache {

    /** Cache 入口对象. */
    class Entry {

        public Map<String, String> headers = Collections.emptyMap();

    }
}
