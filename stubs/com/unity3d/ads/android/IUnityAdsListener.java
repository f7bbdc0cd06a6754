// Stand-in for the old Unity Ads SDK's com.unity3d.ads.android.IUnityAdsListener; it is not the SDK.
package com.unity3d.ads.android;

public interface IUnityAdsListener {

	void onHide();

	void onShow();

	void onVideoStarted();

	void onVideoCompleted(String placementId, boolean skipped);

	void onFetchCompleted();

	void onFetchFailed();
}
