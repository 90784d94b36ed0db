// Stand-in for the consent SDK (com.google.ads.consent, part of an ad service, not available here).
// Consent stays as stored: the status is kept in SharedPreferences and only changes through
// setConsentStatus; an info update asks no server and reports the stored status.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static final String PREFERENCES = "mobileads_consent";
    private static final String KEY_STATUS = "consent_status";

    private static ConsentInformation instance;

    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation(context);
        }
        return instance;
    }

    /** Reports the stored status later on the main thread; no location or status lookup is made. */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(getConsentStatus()));
    }

    public synchronized ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString(KEY_STATUS, ConsentStatus.UNKNOWN.name()));
    }

    public synchronized void setConsentStatus(ConsentStatus consentStatus) {
        preferences.edit().putString(KEY_STATUS, consentStatus.name()).apply();
    }

    /** Without a lookup the request location stays unknown. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public boolean isTestDevice() {
        return false;
    }

    /** There is no device id to hash here. */
    public String getHashedDeviceId() {
        return null;
    }
}
