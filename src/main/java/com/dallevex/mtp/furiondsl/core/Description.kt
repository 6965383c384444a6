/*
 * A Task with an empty name that collects the jobs registered through initJob.
 */
package com.dallevex.mtp.furiondsl.core

class Description : Task("") {
    val jobsToDescript = mutableListOf<Job>()
}
