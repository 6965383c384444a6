package com.dallevex.mtp.dynamicconfig.api;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The config params last answered by the server (empty before), as a copy that stays unchanged.
 */
public class IParamsConfig {

    private final Map<String, String> map;

    public IParamsConfig(Map<String, String> map) {
        this.map = Collections.unmodifiableMap(new HashMap<>(map));
    }

    public Map<String, String> getMap() {
        return map;
    }
}
