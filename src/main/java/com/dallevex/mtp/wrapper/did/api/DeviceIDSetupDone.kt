/*
 * Empty marker message that DIDSDKWrapper returns from getInitDoneMsg as its init-done signal.
 */
package com.dallevex.mtp.wrapper.did.api

import com.dallevex.mtp.furion.core.message.INecessaryMessage

class DeviceIDSetupDone : INecessaryMessage
