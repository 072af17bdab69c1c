// Stand-in for the Google Analytics v3 SDK for Android, which no registry here serves: only the
// members that GoogleAnalyticsAndroidWrapper calls. A Unity build takes the real SDK's jar instead.
package com.google.analytics.tracking.android;

/**
 * The keys of a hit's fields, named as the Measurement Protocol names its parameters.
 */
public class Fields {
	public static final String SCREEN_NAME = "cd";
	public static final String CAMPAIGN_SOURCE = "cs";
	public static final String CAMPAIGN_MEDIUM = "cm";

	public static String customDimension(int index) {
		return "cd" + index;
	}

	public static String customMetric(int index) {
		return "cm" + index;
	}
}
