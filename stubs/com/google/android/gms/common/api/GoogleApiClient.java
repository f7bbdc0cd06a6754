// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient (obfuscated
// names as the launcher calls them); it is not the SDK. It keeps the APIs and listeners it was
// built with and counts connect calls; it is not connected until a run sets connected.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public final class GoogleApiClient {

	public interface ConnectionCallbacks {

		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {

		void onConnectionFailed(ConnectionResult result);
	}

	public final List<String> apis;

	public final ConnectionCallbacks callbacks;

	public final OnConnectionFailedListener failedListener;

	public int connects;

	public boolean connected;

	GoogleApiClient(Builder builder) {
		this.apis = builder.apis;
		this.callbacks = builder.callbacks;
		this.failedListener = builder.failedListener;
	}

	/** connect */
	public void a() {
		connects++;
	}

	/** isConnected */
	public boolean c() {
		return connected;
	}

	public static final class Builder {

		private final List<String> apis = new ArrayList<String>();

		private ConnectionCallbacks callbacks;

		private OnConnectionFailedListener failedListener;

		public Builder(Context context) {
		}

		/** addApi */
		public Builder a(String api) {
			apis.add(api);
			return this;
		}

		/** addConnectionCallbacks */
		public Builder a(ConnectionCallbacks callbacks) {
			this.callbacks = callbacks;
			return this;
		}

		/** addOnConnectionFailedListener */
		public Builder a(OnConnectionFailedListener listener) {
			this.failedListener = listener;
			return this;
		}

		/** The launcher's last step before build; it takes nothing and changes nothing here. */
		public Builder a() {
			return this;
		}

		/** build */
		public GoogleApiClient b() {
			return new GoogleApiClient(this);
		}
	}
}
