/*
 * Bridges static calls from Unity-tagged code to a Google Analytics tracker. Launch must run
 * first: it stores the tracking id that getTracker uses to create the tracker lazily, and it seeds
 * a shared app-view builder with campaign fields parsed from the launching intent's data URI.
 * Custom dimensions and metrics gather in that shared builder and go out only with ShowScreen
 * hits. Events are built fresh on each call, so they carry none of those fields.
 */
package com.ixvarex.analyticswrapper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.util.Map;

public class GoogleAnalyticsAndroidWrapper {
	/**
	 * Created on the first send and then reused, so a later Launch with a different id does not
	 * change it.
	 */
	private static Tracker tracker;
	/**
	 * Nothing clears this builder, so each value set here stays in every later screen hit until it
	 * is overwritten.
	 */
	private static MapBuilder param;
	private static String id;
	public static void Launch(Activity activity,String tracking_id)
	{
		Log.d("Unity_Lunch",tracking_id);
		id=tracking_id;
		Intent intent = activity.getIntent();
        Uri data = intent.getData();
        Map<String, String> referrerParams = getReferrerMapFromUri(data);
        param = MapBuilder.createAppView().setAll(referrerParams);
	}
	public static void SetCustomDimension(Activity activity,int index,String value)
	{
		Log.d("Unity_SetCustomDimension",index+"_"+value);
		param.set(Fields.customDimension(index), value);
	}
	public static void SetCustomMetric(Activity activity,int index,int value)
	{
		Log.d("Unity_SetCustomMetric",index+"_"+value);
		// The metric is sent as its decimal string, so 5 becomes "5".
		param.set(Fields.customMetric(index),value+"");
	}
	public static void SendEventValue(Activity activity,String category,String action,String label,long value)
	{
		Log.d("Unity_SendEventValue",category+"_"+action+"_"+"label_"+value);
		getTracker(activity).send(MapBuilder
	      .createEvent(category, action, label, value)
	      .build()
	     );
	}
	public static void SendEvent(Activity activity,String category,String action,String label)
	{
		getTracker(activity).send(MapBuilder
	      .createEvent(category, action, label, null)
	      .build()
	     );
		Log.d("Unity_SendEvent",category+"_"+action+"_"+"label_");
	}
	public static void ShowScreen(Activity activity,String value)
	{
		// The screen name replaces the previous one in the shared builder, and the hit also
		// carries the referrer, dimension and metric fields.
		getTracker(activity)
	    .send(param
	     .set(Fields.SCREEN_NAME, value)
	     .build());
	    Log.d("Unity_ShowScreen",value);
	}
	private static Tracker getTracker(Activity activity)
	{
		if(tracker==null)
		{
			tracker = GoogleAnalytics.getInstance(activity).getTracker(id);
		}
		return tracker;
	}
	public static Map<String,String> getReferrerMapFromUri(Uri uri) {
        MapBuilder paramsMap = new MapBuilder();
        String CAMPAIGN_SOURCE_PARAM = "utm_source";

        // If no URI, return an empty Map.
        if (uri == null) {
            return paramsMap.build();
        }

        // Use the campaign parameters when a source is given; otherwise fall back to the referring host.
        if (uri.getQueryParameter(CAMPAIGN_SOURCE_PARAM) != null) {
            // Parses the full URL string for the utm campaign fields.
            paramsMap.setCampaignParamsFromUrl(uri.toString());
        } else if (uri.getAuthority() != null) {
            // Set the source to the HOSTNAME, and medium to 'referral' for all other sources.
            paramsMap.set(Fields.CAMPAIGN_MEDIUM, "referral");
            // For example, a URI with authority example.com and no utm_source records source
            // example.com with medium referral.
            paramsMap.set(Fields.CAMPAIGN_SOURCE, uri.getAuthority());
        }
        return paramsMap.build();
    }
}
