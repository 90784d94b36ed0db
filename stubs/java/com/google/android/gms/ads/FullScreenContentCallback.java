// Stand-in for the Google Mobile Ads SDK (an ad service, not available here): only what the app calls.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
