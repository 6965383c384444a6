/*
 * Completion message returned by AfterActionWrapper, carrying the affinityWrapper name it was
 * built with.
 */
package com.dallevex.mtp.furion.core.hub

import com.dallevex.mtp.furion.core.message.INecessaryMessage

class AfterActionDone(val affinityWrapper : String) : INecessaryMessage
