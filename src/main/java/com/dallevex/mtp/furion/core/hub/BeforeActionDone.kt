/*
 * Completion message returned by BeforeActionWrapper, carrying its affinityWrapper name.
 */
package com.dallevex.mtp.furion.core.hub

import com.dallevex.mtp.furion.core.message.INecessaryMessage

class BeforeActionDone(val affinityWrapper: String) : INecessaryMessage
