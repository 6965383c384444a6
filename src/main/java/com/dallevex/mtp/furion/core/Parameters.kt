package com.dallevex.mtp.furion.core

/**
 * desc: the parameters of the furion to init internal business
 */
class Parameters {

    /**
     * Kernel.init reads these after getParameters returns. Unset fields keep these defaults.
     */
    var physicalCore = false

    // appsrcs
    var appSrc = "mtpdemo_android&CN&2052"

    var logDir = ""

}
