/*
 * Declares the feedback wrapper contract: the ISDKWrapper lifecycle plus one test-only method that
 * submits feedback.
 */
package com.dallevex.mtp.feedback.wrapper.api

import android.app.Activity

import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper

interface IFeedbackWrapper : ISDKWrapper {
    fun testSendFeedback(context: Activity, title: String, desc: String)
}
