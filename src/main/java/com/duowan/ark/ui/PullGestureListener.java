/*
 * Routes gesture callbacks from an Android GestureDetector to an optional HeadViewGestureListener.
 * Double taps and confirmed single taps are forwarded whenever a listener is set, and flings only
 * when mode equals 1. Otherwise the SimpleOnGestureListener defaults apply, while down and scroll
 * events are always consumed.
 */
package com.duowan.ark.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.duowan.ark.util.KLog;

/**
 * 
 * 头部view的手势监听
 *
 */
@TargetApi(Build.VERSION_CODES.ECLAIR)
public class PullGestureListener extends GestureDetector.SimpleOnGestureListener {
	/**
	 * Receives the forwarded taps and flings; its boolean results go back to the detector as the
	 * handled flags.
	 */
	public static interface HeadViewGestureListener {
		boolean onDoubleTap(MotionEvent e);
		boolean onSingleTap(MotionEvent e);
		boolean onFling(float velocityX, float velocityY);
	}

	private HeadViewGestureListener headViewGestureListener;
	private boolean scrolled;
	// only mode 1 forwards flings to the listener
	private int mode;
	
	public static enum MOVEDIRECTION{
		IDLE,
		UP,
		DOWN;
	}
	
	public PullGestureListener() {

	}

	/**
	 * Passing null turns forwarding off, and every callback falls back to the superclass.
	 */
	public void setHeadViewGestureListener(HeadViewGestureListener listener) {
		headViewGestureListener = listener;
	}
	
	public boolean onDoubleTap(MotionEvent e) {
		if (headViewGestureListener != null)
			return headViewGestureListener.onDoubleTap(e);
		return super.onDoubleTap(e);
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		KLog.debug(this, "onFling velocityX:"+velocityX+" velocityY: "+velocityY);
		if (headViewGestureListener != null && mode == 1) {
			return headViewGestureListener.onFling(velocityX, velocityY);
		}
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	
	
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		scrolled = true;
		
		return true;
	}

	/**
	 * A confirmed single tap is only reported once the detector rules out a double tap, so the
	 * first tap of a double tap never reaches onSingleTap.
	 */
	public boolean onSingleTapConfirmed(MotionEvent e) {
		KLog.debug(this, "onSingleTapConfirmed e: "+e.toString());
		if (headViewGestureListener != null) {
			return headViewGestureListener.onSingleTap(e);
		}
		return super.onSingleTapConfirmed(e);
	}
	
	/**
	 * Returning true reports the down event as handled, so the detector goes on to deliver the
	 * rest of the gesture.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}
}
