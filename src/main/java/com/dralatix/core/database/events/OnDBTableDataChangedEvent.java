/*
 * post builds an event for a table write and queues one task on the main looper. That task hands
 * the event to each registered listener, so listeners run on the main thread whichever thread
 * saved. The listeners are held in one static set for the whole application.
 */
package com.dralatix.core.database.events;

import android.os.Handler;
import android.os.Looper;

import com.dralatix.core.data.QMDBContext;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells the registered listeners, on the main thread, that a table of an event was written.
 */
public class OnDBTableDataChangedEvent {

	public final QMDBContext dbContext;
	public final String tableName;

	public interface Listener {
		void onDBTableDataChanged(OnDBTableDataChangedEvent event);
	}

	/**
	 * Copy-on-write, so registering or unregistering during delivery does not disturb the loop; a
	 * listener added twice is kept once and gets each event once.
	 */
	private static final Set<Listener> sListeners = new CopyOnWriteArraySet<Listener>();

	public OnDBTableDataChangedEvent(QMDBContext dbContext, String tableName) {
		this.dbContext = dbContext;
		this.tableName = tableName;
	}

	public static void register(Listener listener) {
		sListeners.add(listener);
	}

	public static void unregister(Listener listener) {
		sListeners.remove(listener);
	}

	public static void post(QMDBContext dbContext, String tableName) {
		final OnDBTableDataChangedEvent event = new OnDBTableDataChangedEvent(dbContext, tableName);
		// Delivery is asynchronous: post returns before listeners run, and a listener registered
		// before the task runs also receives the event.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : sListeners) {
					listener.onDBTableDataChanged(event);
				}
			}
		});
	}
}
