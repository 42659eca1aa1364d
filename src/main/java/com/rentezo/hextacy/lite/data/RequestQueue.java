/*
 * Process-wide singleton that runs queued Runnables on new threads, at most five at a time,
 * starting pending ones in arrival order as running ones finish. Its public methods other than
 * getInstance synchronize on the instance, which also covers startNext.
 */
package com.rentezo.hextacy.lite.data;

import java.util.ArrayList;
import java.util.Iterator;

public final class RequestQueue {
	private ArrayList running = new ArrayList();
	private ArrayList pending = new ArrayList();
	private static RequestQueue instance;	

	public static synchronized RequestQueue getInstance() {
	    if (instance == null) {
	      instance = new RequestQueue();
	    }
	    
	    return instance;
	  }
	
	/**
	 * Called only while holding the lock, from enqueue and onFinished.
	 */
	private void startNext() {
		if (!pending.isEmpty()) {
			Runnable process = (Runnable)pending.get(0);
			pending.remove(0);
			running.add(process);
			new Thread(process).start();			
		}
	}
		
	public final synchronized void enqueue(Runnable process) {
		pending.add(process);
		if (running.size() < 5) {
			startNext();
		}
	}
	
	public final synchronized void onFinished(Runnable process) {
		// A request that cancelAll let go no longer holds a slot, so it starts no other.
		if (running.remove(process))
			startNext();
	}
	
	public final synchronized boolean isBusy() {
		return running.size() > 0;
	}
	
	/**
	 * Silences each running request and forgets it without stopping its thread, so up to five new
	 * requests can start; pending requests stay queued. Each running entry must be an HttpRequest
	 * or the cast throws ClassCastException.
	 */
	public final synchronized void cancelAll() {
		for(Iterator iterator = running.iterator(); iterator.hasNext(); ) {
			HttpRequest request = (HttpRequest)iterator.next();			
			request.setNotifyEnabled(false);
		}
		running = new ArrayList();
	}
}
