// Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesUtil
// (obfuscated names as the launcher calls them); it is not the SDK. Play services answer
// availability 0 (success) unless a run sets another code.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

	/** What a(Context) answers: 0 success, 1 missing, 2 update required, 3 disabled. */
	public static int availability = 0;

	private GooglePlayServicesUtil() {
	}

	/** isGooglePlayServicesAvailable */
	public static int a(Context context) {
		return availability;
	}

	/** isUserRecoverableError */
	public static boolean c(int code) {
		return code >= 1 && code <= 3;
	}

	/** getErrorDialog */
	public static Dialog a(int code, Activity activity) {
		return new AlertDialog.Builder(activity).setMessage("Google Play services error " + code).create();
	}
}
