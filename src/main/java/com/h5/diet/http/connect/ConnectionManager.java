/*
 * Process-wide queue that starts each pushed task on its own new thread, with at most four running
 * at once. The rest wait in arrival order.
 */
package com.h5.diet.http.connect;

import java.util.ArrayList;
import java.util.List;

/** 请求队列：同时最多运行 MAX_CONNECTIONS 个请求线程，其余排队 */
public class ConnectionManager {

	public static final int MAX_CONNECTIONS = 4;

	private static ConnectionManager instance;

	private final List<Runnable> queue = new ArrayList<Runnable>();
	private final List<Runnable> active = new ArrayList<Runnable>();

	public static synchronized ConnectionManager getInstance() {
		if (instance == null) {
			instance = new ConnectionManager();
		}
		return instance;
	}

	/**
	 * A task added while four are active stays queued until didComplete frees a slot, so every
	 * started task must report through didComplete.
	 */
	public synchronized void push(Runnable runnable) {
		queue.add(runnable);
		if (active.size() < MAX_CONNECTIONS) {
			startNext();
		}
	}

	private void startNext() {
		if (!queue.isEmpty()) {
			Runnable next = queue.remove(0);
			active.add(next);
			new Thread(next).start();
		}
	}

	public synchronized void didComplete(Runnable runnable) {
		active.remove(runnable);
		startNext();
	}

	/** 取消所有排队中的请求 */
	public synchronized void removeAllActiveThread() {
		// Only waiting tasks are dropped; running threads are untouched.
		queue.clear();
	}
}
