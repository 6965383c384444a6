/*
 * Statistics wrapper contract: ISDKWrapper plus a setter for the sguid.
 */
package com.dallevex.mtp.wrapper.apm.statistics.wrapper.api

import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper

interface IApmStatisticsWrapper : ISDKWrapper {
    fun setSguid(sguid: String?)
}
