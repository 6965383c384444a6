/*
 * Empty service interface whose NSApi annotation names KiwiWupProtocol as its protocol.
 */
package com.duowan.ark.http.v2.wup;

import com.dallevex.mtp.hyns.NSApi;

@NSApi(KiwiWupProtocol.class)
public interface KiwiServant {
}
