package app.series.load;

import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.util.Arrays;

import ru.ixtenix.oleg.series.time.App;

/**
 * Starts a consent status request on construction and reads the current status on demand.
 */
public final class AdConsentManager {
    public ConsentForm consentForm;
    public final ConsentInformation consentInformation;

    public AdConsentManager() {
        ConsentInformation information = ConsentInformation.getInstance(App.companion.getInstance());
        this.consentInformation = information;
        String[] publisherIds = {"pub-0000000000000000"};
        ConsentInfoUpdateListener consentInfoUpdateListener = new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // A fetched status is handed to consentInformation with the label "programmatic".
                AdConsentManager.this.consentInformation.i(consentStatus, "programmatic");
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // On failure only the description is logged. Nothing here changes the stored
                // status.
                Log.e("AdMob", errorDescription);
            }
        };
        String message;
        if (this.consentInformation.isTestDevice()) {
            message = "This request is sent from a test device.";
        } else {
            String deviceId = this.consentInformation.c();
            // The capacity is the id's length plus 93, the fixed text around it (59 + 34).
            // String.valueOf turns a null id into "null".
            message = new StringBuilder(String.valueOf(deviceId).length() + 93).append("Use ConsentInformation.getInstance(context).addTestDevice(\"").append(deviceId).append("\") to get test ads on this device.").toString();
        }
        Log.i("ConsentInformation", message);
        // The listener runs when the request finishes, so getConsentStatus can be called before
        // any status has been fetched.
        new ConsentInformation.ConsentInfoUpdateTask("https://adservice.google.com/getconfig/pubvendors", this.consentInformation, Arrays.asList(publisherIds), consentInfoUpdateListener).execute(new Void[0]);
    }

    public final ConsentStatus getConsentStatus() {
        ConsentInformation information = this.consentInformation;
        ConsentStatus status;
        // The read holds the ConsentInformation lock, so it does not interleave with other code
        // synchronized on that object.
        synchronized (information) {
            status = information.g().b();
        }
        return status;
    }
}
