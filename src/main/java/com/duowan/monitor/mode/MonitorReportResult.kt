/*
 * Parcelable holder for eight Int counters and a Long averageTime, with value equality over all
 * nine fields. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them. isInvalid and hasData classify only the counters; averageTime is ignored by both.
 */
package com.duowan.monitor.mode

import android.os.Parcel
import android.os.Parcelable

class MonitorReportResult(
        var totalCount:Int,
        var successCount:Int,
        var failCount:Int,
        var requestCount:Int,
        var diskTotal:Int,
        var diskFailCount:Int,
        var diskSuccessCount:Int,
        var diskStartCount:Int,
        var averageTime: Long
) : Parcelable{
    /**
     * Reads eight ints and then one long, in the same order as writeToParcel; reordering either
     * side shifts every field.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readLong()
    )

    /**
     * True if any counter is negative; a negative averageTime alone does not count.
     */
    val isInvalid: Boolean
        get() = totalCount < 0 || successCount < 0 || failCount < 0 || requestCount < 0 || diskTotal < 0 || diskSuccessCount < 0 || diskFailCount < 0 || diskStartCount < 0

    /**
     * For example, all counters at zero with averageTime 50 gives false, so such a saved row is
     * not replayed.
     */
    val hasData:Boolean
        get() = totalCount > 0 || successCount > 0 || failCount > 0 || requestCount > 0 || diskTotal > 0 || diskSuccessCount > 0 || diskFailCount > 0 || diskStartCount > 0

    override fun toString():String{
        val sb = StringBuilder()
        sb.append("{")
                .append("totalCount = ").append(totalCount)
                .append(", successCount = ").append(successCount)
                .append(", failCount = ").append(failCount)
                .append(", requestCount=").append(requestCount)
                .append(", diskTotal = ").append(diskTotal)
                .append(", diskFailCount = ").append(diskFailCount)
                .append(", diskSuccessCount = ").append(diskSuccessCount)
                .append(", avgTime = ").append(averageTime)
                .append(", diskStartCount = ").append(diskStartCount)
        return sb.toString()
    }
    /**
     * Write order here defines the Parcel layout that the secondary constructor reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(totalCount)
        writeInt(successCount)
        writeInt(failCount)
        writeInt(requestCount)
        writeInt(diskTotal)
        writeInt(diskFailCount)
        writeInt(diskSuccessCount)
        writeInt(diskStartCount)
        writeLong(averageTime)
    }

    /**
     * 0 means the parcel contains no file descriptors.
     */
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if(this === other){
            return true
        }

        if(other !is MonitorReportResult){
            return false
        }

        // Compares all nine fields, matching the fields that hashCode combines.
        if(totalCount == other.totalCount
                && successCount == other.successCount
                && failCount == other.failCount
                && requestCount == other.requestCount
                && diskTotal == other.diskTotal
                && diskFailCount == other.diskFailCount
                &&diskSuccessCount == other.diskSuccessCount
                && diskStartCount == other.diskStartCount
                && averageTime == other.averageTime){
            return true
        }

        return false
    }

    override fun hashCode(): Int {
        var result = totalCount
        result = 31 * result + successCount
        result = 31 * result + failCount
        result = 31 * result + requestCount
        result = 31 * result + diskTotal
        result = 31 * result + diskFailCount
        result = 31 * result + diskSuccessCount
        result = 31 * result + diskStartCount
        // Folds the long's high 32 bits into its low bits, the same way Java's Long.hashCode does.
        result = 31 * result +  (averageTime xor (averageTime ushr 32)).toInt()
        return result
    }

    /**
     * Companion named CREATOR gives the static CREATOR field that Android's Parcel uses to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<MonitorReportResult> {
        override fun createFromParcel(source: Parcel): MonitorReportResult = MonitorReportResult(source)
        override fun newArray(size: Int): Array<MonitorReportResult?> = arrayOfNulls(size)
    }

}
