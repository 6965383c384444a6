/*
 * Immutable settings for one TCP exchange: host, port, timeout, optional body and whether to read
 * a full packet. Values are set on the `Builder`'s chained setters and then copied into a
 * `TcpConfig` by `build()`.
 */
package com.dallevex.mtp.nsdt

class TcpConfig(
    /** 域名，也支持 ip */
    val host: String,
    val port: Int,
    val timeout: Int,
    val body: String?,
    val readFullPack: Boolean,
) {

    /**
     * Logs the body's length instead of its text, so a 5-character body prints bodyLen='5' and a
     * null body prints bodyLen='null'.
     */
    override fun toString(): String {
        return "TcpConfig{" +
                "host=" + host +
                ", port=" + port +
                ", timeout=" + timeout +
                ", bodyLen='" + body?.length + '\''.toString() +
                '}'.toString()
    }

    class Builder {
        /**
         * `build()` throws `UninitializedPropertyAccessException` if `setHost` was never called.
         */
        private lateinit var host: String
        /**
         * Port and timeout default to 0 and `readFullPack` to false when their setters are
         * skipped.
         */
        private var port = 0
        private var timeout = 0
        private var body: String? = null
        private var readFullPack = false

        fun setHost(host: String): Builder {
            this.host = host
            return this
        }

        fun setPort(port: Int): Builder {
            this.port = port
            return this
        }

        fun setTimeout(timeout: Int): Builder {
            this.timeout = timeout
            return this
        }

        /**
         * 发送的内容
         */
        fun setBody(body: String?): Builder {
            this.body = body
            return this
        }

        /**
         * 是否读取完整包
         */
        fun isReadFullPack(readFullPack: Boolean): Builder {
            this.readFullPack = readFullPack
            return this
        }

        fun build(): TcpConfig {
            return TcpConfig(host, port, timeout, body, readFullPack)
        }
    }


}
