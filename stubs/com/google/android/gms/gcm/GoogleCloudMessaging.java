// Stand-in for Google Play services' com.google.android.gms.gcm.GoogleCloudMessaging; it is not the
// SDK. One per application; register answers an id made from the sender id and the package, and
// the stand-in keeps the last id it gave and how many registrations it served.
package com.google.android.gms.gcm;

import android.content.Context;

public final class GoogleCloudMessaging {

	private static GoogleCloudMessaging instance;

	private final Context application;

	public String registrationId;

	public int registrations;

	private GoogleCloudMessaging(Context application) {
		this.application = application;
	}

	/** getInstance */
	public static synchronized GoogleCloudMessaging a(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.application != application)
			instance = new GoogleCloudMessaging(application);
		return instance;
	}

	public synchronized String register(String senderId) {
		registrations++;
		registrationId = "gcm:" + application.getPackageName() + ":" + senderId;
		return registrationId;
	}
}
