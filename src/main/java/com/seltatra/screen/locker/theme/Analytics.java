package com.seltatra.screen.locker.theme;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Sends the app's events to Google Analytics through one tracker, shared by the whole process.
 */
public class Analytics {

	private static Analytics sInstance;

	private Tracker mTracker;

	private Analytics(Context context) {
		mTracker = GoogleAnalytics.getInstance(context).newTracker(
				context.getString(R.string.ga_tracking_id));
	}

	/**
	 * Synchronized so that two threads calling this first at the same time still build only one
	 * tracker.
	 */
	public static synchronized Analytics getInstance(Context context) {
		if (sInstance == null) {
			// This keeps the application context rather than the caller's, so the process-wide
			// instance never holds an activity alive.
			sInstance = new Analytics(context.getApplicationContext());
		}
		return sInstance;
	}

	/**
	 * Sends one event hit with these three values.
	 */
	public void _sendEvent(String category, String action, String label) {
		mTracker.send(new HitBuilders.EventBuilder().setCategory(category)
				.setAction(action).setLabel(label).build());
	}
}
