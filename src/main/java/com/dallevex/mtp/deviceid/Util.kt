package com.dallevex.mtp.deviceid

import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * The QIMEI server's answer: its error code (0 when it gave the pair), whether asking again may
 * help, and QIMEI16/QIMEI36.
 */
data class QimeiResult(val errCode: Int, val needRetry: Boolean, val pair: Pair<String, String>?)

object Util {
    const val DEFAULT_QIMEI_URL = "https://qimei.vendor.example/qimei"

    /** Where the QIMEI server listens: the system property qimei.url, else the vendor's host. */
    val qimeiUrl: String
        get() = System.getProperty("qimei.url", DEFAULT_QIMEI_URL)

    /**
     * Posts the device token to the QIMEI server; the JSON answer holds code, retry and, on code
     * 0, q16 and q36. Throws when the server can't be reached.
     */
    fun requestQimeiFromRemote(token: String): QimeiResult {
        val conn = URL(qimeiUrl).openConnection() as HttpURLConnection
        try {
            conn.connectTimeout = 10_000
            conn.readTimeout = 10_000
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8")
            conn.outputStream.use { it.write(token.toByteArray()) }
            val json = JSONObject(conn.inputStream.bufferedReader().use { it.readText() })
            val code = json.optInt("code", -1)
            val pair = if (code == 0) Pair(json.getString("q16"), json.getString("q36")) else null
            return QimeiResult(code, json.optBoolean("retry", true), pair)
        } finally {
            conn.disconnect()
        }
    }
}
