/*
 * Empty marker message implementing INecessaryMessage; it carries no fields.
 */
package com.dallevex.mtp.push.wrapper.api

import com.dallevex.mtp.furion.core.message.INecessaryMessage

class PushInitDone : INecessaryMessage
