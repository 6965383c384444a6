/*
 * Device-ID wrapper contract exposing the OAID and qimei values; the map argument defaults to
 * null.
 */
package com.dallevex.mtp.wrapper.did.api

import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper

interface IDeviceIDSDKWrapper : ISDKWrapper {
    fun getQimei(map: Map<String, String>? = null): List<String>
    val oaid: String
}
