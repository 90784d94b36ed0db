// Stand-in for the AdMob mediation adapter of the Google Mobile Ads SDK (not available here): the app only
// names this class as the key of the network extras of an ad request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
