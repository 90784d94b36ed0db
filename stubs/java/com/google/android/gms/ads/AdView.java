// Stand-in for the Google Mobile Ads SDK (an ad service, not available here): only what the app calls.
// The banner view stays empty: no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads nothing: the view shows no ad. */
    public void loadAd(AdRequest adRequest) {
    }

    /** Nothing is loading, so there is nothing to release. */
    public void destroy() {
    }
}
