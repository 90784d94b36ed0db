/*
 * Requests the ad consent status once, when an instance is built, and exposes the latest known
 * status. The constructor binds to the consent store of the application instance and starts an
 * update for one publisher id. The listener either writes the returned status back into that store
 * or logs the error under the tag AdMob, so getConsentStatus returns whatever status the store
 * holds at the moment it is called.
 */
package app.series.load;

import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import ru.ixtenix.oleg.series.time.App;

public final class AdConsentManager {
    public ConsentForm consentForm;
    public final ConsentInformation consentInformation;

    public AdConsentManager() {
        this.consentInformation = ConsentInformation.getInstance(App.Companion.getInstance());
        String[] publisherIds = {"pub-0000000000000000"};
        ConsentInfoUpdateListener consentInfoUpdateListener = new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                AdConsentManager.this.consentInformation.setConsentStatus(consentStatus);
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                Log.e("AdMob", errorDescription);
            }
        };
        // The result is not returned here but delivered later through the listener above.
        this.consentInformation.requestConsentInfoUpdate(publisherIds, consentInfoUpdateListener);
    }

    public final ConsentStatus getConsentStatus() {
        return this.consentInformation.getConsentStatus();
    }
}
