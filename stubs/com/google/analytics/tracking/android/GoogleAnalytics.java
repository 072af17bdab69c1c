// Stand-in for the Google Analytics v3 SDK for Android, which no registry here serves: only the
// members that GoogleAnalyticsAndroidWrapper calls. A Unity build takes the real SDK's jar instead.
package com.google.analytics.tracking.android;

import android.content.Context;

/**
 * One for the process; it hands out the trackers that send hits.
 */
public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker getTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
