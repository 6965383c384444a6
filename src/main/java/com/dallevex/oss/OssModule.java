/*
 * Holds a load counter that starts at zero and a string-keyed map of cached values.
 */
package com.dallevex.oss;

import java.util.HashMap;
import java.util.Map;

public class OssModule {
    private int loadCount = 0;

    private Map<String, ?> cache = new HashMap<>();

}
