/*
 * Action wrapper whose completion message is a BeforeActionDone that names the same
 * affinityWrapper string it was given.
 */
package com.dallevex.mtp.furion.core.hub

import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.mtp.furiondsl.core.SubJob

class BeforeActionWrapper(work: SubJob,
                          affinityWrapper: String)
    : ActionWrapper(work, affinityWrapper) {

    override fun getInitDoneMsg(): INecessaryMessage {
        return BeforeActionDone(affinityWrapper)
    }

}
