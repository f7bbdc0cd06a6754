// Stand-in for Google Play services' com.google.android.gms.games.Games (obfuscated names as the
// launcher calls them); it is not the SDK. c names the games API; i is the leaderboards client,
// which keeps the last score submitted to each leaderboard.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {

	/** API */
	public static final String c = "games";

	/** Leaderboards */
	public static final Leaderboards i = new Leaderboards();

	private Games() {
	}

	public static final class Leaderboards {

		public final Map<String, Long> scores = new HashMap<String, Long>();

		/** getLeaderboardIntent */
		public Intent a(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}

		/** submitScore */
		public synchronized void a(GoogleApiClient client, String leaderboardId, long score) {
			scores.put(leaderboardId, score);
		}
	}
}
