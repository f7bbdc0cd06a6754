// Stand-in for Google Play services' com.google.android.gms.analytics.Tracker (obfuscated names as
// the launcher calls them); it is not the SDK. It keeps the screen name and the hits it sent, each
// with the screen name it was sent for.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

	public String screenName;

	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	/** setScreenName */
	public void a(String screenName) {
		this.screenName = screenName;
	}

	/** send */
	public void a(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(params);
		hit.put("screen", screenName);
		hits.add(hit);
	}
}
