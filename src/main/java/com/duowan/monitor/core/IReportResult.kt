/*
 * Declares an empty interface that has no members.
 */
package com.duowan.monitor.core

interface IReportResult
