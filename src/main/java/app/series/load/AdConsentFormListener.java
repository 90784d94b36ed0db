/*
 * Reacts to consent form callbacks for the manager that owns the form. Once the form has loaded it
 * is shown on the given activity, errors are logged, and on close the chosen consent status is
 * written back to the manager's consent information.
 */
package app.series.load;

import android.util.Log;

import app.ads.interstitial.BaseActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

public final class AdConsentFormListener extends ConsentFormListener {
    /**
     * Checked before showing, so the form is never shown on an activity that has been destroyed.
     */
    public final BaseActivity activity;
    public final AdConsentManager manager;

    public AdConsentFormListener(AdConsentManager manager, BaseActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onConsentFormOpened() {
    }

    @Override
    public void onConsentFormLoaded() {
        // The form is read from the manager when the callback fires, so nothing is shown if the
        // manager holds no form.
        ConsentForm consentForm = this.manager.consentForm;
        if (consentForm != null) {
            // Show the loaded form unless it is already visible or the activity is gone
            if (!consentForm.isShowing() && !this.activity.isDestroyed()) {
                // Any exception from show() is discarded, so a failure to display the form does
                // not propagate out of this callback.
                try {
                    this.manager.consentForm.show();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override // com.google.ads.consent.ConsentFormListener
    public void onConsentFormError(String errorDescription) {
        Log.e("AdMob", errorDescription);
    }

    @Override // com.google.ads.consent.ConsentFormListener
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean preference) {
        preference.booleanValue();
        this.manager.consentInformation.setConsentStatus(consentStatus);
    }
}
