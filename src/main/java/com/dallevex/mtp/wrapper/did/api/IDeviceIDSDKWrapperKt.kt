/*
 * Gives Warehouse a qImei() extension returning one lazily created map, the same instance on every
 * call.
 */
package com.dallevex.mtp.wrapper.did.api

import com.dallevex.mtp.furion.core.cache.Warehouse

/**
 * 因为扩展属性不支持 by，这里改为扩展函数写法，实现 lazy 的效果
 */
private val qImeiDelegate: Lazy<MutableMap<String, String>> = lazy { mutableMapOf<String, String>() }

fun Warehouse.qImei(): Map<String, String> = qImeiDelegate.value
