/*
 * Android activity that hosts the libGDX game and registers itself as the game's events, listener
 * and screen listener, so the game's callbacks for high scores, screen changes, reset and reward
 * tasks arrive here. onCreate builds a RelativeLayout in which the game view fills the screen and
 * a banner AdView sits at the bottom. It then builds a GoogleApiClient and checks for Play
 * Services before setting up cloud messaging. Screen changes go to a cached Analytics tracker.
 * onTask stores a task, and a completed Unity Ads video runs it.
 */
package it.objectmethod.hero.clicker;

import android.content.Context;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.ErrorDialogFragment;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.games.Games;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import it.objectmethod.OMAndroidApp;
import it.objectmethod.game.BaseGame;
import it.objectmethod.game.GameEventListener;
import it.objectmethod.game.GameEvents;
import it.objectmethod.game.ScreenChangeListener;
import it.objectmethod.game.Task;

import java.util.HashMap;

public class CuteClickerHeroes extends OMAndroidApp implements ConnectionCallbacks, OnConnectionFailedListener, IUnityAdsListener, GameEventListener, ScreenChangeListener, GameEvents {

	/**
	 * Keys for the tracker cache; getTracker maps each key to its own tracker resource.
	 */
	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER
	}

	/**
	 * Set in onResume and cleared in onPause, so it is null whenever the activity is paused.
	 */
	public static CuteClickerHeroes instance = null;

	private static String TAG = "MainActivity";

	/**
	 * These ids start empty, and onCreate reads them from string resources before anything uses
	 * them.
	 */
	private String leaderboardId = "";

	public CuteClickerHeroes() {}

	private View gameView;

	private GoogleApiClient apiClient;

	private String bannerAdUnitId = "";

	private String interstitialAdUnitId = "";

	/**
	 * Replaced on every onTask call and never cleared.
	 */
	private Task rewardCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.leaderboardId = getString(R.string.leaderboard_id);
		this.bannerAdUnitId = getString(R.string.banner_ad_unit_id);
		this.interstitialAdUnitId = getString(R.string.interstitial_ad_unit_id);

		// The game is wired to this activity before its view is created, so its callbacks have a
		// target from the start.
		final BaseGame game = new ClickerGame();
		game.setEvents(this);
		game.setListener(this);
		game.setScreenListener(this);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();

		// The game view and the banner share one RelativeLayout; params makes the game view fill
		// it.
		RelativeLayout layout = new RelativeLayout(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);
		this.gameView = initializeForView(game, cfg);
		this.gameView.setLayoutParams(params);

		this.adView = new AdView(this);
		this.adView.a(AdSize.a);

		this.adView.a(bannerAdUnitId);

		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.a(interstitialAdUnitId);
		// The banner spans the full width, wraps its height and sits at the bottom center. It is
		// added after the game view, so it is drawn over it.
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		adParams.addRule(RelativeLayout.BELOW, adView.getId());

		int isGooglePlayServicesAvailable = GooglePlayServicesUtil.a(this);

		System.out.println("isGooglePlayServicesAvailable " + isGooglePlayServicesAvailable);

		apiClient = new GoogleApiClient.Builder(this).a(Games.c).a((ConnectionCallbacks) this).a((OnConnectionFailedListener) this).a().b();
		apiClient.a();

		layout.addView(gameView);
		adView.setLayoutParams(adParams);
		layout.addView(adView);

		this.setContentView(layout);

		this.adRequest = new AdRequest.Builder().b(AdRequest.a).b("INSERT_YOUR_HASHED_DEVICE_ID_HERE").a();

		adView.a(this.adRequest);

		// Check device for Play Services APK.
		boolean playServicesAvailable = false;
		int resultCode = GooglePlayServicesUtil.a(this);
		// Only a result code of 0 sets playServicesAvailable. Any other code either shows a dialog
		// built from that code, or logs that the device is unsupported and finishes the activity.
		if (resultCode != 0) {
			if (GooglePlayServicesUtil.c(resultCode)) {
				GooglePlayServicesUtil.a(resultCode, this).show();
			} else {
				Log.i("OMAndroidApp", "This device is not supported.");
				finish();
			}
		} else {
			playServicesAvailable = true;
		}

		if (playServicesAvailable) {
			gcm = GoogleCloudMessaging.a(this);
			registrationId = getRegistrationId(appContext);

			if (registrationId.isEmpty()) {
				registerInBackground();
			}
		} else {
			Log.i(TAG, "No valid Google Play Services APK found.");
		}

		GoogleAnalytics.a((Context) this).a(this);

	}

	/**
	 * Filled lazily by getTracker, with one tracker per TrackerName.
	 */
	HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();

	/**
	 * The connected and suspended callbacks do nothing; only connection failures get handling.
	 */
	@Override
	public final void onConnected(Bundle arg0) {
	}

	@Override
	public final void onConnectionSuspended(int arg0) {
	}

	/**
	 * Once set, it is never reset in this class, so any later connection failure is only printed.
	 */
	private boolean mResolvingError = false;

	@Override
	public final void onConnectionFailed(ConnectionResult result) {

		System.out.println("GooglePlayServices connectionFailed " + result.toString());

		if (!mResolvingError) {
			if (result.a()) {
				try {
					// The flag is set before the call, so a second failure reported while this one
					// is pending is only printed.
					mResolvingError = true;
					result.a(this, 1001);

				} catch (final IntentSender.SendIntentException e) {
					apiClient.a();
				}
			} else {
				final int errorCode = result.c();
				final ErrorDialogFragment fragment = new ErrorDialogFragment();
				final Bundle args = new Bundle();
				args.putInt("dialog_error", errorCode);
				mResolvingError = true;

			}
		}

	}

	@Override
	public final void onReset() {
		// Nothing is started while apiClient.c() is false; the else branch only calls
		// apiClient.a(), so a later onReset is needed to send the 9002 request.
		if (apiClient.c()) {
			startActivityForResult(Games.i.a(apiClient, leaderboardId), 9002);

		} else {
			apiClient.a();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		UnityAds.changeActivity(this);
		if (adView != null)
			adView.c();

		instance = this;
	}

	@Override
	public void onPause() {
		if (adView != null)
			adView.b();

		super.onPause();
		instance = null;
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.a((Context) this).c();
	}

	/** Called when the activity is about to be destroyed. */
	@Override
	public void onDestroy() {
		if (adView != null)
			adView.a();

		super.onDestroy();
	}

	@Override
	public final void onHighScore(int score) {
		// Any Throwable from the Games call is caught and dropped, so reporting a score never
		// throws back into the game.
		try {
			if (apiClient != null) {
				Games.i.a(apiClient, leaderboardId, score);

			}
		} catch (Throwable t) {

		}
	}

	/**
	 * Builds each tracker on its first request and caches it in trackers; synchronized so two
	 * threads cannot both build one for the same key. APP_TRACKER comes from a string resource,
	 * GLOBAL_TRACKER from an XML resource, and any other key from the ecommerce XML resource.
	 */
	private synchronized Tracker getTracker(TrackerName trackerId) {
		if (!trackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.a((Context) this);
			Tracker t;
			if (trackerId == TrackerName.APP_TRACKER) {
				t = analytics.a(R.string.app_tracker);

			} else if (trackerId == TrackerName.GLOBAL_TRACKER) {
				t = analytics.a(R.xml.global_tracker);

			} else {
				t = analytics.a(R.xml.ecommerce_tracker);

			}
			trackers.put(trackerId, t);

		}
		return trackers.get(trackerId);
	}

	@Override
	public final void onScreenChanged(final String screenName) {

		// Each screen change uses the cached GLOBAL_TRACKER, passing it the screen name and then a
		// hit built by AppViewBuilder.
		Tracker t = this.getTracker(TrackerName.GLOBAL_TRACKER);
		t.a(screenName);
		t.a(new HitBuilders.AppViewBuilder().a());
	}

	/**
	 * The Unity Ads fetch, show and hide callbacks need no action here.
	 */
	@Override
	public void onFetchCompleted() {}

	@Override
	public void onFetchFailed() {}

	@Override
	public void onHide() {
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onVideoCompleted(String placementId, boolean skipped) {
		// A video watched to its end, not skipped, runs the last task passed to onTask.
		if (rewardCallback != null && !skipped)
			rewardCallback.execute();
	}

	@Override
	public void onVideoStarted() {

	}

	@Override
	public final void onTask(Task t) {
		// The task is stored before anything else, so the video callback can find it. A video is
		// shown in rewardedVideoZone only when both canShow and canShowAds hold; otherwise the
		// task just stays stored.
		rewardCallback = t;
		UnityAds.init(this, "YOUR_UNITY_GAME_ID", this);
		if (UnityAds.canShow() && UnityAds.canShowAds()) {
			UnityAds.setZone("rewardedVideoZone");
			UnityAds.show();
		}
	}

}
