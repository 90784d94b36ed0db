/*
 * Hosts the app's fragment container under a toolbar, together with a banner ad and interstitial
 * ads. onCreate sets the theme and layout, registers for back stack changes and wires the shared
 * PermissionManager to this activity. On first creation it adds a MainFragment and, on API 28 and
 * below, checks the write-storage permission. It opens a consent form while ad consent is unknown,
 * then loads the banner and a first interstitial. Each back stack change toggles the up arrow with
 * an animated transition and may show a loaded interstitial, throttled by lastInterstitialTime.
 */
package ru.ixtenix.oleg.series.time.ui.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Objects;

import app.databinding.MainBinding;
import app.ads.interstitial.BaseActivity;
import app.ads.interstitial.InterstitialLoadListener;
import app.series.load.AdConsentFormListener;
import app.series.load.AdConsentManager;
import app.series.ui.search.MainFragment;
import app.series.time.common.core.ui.fragment.Mutable;

import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.R;
import ru.ixtenix.oleg.series.time.manager.PermissionManager;

public final class MainActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener, PermissionManager.PermissionCallback {

    public static final int DEFAULT_STATE = 0;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Must run before the layout is inflated on the next line, or the views would be created
        // with the previous theme; the toolbar then takes the action bar's place.
        setTheme(R.style.AppTheme_NoActionBar);
        // mainBinding must be set before onBackStackChanged runs further down, since that method
        // reads its root view.
        mainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // set the toolbar
        setSupportActionBar(mainBinding.toolbar);
        ActionBar supportBar = getSupportActionBar();
        if (supportBar != null) {
            // The leading space sets the title text apart from the icon set next to it.
            supportBar.setTitle(" " + getString(R.string.app_name));
            supportBar.setIcon(R.drawable.icon);
        }

        // Removes the default gap between the navigation icon and the title, so the title does not
        // shift when the up arrow appears.
        mainBinding.toolbar.setContentInsetStartWithNavigation(0);

        // start to listen for fragment back stack changes
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // set the permission manager
        if (PermissionManager.instance == null) {
            // The shared instance is created lazily, and the same check is repeated in the
            // permission block below because that block reads the field again.
            PermissionManager.instance = new PermissionManager();
        }
        // Owner and callback are overwritten on every onCreate, so after a recreation the manager
        // points at the newest activity instance.
        PermissionManager permissionManager = PermissionManager.instance;
        // set the required lifecycle owner
        permissionManager.mLifecycleOwner = this;
        // observe the lifecycle of this activity
        getLifecycle().addObserver(permissionManager);
        // set the callback
        permissionManager.mCallback = this;

