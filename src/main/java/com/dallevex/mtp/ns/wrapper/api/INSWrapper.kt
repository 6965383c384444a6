/*
 * Network SDK wrapper contract that exposes a String GUID as a DependencyProperty.
 */
package com.dallevex.mtp.ns.wrapper.api

import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.utils.bind.DependencyProperty

/**
 * 网络库  sdk 总入口管理
 */
interface INSWrapper : ISDKWrapper {
    val GUID: DependencyProperty<String>
}
