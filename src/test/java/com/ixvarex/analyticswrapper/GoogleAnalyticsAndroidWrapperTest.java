/*
 * Tests a static wrapper around the Google Analytics tracker by running a Robolectric Activity and
 * reading back each hit from the Android log. Each test builds an Activity whose VIEW intent may
 * carry a URI, calls Launch, then calls the wrapper's send and set methods. After each send, it
 * parses the newest log line under the tracker's tag and checks the Measurement Protocol fields in
 * it.
 */
package com.ixvarex.analyticswrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.analytics.tracking.android.Tracker;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The wrapper's state is static and lasts across these tests, so each test launches first, and all
 * launch with ID but the test of a second Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleAnalyticsAndroidWrapperTest {
	/**
	 * Every hit sent after a launch is expected to carry this value as its tid field.
	 */
	private static final String ID = "UA-1111-1";

	/**
	 * A null uri gives an intent with no data; setup() takes the Activity through creation before
	 * Launch reads it.
	 */
	private static Activity launch(String uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri == null ? null : Uri.parse(uri));
		Activity activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
		GoogleAnalyticsAndroidWrapper.Launch(activity, ID);
		return activity;
	}

	/** The last hit that the tracker sent, read back from the log line that it wrote. */
	private static Uri lastHit() {
		List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag(Tracker.LOG_TAG);
		// The log holds only an encoded query, so a leading "?" lets Uri.parse decode each field;
		// an empty log makes get(-1) throw, so call this only after a send.
		return Uri.parse("?" + hits.get(hits.size() - 1).msg);
	}

	@Test
	public void launchStartsScreenViewsWithTheCampaignOfTheOpeningUri() {
		// Here utm_source, utm_medium and utm_campaign should come back as cs=mail, cm=email and
		// cn=spring on a later screen view, not on a hit from Launch itself.
		Activity activity = launch("game://open?utm_source=mail&utm_medium=email&utm_campaign=spring");
		GoogleAnalyticsAndroidWrapper.ShowScreen(activity, "Menu");
		Uri hit = lastHit();
		assertEquals(ID, hit.getQueryParameter("tid"));
		assertEquals("mail", hit.getQueryParameter("cs"));
		assertEquals("email", hit.getQueryParameter("cm"));
		assertEquals("spring", hit.getQueryParameter("cn"));
	}

	@Test
	public void showScreenSendsANamedScreenViewThroughTheTrackerOfTheFirstLaunch() {
		Activity activity = launch(null);
		GoogleAnalyticsAndroidWrapper.ShowScreen(activity, "Menu");
		Uri hit = lastHit();
		assertEquals("appview", hit.getQueryParameter("t"));
		assertEquals("Menu", hit.getQueryParameter("cd"));
		assertEquals(ID, hit.getQueryParameter("tid"));

		// A second Launch with another id still leaves tid equal to ID on the next hit, so only
		// the first launch's tracker is used.
		GoogleAnalyticsAndroidWrapper.Launch(activity, "UA-2222-2");
		GoogleAnalyticsAndroidWrapper.ShowScreen(activity, "Shop");
		hit = lastHit();
		assertEquals("Shop", hit.getQueryParameter("cd"));
		assertEquals(ID, hit.getQueryParameter("tid"));
	}

	@Test
	public void customDimensionGoesWithLaterScreenViewsButNotEvents() {
		Activity activity = launch(null);
		GoogleAnalyticsAndroidWrapper.SetCustomDimension(activity, 1, "gold");
		GoogleAnalyticsAndroidWrapper.ShowScreen(activity, "Menu");
		assertEquals("gold", lastHit().getQueryParameter("cd1"));
		GoogleAnalyticsAndroidWrapper.ShowScreen(activity, "Shop");
		assertEquals("gold", lastHit().getQueryParameter("cd1"));
		GoogleAnalyticsAndroidWrapper.SendEvent(activity, "ui", "tap", "play");
		// The dimension set before is absent from an event hit, while both screen views carried
		// it.
		assertNull(lastHit().getQueryParameter("cd1"));
	}

	@Test
	public void customMetricGoesWithLaterScreenViewsAsDecimalTextButNotEvents() {
		Activity activity = launch(null);
		GoogleAnalyticsAndroidWrapper.SetCustomMetric(activity, 2, 5);
		GoogleAnalyticsAndroidWrapper.ShowScreen(activity, "Menu");
		// The int 5 is expected as the text "5" in the cm2 field.
		assertEquals("5", lastHit().getQueryParameter("cm2"));
		GoogleAnalyticsAndroidWrapper.SendEventValue(activity, "ui", "tap", "play", 1);
		assertNull(lastHit().getQueryParameter("cm2"));
	}

	@Test
	public void sendEventSendsAnEventHitWithNoValue() {
		Activity activity = launch(null);
		GoogleAnalyticsAndroidWrapper.SendEvent(activity, "ui", "tap", "play");
		Uri hit = lastHit();
		assertEquals("event", hit.getQueryParameter("t"));
		assertEquals("ui", hit.getQueryParameter("ec"));
		assertEquals("tap", hit.getQueryParameter("ea"));
		assertEquals("play", hit.getQueryParameter("el"));
		// SendEvent gives no value, so the hit must have no ev key at all.
		assertNull(hit.getQueryParameter("ev"));
		assertEquals(ID, hit.getQueryParameter("tid"));
	}

	@Test
	public void sendEventValueSendsAnEventHitWithItsValue() {
		Activity activity = launch(null);
		GoogleAnalyticsAndroidWrapper.SendEventValue(activity, "shop", "buy", "sword", 250L);
		Uri hit = lastHit();
		assertEquals("event", hit.getQueryParameter("t"));
		assertEquals("sword", hit.getQueryParameter("el"));
		// The long 250 is sent as the decimal text "250".
		assertEquals("250", hit.getQueryParameter("ev"));
	}

	@Test
	public void referrerMapTakesUtmParametersElseTheHostElseNothing() {
		Map<String, String> utm = GoogleAnalyticsAndroidWrapper.getReferrerMapFromUri(Uri.parse(
				"https://example.com/p?utm_source=ad&utm_medium=cpc&utm_campaign=c&utm_term=t&utm_content=x"));
		assertEquals("ad", utm.get("cs"));
		assertEquals("cpc", utm.get("cm"));
		assertEquals("c", utm.get("cn"));
		assertEquals("t", utm.get("ck"));
		assertEquals("x", utm.get("cc"));

		// With no utm_source, the utm_medium=cpc is ignored: the map holds only cs set to the host
		// and cm set to "referral", hence size 2.
		Map<String, String> host = GoogleAnalyticsAndroidWrapper.getReferrerMapFromUri(
				Uri.parse("https://news.example.org/story?utm_medium=cpc"));
		assertEquals("news.example.org", host.get("cs"));
		assertEquals("referral", host.get("cm"));
		assertEquals(2, host.size());

		// A relative URI with no host, and a null URI, both give an empty map.
		assertTrue(GoogleAnalyticsAndroidWrapper.getReferrerMapFromUri(Uri.parse("/level/2")).isEmpty());
		assertTrue(GoogleAnalyticsAndroidWrapper.getReferrerMapFromUri(null).isEmpty());
	}
}
