// Stand-in for Google Play services' com.google.android.gms.ads.AdSize; it is not the SDK.
package com.google.android.gms.ads;

public final class AdSize {

	/** BANNER, 320x50 */
	public static final AdSize a = new AdSize(320, 50);

	public final int width;

	public final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
