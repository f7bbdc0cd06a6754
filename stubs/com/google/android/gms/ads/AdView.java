// Stand-in for Google Play services' com.google.android.gms.ads.AdView (obfuscated names as the
// launcher calls them); it is not the SDK. A plain view that keeps its size, its ad unit id, the
// requests it was asked to load and the lifecycle calls it got.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdView extends View {

	public AdSize adSize;

	public String adUnitId;

	public final List<AdRequest> requests = new ArrayList<AdRequest>();

	/** "pause", "resume", "destroy" in the order they came. */
	public final List<String> lifecycle = new ArrayList<String>();

	public AdView(Context context) {
		super(context);
	}

	/** setAdSize */
	public void a(AdSize size) {
		this.adSize = size;
		setMinimumHeight(size.height);
	}

	/** setAdUnitId */
	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** loadAd */
	public void a(AdRequest request) {
		requests.add(request);
	}

	/** destroy */
	public void a() {
		lifecycle.add("destroy");
	}

	/** pause */
	public void b() {
		lifecycle.add("pause");
	}

	/** resume */
	public void c() {
		lifecycle.add("resume");
	}
}
