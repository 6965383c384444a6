/*
 * Empty marker message that ApmStatisticsWrapper returns from getInitDoneMsg; it carries no data.
 */
package com.dallevex.mtp.wrapper.apm.statistics.wrapper.api

import com.dallevex.mtp.furion.core.message.INecessaryMessage

class ApmSetupDone : INecessaryMessage
