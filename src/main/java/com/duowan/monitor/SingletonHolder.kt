/*
 * Open generic base class that only stores a creator function from A to T.
 */
package com.duowan.monitor

open class SingletonHolder<in T, in A>(creator: (A) -> T) {

    private var creator: (A) -> T = creator
}
