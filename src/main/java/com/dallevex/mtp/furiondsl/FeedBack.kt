/*
 * Singleton wrapper job for the IFeedbackWrapper interface, with its thread set to
 * Dispatchers.Whatever.
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.furiondsl.core.Dispatchers

object FeedBack : SdkWrapper("com.dallevex.mtp.feedback.wrapper.api.IFeedbackWrapper") {
    init {
        inWhatThread = Dispatchers.Whatever
    }
}
