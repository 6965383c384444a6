/*
 * An empty marker message type that FeedbackWrapper returns as its init-done signal.
 */
package com.dallevex.mtp.feedback.wrapper.api

import com.dallevex.mtp.furion.core.message.INecessaryMessage

class FeedbackInitDone : INecessaryMessage
