/*
 * Holds a single static Gson instance shared by every use of this class.
 */
package com.duowan.ark.http.v2.test.tools;

import com.google.gson.Gson;

public class CacheAccessor {

    private static final Gson gson = new Gson();
}
