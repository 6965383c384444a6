/*
 * Makes an asynchronous job blocking: execute starts executeAsync and then waits until awake is
 * called. The latch counts only once, so after one awake, later execute calls do not wait. An
 * interrupt ends the wait early and sets the interrupt flag again.
 */
package com.dallevex.mtp.feedback.utils;

import java.util.concurrent.CountDownLatch;

public abstract class SimpleAsyncToSync {
	private CountDownLatch mCountDownLatch =  new CountDownLatch(1);
	
	public abstract void executeAsync();
	
	private void waitingFor(){
		try {
			mCountDownLatch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}
	public void awake(){
		mCountDownLatch.countDown(); 
	}
	public void execute(){
		executeAsync();
		waitingFor(); 
	}
	

}
