// Stand-in for the Google Analytics v3 SDK for Android, which no registry here serves: only the
// members that GoogleAnalyticsAndroidWrapper calls. A Unity build takes the real SDK's jar instead.
package com.google.analytics.tracking.android;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the fields of one hit.
 */
public class MapBuilder {
	private final Map<String, String> fields = new HashMap<String, String>();

	public static MapBuilder createAppView() {
		return new MapBuilder().set("t", "appview");
	}

	/** A null value leaves the event's value out. */
	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		MapBuilder builder = new MapBuilder().set("t", "event").set("ec", category).set("ea", action)
				.set("el", label);
		return value == null ? builder : builder.set("ev", value.toString());
	}

	public MapBuilder set(String key, String value) {
		fields.put(key, value);
		return this;
	}

	public MapBuilder setAll(Map<String, String> params) {
		fields.putAll(params);
		return this;
	}

	/** Copies the utm_ parameters of the URL's query into the campaign fields. */
	public MapBuilder setCampaignParamsFromUrl(String url) {
		Uri uri = Uri.parse(url);
		String[][] campaign = { { "utm_source", Fields.CAMPAIGN_SOURCE },
				{ "utm_medium", Fields.CAMPAIGN_MEDIUM }, { "utm_campaign", "cn" }, { "utm_term", "ck" },
				{ "utm_content", "cc" } };
		for (String[] pair : campaign) {
			String value = uri.getQueryParameter(pair[0]);
			if (value != null) {
				fields.put(pair[1], value);
			}
		}
		return this;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(fields);
	}
}
