// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult (obfuscated
// names as the launcher calls them); it is not the SDK. It holds an error code and, when the error
// can be resolved, the intent that resolves it.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public final class ConnectionResult {

	private final int errorCode;

	private final Intent resolution;

	public ConnectionResult(int errorCode, Intent resolution) {
		this.errorCode = errorCode;
		this.resolution = resolution;
	}

	/** hasResolution */
	public boolean a() {
		return resolution != null;
	}

	/** startResolutionForResult */
	public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		if (resolution == null)
			throw new IntentSender.SendIntentException("no resolution");
		activity.startActivityForResult(resolution, requestCode);
	}

	/** getErrorCode */
	public int c() {
		return errorCode;
	}

	@Override
	public String toString() {
		return "ConnectionResult{errorCode=" + errorCode + ", resolution=" + resolution + "}";
	}
}
