// Stand-in for the old Unity Ads SDK's com.unity3d.ads.android.UnityAds; it is not the SDK. It keeps
// the game id, listener, activity and zone it was handed and can show once init was called; a
// shown video reports, on the main thread after show(), that it started and completed unskipped.
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {

	public static String gameId;

	public static Activity activity;

	public static IUnityAdsListener listener;

	public static String zone;

	public static int shown;

	public static boolean muted;

	private UnityAds() {
	}

	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
		UnityAds.activity = activity;
		UnityAds.gameId = gameId;
		UnityAds.listener = listener;
	}

	public static void changeActivity(Activity activity) {
		UnityAds.activity = activity;
	}

	public static boolean canShow() {
		return gameId != null;
	}

	public static boolean canShowAds() {
		return gameId != null;
	}

	public static void setZone(String zone) {
		UnityAds.zone = zone;
	}

	public static void setMuted(boolean muted) {
		UnityAds.muted = muted;
	}

	public static boolean show() {
		if (!canShow())
			return false;
		shown++;
		final IUnityAdsListener l = listener;
		final String placement = zone;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onVideoStarted();
				l.onVideoCompleted(placement, false);
			}
		});
		return true;
	}
}
