// Stand-in for Google Play services' com.google.android.gms.analytics.HitBuilders; it is not the SDK.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {

	public static class AppViewBuilder {

		/** build */
		public Map<String, String> a() {
			Map<String, String> hit = new HashMap<String, String>();
			hit.put("hit", "appview");
			return hit;
		}
	}
}
