/*
 * Slows down chunked uploads. Call beginChunkUpload and finishChunkUpload around each chunk;
 * getSleepTime then returns how long to pause so the chunk takes as long as the set rate allows.
 */
package com.dallevex.mtp.feedback.utils;

import com.dallevex.mtp.api.MTPApi;

public class SpeedRateCalculator {
	private static final String TAG = "SpeedRateCalculator";
	
	private int mSpeedRate;
	private int mChunkSize;
	
	private long mStartTime;
	private long mEndTime;
	
	public SpeedRateCalculator(int speedRate, int chunk) {
	    mSpeedRate = speedRate;
	    mChunkSize = chunk;
	}
	
	public void beginChunkUpload() {
	    mStartTime = System.currentTimeMillis();
	}
	
	public void finishChunkUpload() {
	    mEndTime = System.currentTimeMillis();
	}
	
	public long getSleepTime() {
	    MTPApi.LOGGER.debug(TAG, "mChunkSize: " + mChunkSize + "   mSpeedRate: " + mSpeedRate + "   mStartTime: " + mStartTime + "   mEndTime: " + mEndTime);
	    // A rate of zero turns throttling off.
	    if (mSpeedRate == 0) {
	        return 0;
	    }
	    // Returns 0 when the timestamps do not show a finished chunk, for example when finish came
	    // before begin or in the same millisecond.
	    if ((mEndTime <= mStartTime)) {
	    	return 0;
	    }
	    long elapse = (mEndTime - mStartTime);
	    // The rate is in KB per second and the chunk in bytes, with integer division. Example: a
	    // 102400-byte chunk at rate 50 gives 102400000 / 51200 = 2000 ms; if the chunk took 1200
	    // ms, the sleep is 800 ms.
	    long targetElapse = (mChunkSize * 1000) / (mSpeedRate * 1024);
	    MTPApi.LOGGER.debug(TAG, "elapse: " + elapse + "   targetElapse: " + targetElapse);
	    if (elapse < targetElapse) {
	        long sleep = targetElapse - elapse;
	        MTPApi.LOGGER.debug(TAG, "sleep: " + sleep);
	        return sleep;
	    }
	    MTPApi.LOGGER.debug(TAG, "sleep: " + 0);
	    return 0;
	}
}
