/*
 * Stores the UM push switch in a multi-process SharedPreferences file, converting the enum to and
 * from a string through HuyaPushConstants.UmSwitch.
 */
package com.dallevex.mtp.push.wrapper.impl

import android.content.Context

import com.dallevex.mtp.push.HuyaPushConstants

class PushCfgMgr {

    companion object {
        private val NAME = "furion_push_cfg"

        private val KEY_UM_SWITCH = "key_um_switch"

        //UM推送开关，默认ONLY_ON_SAMSUNG
        fun getUmSwitch(c: Context): HuyaPushConstants.UmSwitch? {
            // Falls back to ONLY_ON_SAMSUNG when nothing has been saved yet.
            val umSwitch = c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS)
                .getString(
                    KEY_UM_SWITCH,
                    HuyaPushConstants.UmSwitch.convertToString(HuyaPushConstants.UmSwitch.ONLY_ON_SAMSUNG)
                )
            return HuyaPushConstants.UmSwitch.convertToEnum(umSwitch!!)
        }

        fun saveUmSwitch(c: Context, umSwitch: HuyaPushConstants.UmSwitch) {
            // commit writes synchronously, so a later getUmSwitch call reads the new value.
            c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS)
                .edit()
                .putString(KEY_UM_SWITCH, HuyaPushConstants.UmSwitch.convertToString(umSwitch))
                .commit()
        }
    }

}
