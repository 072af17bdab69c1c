// Stand-in for the Google Analytics v3 SDK for Android, which no registry here serves: only the
// members that GoogleAnalyticsAndroidWrapper calls. A Unity build takes the real SDK's jar instead.
// The collector server can't be had here, so send() writes the hit it would send to the Android log.
package com.google.analytics.tracking.android;

import android.net.Uri;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Sends hits under one tracking id.
 */
public class Tracker {
	public static final String LOG_TAG = "GAv3";
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	/** Logs the hit as one line: its fields as a URL-encoded query, keys in order. */
	public void send(Map<String, String> hit) {
		Map<String, String> fields = new TreeMap<String, String>(hit);
		fields.put("tid", trackingId);
		Uri.Builder payload = new Uri.Builder();
		for (Map.Entry<String, String> field : fields.entrySet()) {
			payload.appendQueryParameter(field.getKey(), field.getValue());
		}
		Log.i(LOG_TAG, payload.build().getEncodedQuery());
	}
}
