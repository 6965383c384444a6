/*
 * Declares an empty singleton object that has no members yet.
 */
package com.duowan.monitor

object MonitorConstants
