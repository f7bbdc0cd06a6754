// Stand-in for Google Play services' com.google.android.gms.analytics.GoogleAnalytics (obfuscated
// names as the launcher calls them); it is not the SDK. One per application; it keeps the
// activity start/stop reports and the trackers it made, by resource id.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private final Context application;

	/** "start <activity class>" and "stop" in the order they came. */
	public final List<String> reports = new ArrayList<String>();

	public final Map<Integer, Tracker> trackers = new HashMap<Integer, Tracker>();

	private GoogleAnalytics(Context application) {
		this.application = application;
	}

	/** getInstance */
	public static synchronized GoogleAnalytics a(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.application != application)
			instance = new GoogleAnalytics(application);
		return instance;
	}

	/** reportActivityStart */
	public void a(Activity activity) {
		reports.add("start " + activity.getClass().getSimpleName());
	}

	/** reportActivityStop */
	public void c() {
		reports.add("stop");
	}

	/** newTracker, from a string or xml resource id */
	public Tracker a(int resId) {
		Tracker t = new Tracker();
		trackers.put(resId, t);
		return t;
	}
}
