/*
 * Marker subtype of IMessage with no members of its own.
 */
package com.dallevex.mtp.furion.core.message

interface IDelayMessage : IMessage
