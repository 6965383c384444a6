/*
 * Declares an interface with no members, which MonitorReportResultHelper implements.
 */
package com.duowan.monitor.core

interface MonitorReportListener
