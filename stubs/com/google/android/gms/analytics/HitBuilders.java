/*
 * Stand-in for Google Play services' analytics HitBuilders: only the event builder, which
 * gathers a hit's parameters for Tracker.send.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class EventBuilder {

		private final Map<String, String> mParams = new HashMap<String, String>();

		public EventBuilder() {
			mParams.put("&t", "event");
		}

		public EventBuilder setCategory(String category) {
			mParams.put("&ec", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			mParams.put("&ea", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			mParams.put("&el", label);
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(mParams);
		}
	}
}
