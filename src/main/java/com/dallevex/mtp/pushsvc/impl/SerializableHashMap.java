package com.dallevex.mtp.pushsvc.impl;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A map that rides in an intent's extras (token type to token of a push device info answer).
 */
public class SerializableHashMap implements Serializable {

    private HashMap<String, String> map = new HashMap<>();

    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }
}
