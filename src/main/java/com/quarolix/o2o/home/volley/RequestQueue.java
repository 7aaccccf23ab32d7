/*
 * Runs each added Request on a pool of four worker threads and posts its outcome back to the main
 * thread, where it is delivered unless the request was canceled in the meantime. A shared set
 * holds each request from add until its delivery step, so cancelAll can find in-flight requests by
 * tag.
 */
package com.quarolix.o2o.home.volley;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 请求队列：在工作线程中执行请求，在主线程中回调 */
public class RequestQueue {

	private final ExecutorService executor = Executors.newFixedThreadPool(4);
	/**
	 * Main-looper handler, so listeners always run on the UI thread.
	 */
	private final Handler delivery = new Handler(Looper.getMainLooper());
	/**
	 * Guarded by its own lock because add, cancelAll and the main-thread removal can run on
	 * different threads.
	 */
	private final Set<Request> current = new HashSet<Request>();

	public void add(final Request request) {
		synchronized (current) {
			current.add(request);
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				String response = null;
				VolleyError error = null;
				try {
					response = request.perform();
				} catch (VolleyError e) {
					error = e;
				}
				// Copied into final locals so the main-thread Runnable can capture them.
				final String result = response;
				final VolleyError failure = error;
				delivery.post(new Runnable() {
					@Override
					public void run() {
						synchronized (current) {
							current.remove(request);
						}
						// Checked on the main thread just before delivery, so a cancel stops the
						// callback but not an HTTP call that is already running.
						if (request.isCanceled()) {
							return;
						}
						if (failure != null) {
							request.deliverError(failure);
						} else {
							request.deliverResponse(result);
						}
					}
				});
			}
		});
	}

	/** 取消标记为tag的所有请求 */
	public void cancelAll(Object tag) {
		synchronized (current) {
			// Iterates a copy of the set; matching requests are only flagged, and they leave the
			// set when their delivery step runs.
			for (Request request : new ArrayList<Request>(current)) {
				if (tag.equals(request.getTag())) {
					request.cancel();
				}
			}
		}
	}
}
