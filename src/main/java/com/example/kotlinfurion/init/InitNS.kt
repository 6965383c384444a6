/*
 * Configures the ns step of a prescription with the list Logger, the Dispatchers.Looper thread
 * setting, a guid listener and a proxy read from stored preferences. Each guid the listener
 * receives is sent to three places: to token sync, together with the cached uid and ua from
 * Warehouse, and to the statistics SDK and the UDB webview proxy.
 */
package com.example.kotlinfurion.init

import android.content.Context
import android.util.Log
import com.synolix.ox.OXBaseApplication
import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furiondsl.Logger
import com.dallevex.mtp.furiondsl.PrescriptWrapper
import com.dallevex.mtp.furiondsl.core.Dispatchers
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.ns
import com.dallevex.mtp.push.TokenSyncHelper
import com.dallevex.mtp.push.UserIdBean
import com.dallevex.statistics.LiveStaticsicsSdk
import com.jalronor.udbwebview.UdbWebviewProxy

class InitNS : PrescriptWrapper {

    /**
     * Reads the private "hyHalConfig" preferences as (enable, ip, port), falling back to false, an
     * empty string and 9090 for any key that was never stored.
     */
    private fun loadHalConfig(): Triple<Boolean, String, Int> {
        val preferences = OXBaseApplication.getInstance().getSharedPreferences("hyHalConfig", Context.MODE_PRIVATE)
        val enable = preferences.getBoolean("enable", false)
        val ip = preferences.getString("ip", "") ?: "10.69.176.28"
        val port = preferences.getInt("port", 9090)
        return Triple(enable, ip, port)
    }

    override fun prescript() = prescription {
        ns(listOf(Logger)) {
            inWhatThread = Dispatchers.Looper
            // The bean must carry uid, guid and ua before syncAllToken is called, since that call
            // receives the bean as built here.
            guidListener = { tempGuid ->
                val bean = UserIdBean()
                bean.lUid = Warehouse.uid
                bean.sGuid = tempGuid
                bean.sHuyaUa = Warehouse.ua
                Log.d("syncAllToken", "listener guid $tempGuid" )
                TokenSyncHelper.syncAllToken(MTPApi.CONTEXT.getApplication(), bean)
                LiveStaticsicsSdk.setGuid(tempGuid)
                UdbWebviewProxy.getInstance().setGuid(tempGuid)
            }
            proxy = loadHalConfig()
        }
    }
}
