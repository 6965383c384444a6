/*
 * Holds one labelled timing. start stores the label and the wall-clock start time in milliseconds,
 * end stores the end time, and getDuration subtracts the two. An end time of 0 marks the record as
 * not yet ended. toString formats both times with TimeUtil.
 */
package com.duowan.ark.util;

import com.dallevex.mtp.utils.TimeUtil;

import java.text.SimpleDateFormat;

/* Entity to record duration */
public class DurationRecordEntity {

    // the identify of this entity
	private String label;
	private long startTime;
	private long endTime;

	public void start(String label) {
		this.label = label;
		this.startTime = System.currentTimeMillis();
	}

	public String getLabel() {
		return label;
	}

	public long getDuration() {
		// Example: started at 1000 and ended at 1250 gives 250; before end is called, endTime is 0
		// and the result is minus the start time.
		return endTime - startTime;
	}

	public boolean isEnded() {
		// Zero is the marker for a record that has not ended.
		return endTime != 0;
	}

	public void end() {
		endTime = System.currentTimeMillis();
	}

	public String toString() {
		SimpleDateFormat format = TimeUtil.DATE_FORMAT_TIME_DETAIL;
		return label + ", start:" + TimeUtil.parseTimeWithGMT(startTime, format) + ", leave:"
				+ TimeUtil.parseTimeWithGMT(endTime, format) + ", cost:" + getDuration();
	}
}
