// Stand-in for the Google Mobile Ads SDK (an ad service, not available here): only what the app calls.
// No ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    /** Nothing to start: the stand-in serves no ads. */
    public static void initialize(Context context) {
    }
}
