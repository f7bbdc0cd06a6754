/*
 * Starts the CuteClickerHeroes activity under Robolectric with the Android graphics shadow and
 * checks how it hosts the game: the game view with a banner at the bottom, the ad, Play games,
 * analytics and cloud-messaging services it starts, and what it does when the game calls its
 * listener and events. start sets up the activity, drains the main looper and keeps the game, the
 * root layout and the banner. Private fields are read through ReflectionHelpers, and the service
 * classes expose counters such as requests, connects and registrations that the tests assert on.
 */
package it.objectmethod.hero.clicker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.ScreenAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.unity3d.ads.android.UnityAds;

import it.objectmethod.game.BaseGame;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class CuteClickerHeroesTest {

	/**
	 * An empty screen, set only so that its simple class name can be found as the tracked screen.
	 */
	static class Probe extends ScreenAdapter {
	}

	private ActivityController<CuteClickerHeroes> controller;

	private CuteClickerHeroes activity;

	private BaseGame game;

	private RelativeLayout layout;

	private AdView banner;

	@Before
	public void start() {
		// registerInBackground's task runs at once; its result comes back on the main looper
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// setup drives the activity through create, start and resume; idling the main looper then
		// delivers what was posted to it, such as the registration result.
		controller = Robolectric.buildActivity(CuteClickerHeroes.class).setup();
		shadowOf(getMainLooper()).idle();
		activity = controller.get();
		game = (BaseGame) activity.getApplicationListener();
		// The content view's first child is the RelativeLayout that holds the game view at index 0
		// and the banner at index 1.
		layout = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		banner = (AdView) layout.getChildAt(1);
	}

	private GoogleApiClient client() {
		// Read by reflection because tests flip its connected flag and call its failure listener
		// directly.
		return ReflectionHelpers.getField(activity, "apiClient");
	}

	private static <T> T last(List<T> list) {
		// Throws on an empty list, so every caller expects at least one entry.
		return list.get(list.size() - 1);
	}

	@Test
	public void startLaysOutGameAndBannerAndStartsServices() {
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertEquals(1, banner.requests.size());
		assertEquals(activity.getString(R.string.interstitial_ad_unit_id), ((InterstitialAd) ReflectionHelpers.getField(activity, "interstitialAd")).adUnitId);
		assertEquals(1, client().connects);
		// The newest analytics report names the started activity; lifecycle reports are appended
		// after it.
		assertEquals("start CuteClickerHeroes", last(GoogleAnalytics.a((Context) activity).reports));
		GoogleCloudMessaging gcm = GoogleCloudMessaging.a(activity);
		assertEquals(1, gcm.registrations);
		System.out.println("CuteClickerHeroes started: views " + layout.getChildAt(0).getClass().getSimpleName() + " + banner "
				+ banner.requests.size() + " ad request(s), Play games connect calls " + client().connects
				+ ", cloud-messaging id " + ReflectionHelpers.getField(activity, "registrationId") + ", analytics " + GoogleAnalytics.a((Context) activity).reports);
		// the second start finds the stored id and does not register again
		Robolectric.buildActivity(CuteClickerHeroes.class).setup();
		assertEquals(1, gcm.registrations);
	}

	@Test
	public void leaderboardButtonOpensLeaderboardOnceConnected() {
		// While the client is not connected, notifyReset connects again, so the count reaches 2
		// with the connect made at start; once connected, the same call starts an activity for
		// result with request code 9002.
		game.notifyReset();
		assertEquals(2, client().connects);
		client().connected = true;
		game.notifyReset();
		assertEquals(9002, shadowOf(activity).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void highScoreIsSubmitted() {
		game.saveHighScore(4242);
		assertEquals(Long.valueOf(4242), Games.i.scores.get(activity.getString(R.string.leaderboard_id)));
	}

	@Test
	public void screenChangeIsTracked() {
		game.setScreen(new Probe());
		// Setting a screen sends a hit to the global tracker whose screen field is the new
		// screen's simple class name.
		Tracker tracker = activity.trackers.get(CuteClickerHeroes.TrackerName.GLOBAL_TRACKER);
		assertEquals("Probe", last(tracker.hits).get("screen"));
	}

	@Test
	public void completedRewardedVideoRunsTask() {
		boolean[] ran = { false };
		// The flag is read only after the main looper has been drained, so the task may run either
		// directly or through a post to that looper.
		activity.onTask(() -> ran[0] = true);
		shadowOf(getMainLooper()).idle();
		assertTrue(ran[0]);
	}

	@Test
	public void callbackShowsInterstitialAndRuns() {
		InterstitialAd interstitial = ReflectionHelpers.getField(activity, "interstitialAd");
		boolean[] ran = { false };
		// One callback both requests and shows one interstitial and runs the callback before
		// onCallback returns.
		activity.onCallback(() -> ran[0] = true);
		assertEquals(1, interstitial.requests.size());
		assertEquals(1, interstitial.shown);
		assertTrue(ran[0]);
		activity.setActive(false);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		activity.setActive(true);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Turning sound off mutes both the interstitial and the video ads.
		activity.onSoundToggled(false);
		assertTrue(interstitial.muted && UnityAds.muted);
	}

	@Test
	public void lifecycleReachesBannerAndAnalyticsAndFailureIsResolvedOnce() {
		// Error code 4 with a resolution intent; the same failure is delivered twice, yet only one
		// activity, with request code 1001, is started.
		ConnectionResult failure = new ConnectionResult(4, new Intent("resolve"));
		client().failedListener.onConnectionFailed(failure);
		client().failedListener.onConnectionFailed(failure);
		assertEquals(1001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		// The banner sees resume from setup, then each pause and resume and the final destroy, but
		// no stop; analytics gets stop as its last report.
		controller.pause().resume().pause().stop().destroy();
		assertEquals(Arrays.asList("resume", "pause", "resume", "pause", "destroy"), banner.lifecycle);
		assertEquals("stop", last(GoogleAnalytics.a((Context) activity).reports));
	}
}
