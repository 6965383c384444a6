/*
 * Holds the list of wrapper dependency entries, which is null until assigned.
 */
package com.dallevex.mtp.furion.core.pojo.sequence

/**
 * 依赖树对象
 */
class OrderTree {

    var sequenceDependency: List<SequenceDependency>? = null
}
