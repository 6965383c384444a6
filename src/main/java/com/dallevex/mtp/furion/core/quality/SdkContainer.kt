/*
 * Looks up an SDK name by key in a map preset with one entry, where "all" maps to "all"; any other
 * key returns null.
 */
package com.dallevex.mtp.furion.core.quality

import java.util.HashMap

/**
 * 根据sdk包名获取sdk名字
 */
class SdkContainer {

    //这里key为包装类类名或者包名
    private val sdkMappings: HashMap<String, String> = HashMap()

    init {
        insertSdkName()
    }

    private fun insertSdkName() {
        sdkMappings["all"] = "all"
    }

    fun getSdkName(sdkWrapperClass: String): String? {
        return sdkMappings[sdkWrapperClass]
    }
}
