/*
 * Warehouse is one process-wide holder for app identity, version, device and configuration values,
 * plus a string-keyed registry of OnGetDataListener instances. Most getters fill their backing
 * field on first use from manifest meta-data, package info, system services, or a private
 * SharedPreferences file. An empty string or 0 counts as "not loaded yet", and the field keeps the
 * first non-empty value it gets. The testEnv, uid and guid setters save the value through cache
 * and mirror uid and guid into the dependencyUid and dependencyGUID holders. Furion.appContext
 * must be ready before the object is first touched, because mApplicationInfo is read while the
 * object is being set up.
 */
package com.dallevex.mtp.furion.core.cache

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import com.dallevex.mtp.furion.core.Furion
import com.dallevex.mtp.furion.core.listener.OnGetDataListener
import com.dallevex.mtp.utils.bind.DependencyProperty

import java.util.HashMap

/**
 * config sharePreference
 * */
object Warehouse {

    /**
     * Holds one listener per key; adding under an existing key replaces the old listener.
     */
    private val map = HashMap<String, OnGetDataListener>()

    fun addDataListener(key: String, l: OnGetDataListener) {
        map[key] = l
    }

    /**
     * Returns null when nothing has been registered under the key.
     */
    fun getDataListener(key: String): OnGetDataListener? {
        return map[key]
    }

    // re-evaluated on every read until the debuggable flag is found set
    @Volatile
    var debug: Boolean = false
        get() {
            // Once the flag is found set it stays true; a thrown lookup gives false for this read
            // only.
            if (!field) {
                field = try {
                    (Furion.appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                } catch (e: Exception) {
                    false
                }
            }
            return field
        }
        private set

    val dependencyUid = DependencyProperty(0L)

    val dependencyGUID = DependencyProperty("")

    // 环境
    @Volatile
    var testEnv: Boolean = false
        get() {
            // Read from preferences on every access, so the field only mirrors the stored value;
            // it defaults to false when the key is absent.
            field = readBoolean("testEnv")
            return field
        }
        set(value) {
            cache("testEnv", value)
            field = value
        }

    @Volatile
    var uid: Long = 0L
        get() {
            // 0 means not loaded. For example, after uid = 42 is saved, the first read in a later
            // process loads 42 and pushes it to dependencyUid. A stored 0 is looked up again on
            // each read.
            if (field == 0L) {
                field = readLong("furion_uid")
                dependencyUid.set(field)
            }
            return field
        }
        set(value) {
            // apply() writes the preference in the background, while the field and the holder
            // change at once.
            cache("furion_uid", value)
            field = value
            dependencyUid.set(field)
        }

    @Volatile
    var sToken = ""

    @Volatile
    var guid: String = ""
        get() {
            // The value is published to dependencyGUID only when non-empty, so a missing
            // preference leaves the holder as it is.
            if (field == "") {
                field = readString("furion_guid")
                if (field != "") {
                    dependencyGUID.set(field)
                }
            }
            return field
        }
        set(value) {
            cache("furion_guid", value)
            field = value
            dependencyGUID.set(field)
        }

    @Volatile
    var bId: String = ""
        get() {
            if (field == "") {
                // Gives "" when the manifest has no meta-data bundle or no such key.
                field = mApplicationInfo.metaData?.getString("furion_bId") ?: ""
            }
            return field
        }

    @Volatile
    var appId: String = ""
        get() {
            if (field == "") {
                field = mApplicationInfo.metaData?.getString("furion_appId") ?: ""
            }
            return field
        }

    @Volatile
    var crashAppId: String = ""
        get() {
            if (field == "") {
                field = mApplicationInfo.metaData?.getString("furion_appId") ?: ""
            }
            return field
        }

    // built from meta-data on each read while no value has been set
    @Volatile
    var ua: String = ""
        get() {
            if (field == "") {
                val s = mApplicationInfo.metaData?.getString("furion_ua") ?: ""
                // With meta "x", version "1.2", market "m" and release "13", this returns
                // "x&1.2&m&13".
                return s +
                        "&" + versionName +
                        "&" + app_market +
                        "&" + Build.VERSION.RELEASE
            }
            return field
        }

    @Volatile
    var feedbackId: String = ""
        get() {
            if (field == "") {
                // A missing key or bundle gives 0, stored as "0", which is non-empty and so stays
                // cached.
                val id = mApplicationInfo.metaData?.getInt("furion_feedbackId") ?: 0
                field = id.toString()
            }
            return field
        }

    // built from meta-data on each read while no value has been set
    @Volatile
    var upgradeUa: String = ""
        get() {
            if (field == "") {
                val s = mApplicationInfo.metaData?.getString("furion_upgradeId") ?: ""
                return s +
                        "&" + versionName +
                        "&" + app_market +
                        "&" + Build.VERSION.RELEASE
            }
            return field
        }

    @Volatile
    var appSrc: String = ""
        get() {
            if (field == "") {
                // Built from bId each time this field is still empty.
                field = "$bId&CN&2052"
            }
            return field
        }

    @Volatile
    var app_market: String = ""
        get() {
            if (field == "") {
                field = mApplicationInfo.metaData?.getString("furion_app_market") ?: ""
            }
            return field
        }

    @Volatile
    var versionCode: Long = 0L
        get() {
            // Devices on API 28 and above report longVersionCode; older ones widen the int
            // versionCode.
            if (field == 0L) {
                try {
                    val app = Furion.appContext
                    val info = app.packageManager.getPackageInfo(app.packageName, 0)
                    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        info.longVersionCode
                    } else {
                        info.versionCode.toLong()
                    }
                } catch (e: Exception) {
                    field = 0L
                }
            }
            return field
        }

