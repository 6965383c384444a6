/*
 * Opens the private "monitor.report.sp" SharedPreferences; the companion inherits SingletonHolder
 * with the SPUtils constructor as its creator.
 */
package com.duowan.monitor.utility

import android.content.Context
import android.content.SharedPreferences
import com.duowan.monitor.SingletonHolder

class SPUtils(con: Context){

    companion object :SingletonHolder<SPUtils ,Context>(::SPUtils)

    private val prefs:SharedPreferences = con.getSharedPreferences("monitor.report.sp",Context.MODE_PRIVATE)


}
