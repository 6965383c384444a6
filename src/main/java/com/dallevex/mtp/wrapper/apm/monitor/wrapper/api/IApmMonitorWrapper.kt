/*
 * Contract for the APM monitor wrapper; it adds nothing beyond ISDKWrapper.
 */
package com.dallevex.mtp.wrapper.apm.monitor.wrapper.api

import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper

interface IApmMonitorWrapper : ISDKWrapper {
}
