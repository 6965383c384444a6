/*
 * Empty marker message implementing INecessaryMessage for the APM monitor API; it holds no state.
 */
package com.dallevex.mtp.wrapper.apm.monitor.wrapper.api

import com.dallevex.mtp.furion.core.message.INecessaryMessage

class ApmSetupDone : INecessaryMessage
