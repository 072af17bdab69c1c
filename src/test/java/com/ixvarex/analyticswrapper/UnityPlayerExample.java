package com.ixvarex.analyticswrapper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Unity's part, which is not rebuilt here: it resumes the game's Activity, opened by the URI given
 * as -Dexample.uri (none when not given), then makes the calls that a game's script makes, with the
 * tracking id given as -Dexample.id. Run it with: mvn -q test -Dtest=UnityPlayerExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerExample {
	@Test
	public void playOneSession() {
		ShadowLog.stream = System.out;
		String uri = System.getProperty("example.uri");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri == null ? null : Uri.parse(uri));
		Activity activity = Robolectric.buildActivity(Activity.class, intent).setup().get();

		GoogleAnalyticsAndroidWrapper.Launch(activity, System.getProperty("example.id", "UA-00000-0"));
		GoogleAnalyticsAndroidWrapper.SetCustomDimension(activity, 1, "hero");
		GoogleAnalyticsAndroidWrapper.SetCustomDimension(activity, 2, "forest");
		GoogleAnalyticsAndroidWrapper.SetCustomMetric(activity, 1, 3);
		GoogleAnalyticsAndroidWrapper.ShowScreen(activity, "MainMenu");
		GoogleAnalyticsAndroidWrapper.ShowScreen(activity, "Level1");
		GoogleAnalyticsAndroidWrapper.SendEvent(activity, "Level", "Start", "Level1");
		GoogleAnalyticsAndroidWrapper.SendEventValue(activity, "Level", "Complete", "Level1", 1200);
	}
}
