/*
 * Lets screens publish named events to listeners registered anywhere in the process through one
 * static registry, while each instance also records what it registered so release can remove
 * exactly those entries. Every register method feeds add, and every send method feeds sendEvent,
 * which copies the list under the lock and then calls listeners outside it. A listener is either
 * an IHandler, which gets a Message carrying the intent, or an EventListener, which gets all its
 * callbacks in turn.
 */
package com.h5.diet.util;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.h5.diet.common.IHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 页面间事件：按名字注册监听，任一页面发送后所有注册了该名字的监听都会收到。
 * The registry is process-wide because senders and listeners sit on different screens; each
 * manager removes its own registrations on release().
 */
public class EventManager {

	/** 事件监听：实现需要的方法即可 */
	public interface EventListener {
		/**
		 * Each method defaults to doing nothing; sendEvent calls all six for every event, so an
		 * implementation overrides only the ones it cares about.
		 */
		default void onEvent(Intent intent) {
		}

		default void onResult(Intent intent) {
		}

		default void onAction(Intent intent) {
		}

		default void onIntentResult(Intent intent) {
		}

		default void onPressRefresh(Intent intent) {
		}

		default void onEvent(int action, Object object) {
		}
	}

	/**
	 * Shared by all instances and guarded by its own monitor; a listener registered twice under
	 * one name is stored, and called, twice.
	 */
	private static final Map<String, List<Object>> listeners = new HashMap<String, List<Object>>();

	/**
	 * Touched only while holding the lock on listeners.
	 */
	private final Map<String, List<Object>> own = new HashMap<String, List<Object>>();

	public EventManager(Context context) {
	}

	private void add(String name, Object listener) {
		synchronized (listeners) {
			// Adding to both maps under one lock keeps the shared list and this instance's record
			// in step.
			entry(listeners, name).add(listener);
			entry(own, name).add(listener);
		}
	}

	private static List<Object> entry(Map<String, List<Object>> map, String name) {
		List<Object> list = map.get(name);
		if (list == null) {
			list = new ArrayList<Object>();
			map.put(name, list);
		}
		return list;
	}

	public void addListener(String name, EventListener listener) {
		add(name, listener);
	}

	public void register(String name, EventListener listener) {
		add(name, listener);
	}

	public void register(String name, IHandler handler) {
		add(name, handler);
	}

	public void registerEvent(String name, EventListener listener) {
		add(name, listener);
	}

	public void registerListener(String name, EventListener listener) {
		add(name, listener);
	}

	/** 发送事件，intent 可为 null */
	public void sendEvent(String name, Intent intent) {
		List<Object> targets;
		synchronized (listeners) {
			List<Object> list = listeners.get(name);
			if (list == null) {
				return;
			}
			// Copying lets listeners register or release during delivery without disturbing this
			// loop.
			targets = new ArrayList<Object>(list);
		}
		for (Object target : targets) {
			if (target instanceof IHandler) {
				Message msg = Message.obtain();
				// The message is handed straight to handleMessage instead of being queued, so it
				// runs on the sender's thread.
				msg.obj = intent;
				((IHandler) target).handleMessage(msg);
			} else {
				EventListener listener = (EventListener) target;
				listener.onEvent(intent);
				listener.onResult(intent);
				listener.onAction(intent);
				listener.onIntentResult(intent);
				listener.onPressRefresh(intent);
				// The two-argument form always receives action 0 with the intent as its object.
				listener.onEvent(0, intent);
			}
		}
	}

	public void send(String name, Intent intent) {
		sendEvent(name, intent);
	}

	public void post(String name, Intent intent) {
		sendEvent(name, intent);
	}

	public void dispatch(String name, Intent intent) {
		sendEvent(name, intent);
	}

	/** 注销本对象注册的全部监听 */
	public void release() {
		synchronized (listeners) {
			for (Map.Entry<String, List<Object>> e : own.entrySet()) {
				List<Object> list = listeners.get(e.getKey());
				if (list != null) {
					// Removes this instance's objects from each name's shared list; lists left
					// empty stay in the map.
					list.removeAll(e.getValue());
				}
			}
			own.clear();
		}
	}
}
