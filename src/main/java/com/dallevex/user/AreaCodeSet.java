/*
 * Gson model of one index letter and its countries, Serializable so that a chosen AreaCode fits in
 * an Intent.
 */
package com.dallevex.user;

import java.io.Serializable;
import java.util.List;

public class AreaCodeSet implements Serializable {
    public String key;
    public List<AreaCode> data;

    public static class AreaCode implements Serializable {
        public String countryName;
        public String phoneCode;
    }
}