    @Volatile
    var versionName: String = ""
        get() {
            if (field == "") {
                // Any lookup failure gives "", so the next read tries again.
                field = try {
                    val app = Furion.appContext
                    app.packageManager.getPackageInfo(app.packageName, 0).versionName
                } catch (e: Exception) {
                    ""
                }
            }
            return field
        }

    @Volatile
    var deviceId: String = ""
        get() {
            if (field == "") {
                // A thrown exception, such as a SecurityException when the phone-state permission
                // is missing, gives "" and the next read tries again.
                field = try {
                    val tm = Furion.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    tm.deviceId
                } catch (e: Exception) {
                    ""
                }
            }
            return field
        }

    @Volatile
    var imei: String = ""
        get() {
            if (field == "") {
                field = try {
                    val tm = Furion.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    tm.simSerialNumber
                } catch (e: Exception) {
                    ""
                }
            }
            return field
        }

    @Volatile
    var androidId: String = ""
        get() {
            if (field == "") {
                field = Settings.Secure.getString(Furion.appContext.contentResolver, Settings.Secure.ANDROID_ID)
            }
            return field
        }

    @Volatile
    var manufacturer: String = ""
        get() {
            if (field == "") {
                // Build.BRAND is a fixed build constant, so one read is enough.
                field = Build.BRAND
            }
            return field
        }

    /**
     * GET_META_DATA is needed for metaData to be filled; every meta-data getter above reads from
     * this one instance.
     */
    private val mApplicationInfo: ApplicationInfo =
        Furion.appContext.packageManager.getApplicationInfo(
            Furion.appContext.packageName,
            PackageManager.GET_META_DATA
        )

    /**
     * Must stay declared after mApplicationInfo, which is still unset during setup until its own
     * line runs. It is true only when the int equals 1; a missing bundle compares null and gives
     * false.
     */
    @Volatile
    var oversea: Boolean = mApplicationInfo.metaData?.getInt("furion_oversea") == 1

    @Volatile
    var logDir: String = ""

    /**
     * The preferences file is opened only when the first cache or read call needs it.
     */
    private val mDB: SharedPreferences by lazy {
        Furion.appContext.getSharedPreferences("Furion-WareHouse", Context.MODE_PRIVATE)
    }

    /**
     * Each cache overload commits a single key in the background with apply().
     */
    fun cache(key: String, b: Boolean) {
        mDB.edit().putBoolean(key, b).apply()
    }

    fun cache(key: String, i: Int) {
        mDB.edit().putInt(key, i).apply()
    }

    fun cache(key: String, l: Long) {
        mDB.edit().putLong(key, l).apply()
    }

    fun cache(key: String, s: String) {
        mDB.edit().putString(key, s).apply()
    }

    /**
     * Missing keys read as 0, false, 0L or "", which the getters treat as "not set".
     */
    fun readInt(key: String): Int {
        return mDB.getInt(key, 0)
    }

    fun readBoolean(key: String): Boolean {
        return mDB.getBoolean(key, false)
    }

    fun readLong(key: String): Long {
        return mDB.getLong(key, 0)
    }

    fun readString(key: String): String {
        return mDB.getString(key, "") ?: ""
    }
}
