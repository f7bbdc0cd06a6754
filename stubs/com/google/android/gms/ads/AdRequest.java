// Stand-in for Google Play services' com.google.android.gms.ads.AdRequest (obfuscated names as
// the launcher calls them); it is not the SDK. It keeps the test devices it was built with.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {

	/** The emulator's test device id. */
	public static final String a = "EMULATOR";

	public final List<String> testDevices;

	AdRequest(List<String> testDevices) {
		this.testDevices = testDevices;
	}

	public static final class Builder {

		private final List<String> testDevices = new ArrayList<String>();

		/** addTestDevice */
		public Builder b(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		/** build */
		public AdRequest a() {
			return new AdRequest(new ArrayList<String>(testDevices));
		}
	}
}