        // set the default fragment if none exists
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {
            // Runs only when the container is empty, which is first creation; after a recreation
            // the fragment manager restores the existing fragment, and no permission request is
            // made.
            replaceFragment(new MainFragment(), false);

            // VERSION_CODES.P is API 28, so the storage permission is only checked on devices at
            // that level or lower.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (PermissionManager.instance == null) {
                    PermissionManager.instance = new PermissionManager();
                }
                PermissionManager requestManager = PermissionManager.instance;
                PermissionManager.Permission[] permissions = {PermissionManager.Permission.WRITE_EXTERNAL};
                // store the current state of every requested permission
                requestManager.permissionStates.clear();
                // Old states are cleared and asking is allowed again, so processPermissionStates
                // sees only this request.
                requestManager.canAsk = true;
                for (PermissionManager.Permission permission : permissions) {
                    // Each permission is recorded as GRANTED or NOT_GRANTED, based on a check
                    // against the application context rather than this activity.
                    requestManager.permissionStates.put(permission,
                            ContextCompat.checkSelfPermission(App.Companion.getInstance(), permission.permissionName) == PackageManager.PERMISSION_GRANTED
                                    ? PermissionManager.PermissionState.GRANTED
                                    : PermissionManager.PermissionState.NOT_GRANTED);
                }
                // onPermissionsChecked, registered as the callback above, is empty here.
                requestManager.processPermissionStates();
            }
        } else {
            // A restored back stack can be non-empty, so the up arrow is resynced. The
            // interstitial branch does nothing here because interstitialAd is still null on a new
            // instance.
            onBackStackChanged();
        }
        // render the ads container in software
        mainBinding.adsContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The form is only offered while consent is UNKNOWN, so it is not offered again once the
        // user has chosen.
        if (ConsentStatus.UNKNOWN == App.Companion.getGdprManager().getConsentStatus()) {
            AdConsentManager consentManager = App.Companion.getGdprManager();
            // Throws at once if the app has no consent manager, instead of failing later inside
            // the form code.
            Objects.requireNonNull(consentManager);
            URL url;
            try {
                url = new URL("https://consent.example/privacy");
            } catch (MalformedURLException e) {
                e.printStackTrace();
                url = null;
            }
            // ask for consent unless the form is already showing
            ConsentForm currentForm = consentManager.consentForm;
            // A null form means none has been built yet; a built form that is no longer showing is
            // replaced.
            if (currentForm == null || !currentForm.isShowing()) {
                ConsentForm.Builder builder = new ConsentForm.Builder(this, url);
                // The listener receives both the consent manager and this activity, so the form's
                // result is handled outside this class.
                builder.withListener(new AdConsentFormListener(consentManager, this));
                // Offering both the personalized and the non-personalized option lets the user
                // pick either consent status.
                builder.withPersonalizedAdsOption();
                builder.withNonPersonalizedAdsOption();
                ConsentForm form = builder.build();
                // Keeping the form on the consent manager lets a later onCreate see it is showing
                // and not open a second one.
                consentManager.consentForm = form;
                form.load();
            }
        }

        // The size and unit ID are set before loadAd because the ads library needs both in place
        // before the first load.
        adView = new AdView(this);
        mainBinding.adsContainer.addView(adView);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.loadAd(buildAdRequest());

        // Until a loaded ad is stored in interstitialAd, onBackStackChanged shows no
        // interstitial.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", buildAdRequest(), new InterstitialLoadListener(this));
    }

    @Override
    protected void onDestroy() {
        // The banner is released with its activity, so it stops loading and does not hold it.
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Builds each ad request, adding the "npa" = "1" extras that ask AdMob for non-personalized
     * ads when consent is NON_PERSONALIZED and the user is in the EEA or the location is unknown.
     * Every load calls this, including the reload after an interstitial is dismissed, so the
     * consent status read at that moment applies.
     */
    public final AdRequest buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (ConsentStatus.NON_PERSONALIZED == App.Companion.getGdprManager().getConsentStatus()
                && App.Companion.getGdprManager().consentInformation.isRequestLocationInEeaOrUnknown()) {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }
        return builder.build();
    }

    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------

    public MainBinding mainBinding;

    /**
     * Starting 240 000 ms in the past means that, with the 300 000 ms gap, the first interstitial
     * can show 60 seconds after this activity is created.
     */
    public long lastInterstitialTime = System.currentTimeMillis() - 240_000;

    /**
     * Null means no interstitial is ready to show; it is also cleared after each dismissal.
     */
    public InterstitialAd interstitialAd;
    public AdView adView;

    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button goes through the back dispatcher, so it pops the back stack just as Back
        // does, which in turn calls onBackStackChanged.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onPermissionsChecked(HashMap<PermissionManager.Permission, PermissionManager.PermissionState> permissionStates) {
    }

    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onBackStackChanged() {
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            // An empty back stack means the root fragment is visible, so the up arrow is hidden;
            // any deeper entry shows it with the custom back icon.
            if (0 == backStackCount) {
                bar.setDisplayHomeAsUpEnabled(true);
                bar.setDisplayHomeAsUpEnabled(false);
                // The fade-out and bounds change run together for 100 ms, then a 50 ms fade-in
                // follows, so the toolbar change animates over about 150 ms across the whole root
                // view.
                TransitionSet set = new TransitionSet()
                        .setOrdering(TransitionSet.ORDERING_TOGETHER)
                        .addTransition(new Fade(Fade.OUT).setDuration(100L))
                        .addTransition(new ChangeBounds().setDuration(100L));
                TransitionManager.beginDelayedTransition((ViewGroup) mainBinding.getRoot(),
                        new TransitionSet()
                                .setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
                                .addTransition(set)
                                .addTransition(new Fade(Fade.IN).setDuration(50L)));
            } else {
                bar.setDisplayHomeAsUpEnabled(false);
                bar.setDisplayHomeAsUpEnabled(true);
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
                if (fragment instanceof Mutable) {
                    Objects.requireNonNull(fragment);
                }
                // Replaces the theme's default up indicator each time the arrow is shown.
                bar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
                TransitionSet set = new TransitionSet()
                        .setOrdering(TransitionSet.ORDERING_TOGETHER)
                        .addTransition(new Fade(Fade.OUT).setDuration(100L))
                        .addTransition(new ChangeBounds().setDuration(100L));
                TransitionManager.beginDelayedTransition((ViewGroup) mainBinding.getRoot(),
                        new TransitionSet()
                                .setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
                                .addTransition(set)
                                .addTransition(new Fade(Fade.IN).setDuration(50L)));
            }
        }
        // show the interstitial only if the last one was shown more than 5 minutes ago
        InterstitialAd ad = interstitialAd;
        // Example: created at time T, the field holds T − 240 000, so at T + 30 s the sum is T +
        // 60 s and nothing shows; at T + 61 s the ad shows.
        if (ad != null && System.currentTimeMillis() > lastInterstitialTime + 300000) {
            // The callback is attached just before showing, so each shown ad triggers a fresh load
            // once it is dismissed.
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Clearing the field stops the dismissed ad from being shown again until the
                    // new load stores a replacement.
                    interstitialAd = null;
                    InterstitialAd.load(MainActivity.this, "YOUR_INTERSTITIAL_AD_UNIT_ID", buildAdRequest(),
                            new InterstitialLoadListener(MainActivity.this));
                }
            });
            ad.show(this);
            // The time is stamped when the ad is shown, not when it is dismissed, so the
            // five-minute gap counts from the moment of display.
            lastInterstitialTime = System.currentTimeMillis();
        }
    }

    @Override
    public FragmentActivity getCurrentActivity() {
        return this;
    }
}
