/*
 * Stand-in for Google Play services' analytics Tracker: it logs each hit it is sent to logcat,
 * under the tag "Tracker", and sends nothing.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	private final String mTrackingId;

	Tracker(String trackingId) {
		mTrackingId = trackingId;
	}

	public void send(Map<String, String> params) {
		Log.i("Tracker", mTrackingId + " " + params.get("&t") + ": " + params.get("&ec") + ", "
				+ params.get("&ea") + ", " + params.get("&el"));
	}
}
