/*
 * Data class whose only field wraps one INecessaryMessage.
 */
package com.dallevex.mtp.furion.core.message

data class WrapperMessage(val message: INecessaryMessage)
