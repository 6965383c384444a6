/*
 * Pairs a wrapper name with a list of dependent names; both are nullable.
 */
package com.dallevex.mtp.furion.core.pojo.sequence

/**
 * 依赖关系
 */
class SequenceDependency {

    var wrapper: String? = null
    var dependentList: List<String>? = null

}
