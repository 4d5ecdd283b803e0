/*
 * Stand-in for Google Play services' analytics library, which the registries here do not serve.
 * It holds only the members this app calls and sends nothing: see Tracker.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	private static GoogleAnalytics sInstance;

	/**
	 * This stub ignores the context, unlike the real library, which uses it to send hits.
	 */
	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new GoogleAnalytics();
		}
		return sInstance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
