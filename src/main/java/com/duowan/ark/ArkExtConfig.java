package com.duowan.ark;

import com.duowan.ark.util.KLog;
import com.dallevex.mtp.utils.IOUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * read user config, write in ark.config under sdcard/kiwi/ folder as normal json
 * {
 *  "key1" : "value1",
 *  "key2" : "value2"
 * }
 */

public final class ArkExtConfig {
    private static final String TAG = "ArkExtConfig";

    /**
     * Stays null when the file is missing, unreadable or not valid JSON, so callers of getConfig
     * must handle null.
     */
    private JSONObject config = null;

    public ArkExtConfig() {
        loadConfig();
    }

    /**
     * Runs only once, from the constructor. Later edits to the file are not seen by this instance.
     */
    private void loadConfig() {
        File file = new File(getConfigPath());
        if (!file.exists() || !file.canRead()) {
            return;
        }
        String content = IOUtils.readString(file);
        try {
            config = new JSONObject(content);
        } catch (JSONException e) {
            KLog.error(TAG, "can not read from ark.config");
        }
    }

    /**
     * get current runtime config
     *
     * @return config object
     */
    public JSONObject getConfig() {
        return config;
    }

    private static String getConfigPath() {
        return "/sdcard/kiwi/ark.config";
    }
}
