package com.dallevex.mtp.furiondsl.core

/**
 * 声明节点 dsl
 */
@DslMarker
annotation class JobMarker
