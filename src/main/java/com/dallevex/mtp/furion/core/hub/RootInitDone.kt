/*
 * Declares a data-free message type that counts as a necessary message.
 */
package com.dallevex.mtp.furion.core.hub

import com.dallevex.mtp.furion.core.message.INecessaryMessage

internal class RootInitDone : INecessaryMessage
