// Stand-in for Google Play services' com.google.android.gms.ads.InterstitialAd; it is not the SDK.
// It keeps its ad unit id, the requests it loaded, how often it was shown and whether it is muted.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAd {

	public String adUnitId;

	public final List<AdRequest> requests = new ArrayList<AdRequest>();

	public int shown;

	public boolean muted;

	public InterstitialAd(Context context) {
	}

	/** setAdUnitId */
	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		requests.add(request);
	}

	public void show() {
		shown++;
	}

	public void setMuted(boolean muted) {
		this.muted = muted;
	}
}
