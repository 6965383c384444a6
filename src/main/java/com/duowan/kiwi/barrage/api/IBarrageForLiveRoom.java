/*
 * Declares no methods, and the CONTENT type parameter is not used inside it.
 */
package com.duowan.kiwi.barrage.api;

public interface IBarrageForLiveRoom<CONTENT> {
}
