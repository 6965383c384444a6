package com.dallevex.mtp.dynamicconfig.api;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The experiments (name to group) last answered by the server (empty before), as a copy that
 * stays unchanged.
 */
public class IExperimentConfig {

    private final Map<String, String> map;

    public IExperimentConfig(Map<String, String> map) {
        this.map = Collections.unmodifiableMap(new HashMap<>(map));
    }

    public Map<String, String> getMap() {
        return map;
    }
}
