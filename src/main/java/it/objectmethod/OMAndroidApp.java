package it.objectmethod;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.unity3d.ads.android.UnityAds;

import it.objectmethod.game.Callback;
import it.objectmethod.game.GameEventListener;

/**
 * Base activity of the games: keeps the ads, the cloud-messaging registration and the
 * GameEventListener members that the launcher activity does not write itself.
 */
public abstract class OMAndroidApp extends AndroidApplication implements GameEventListener {

	private static final String PREFERENCES = "OMAndroidApp";

	private static final String PROPERTY_REG_ID = "registration_id";

	/** Placeholder project number of the cloud-messaging sender. */
	private static final String SENDER_ID = "000000000000";

	protected AdView adView;

	protected InterstitialAd interstitialAd;

	protected AdRequest adRequest;

	protected GoogleCloudMessaging gcm;

	protected String registrationId;

	protected Context appContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();
	}

	/** The stored cloud-messaging id, or "" when none is stored. */
	protected String getRegistrationId(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(PROPERTY_REG_ID, "");
	}

	/** Registers off the UI thread, then keeps the id and stores it. */
	protected void registerInBackground() {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				return gcm.register(SENDER_ID);
			}

			@Override
			protected void onPostExecute(String id) {
				registrationId = id;
				appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(PROPERTY_REG_ID, id).apply();
			}
		}.execute();
	}

	/** The game calls this from its thread: the interstitial is shown on the UI thread, then the callback goes back to the game. */
	@Override
	public void onCallback(final Callback callback) {
		runOnUiThread(() -> {
			interstitialAd.loadAd(adRequest);
			interstitialAd.show();
			// With a GL context the game thread runs; otherwise nothing else touches the game.
			if (graphics.getGL20() != null)
				postRunnable(callback::call);
			else
				callback.call();
		});
	}

	/** The ads the host shows follow the game's audio switch. */
	@Override
	public void onSoundToggled(final boolean enabled) {
		runOnUiThread(() -> {
			interstitialAd.setMuted(!enabled);
			UnityAds.setMuted(!enabled);
		});
	}

	/** The banner shows while the fight screen is active. */
	@Override
	public void setActive(final boolean active) {
		runOnUiThread(() -> adView.setVisibility(active ? View.VISIBLE : View.INVISIBLE));
	}

}
