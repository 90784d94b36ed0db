/*
 * Application entry point that, on process start, records itself as a global instance, installs a
 * global RxJava error handler, starts the ads and Hawk storage libraries, schedules UpdatesWorker
 * through WorkManager and fetches the API configuration. Manager objects live in static Lazy
 * fields whose factories run on first access, so each is created once and then shared; the
 * Companion getters are the way in. Anything that reaches App.instance through
 * Companion.getInstance, such as DateFormatter's pixel conversion, must run after onCreate has set
 * it.
 */
package ru.ixtenix.oleg.series.time;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.work.BackoffPolicy;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.ads.MobileAds;

import com.orhanobut.hawk.Hawk;

import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.image.ConfigurationConsumer;
import app.series.ui.search.ErrorLogConsumer;
import app.series.ui.search.ErrorPrintConsumer;
import app.api.ConfigurationService;
import app.series.load.AdConsentManager;
import app.series.load.ApiConfigRepository;
import app.series.load.ConfigurationStore;
import app.series.load.SearchManager;

import ru.ixtenix.oleg.series.time.manager.SeriesManager;
import ru.ixtenix.oleg.series.time.manager.UpdatesWorker;

public final class App extends Application implements Configuration.Provider {
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreate; until then Companion.getInstance throws instead of returning null.
     */
    public static App instance;

    /**
     * Built on the first Companion.getConfigManager call, which onCreate itself makes, so the
     * repository exists from startup.
     */
    public static final Lazy<ApiConfigRepository> configManager = LazyKt.lazy(ApiConfigRepositoryFactory.INSTANCE);

    public static final Lazy<SearchManager> searchManager = LazyKt.lazy(SearchManagerFactory.INSTANCE);

    public static final Lazy<SeriesManager> seriesManager = LazyKt.lazy(SeriesManagerFactory.INSTANCE);

    public static final Lazy<AdConsentManager> gdprManager = LazyKt.lazy(AdConsentManagerFactory.INSTANCE);

    @Override
    @SuppressLint("CheckResult")
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Installed before any other startup work, so undeliverable Rx errors from the requests
        // below go to this consumer instead of RxJava's default handler, which rethrows them and
        // crashes the app.
        RxJavaPlugins.setErrorHandler(ErrorLogConsumer.INSTANCE);

        // Initialize the Mobile Ads SDK
        MobileAds.initialize(this);

        // Hawk must be initialized before any get or put, and doing it in onCreate comes before
        // any other component of the app starts.
        Hawk.init(this).build();

        // Schedule the update worker once now and then daily
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        // Both requests share these constraints, so neither worker run starts without a network
        // connection.
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constraintsBuilder.build();
        OneTimeWorkRequest.Builder oneTimeBuilder = new OneTimeWorkRequest.Builder(UpdatesWorker.class);
        oneTimeBuilder.setConstraints(constraints);
        BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Failed runs back off exponentially from 10 seconds (10000 ms), then about 20 s, 40 s and
        // so on; the zero initial delay lets the one-time run start as soon as the constraints are
        // met.
        OneTimeWorkRequest.Builder oneTimeBuilderWithDelay = oneTimeBuilder.setBackoffCriteria(backoffPolicy, 10000L, unit).setInitialDelay(
                0L,
                unit
        );
        oneTimeBuilderWithDelay.addTag("oneTimeTask");
        OneTimeWorkRequest oneTimeRequest = oneTimeBuilderWithDelay.build();
        WorkManager workManager = WorkManager.getInstance(this);
        // KEEP ignores this request while work named oneTimeTask is still pending or running, so a
        // quick relaunch does not start a second run.
        workManager.enqueueUniqueWork("oneTimeTask", ExistingWorkPolicy.KEEP, Collections.singletonList(oneTimeRequest));
        // Runs UpdatesWorker once per day, with the same network constraint and backoff as the
        // one-time request.
        PeriodicWorkRequest.Builder periodicBuilder = new PeriodicWorkRequest.Builder(UpdatesWorker.class, 1L, TimeUnit.DAYS);
        periodicBuilder.setConstraints(constraints);
        PeriodicWorkRequest.Builder periodicBuilderWithDelay = periodicBuilder.setBackoffCriteria(
                backoffPolicy,
                10000L,
                unit
        ).setInitialDelay(
                10L,
                TimeUnit.MINUTES
        );
        periodicBuilderWithDelay.addTag("periodicTask");
        PeriodicWorkRequest periodicRequest = periodicBuilderWithDelay.build();
        WorkManager periodicWorkManager = WorkManager.getInstance(this);
        // KEEP leaves an existing daily schedule untouched instead of restarting it on each
        // launch, so the 10-minute initial delay applies only when no periodicTask is enqueued
        // yet.
        periodicWorkManager.enqueueUniquePeriodicWork("periodicTask", ExistingPeriodicWorkPolicy.KEEP, periodicRequest);

        // Load the API configuration, retrying up to five times
        ApiConfigRepository manager = Companion.getConfigManager();
        ConfigurationService service = manager.value;
        Single request = manager.toSingleOnIo(service.request(service.service.getConfiguration()));
        ConfigurationStore saveConfiguration = new ConfigurationStore(manager);
        // ConfigurationStore, built with the repository, is called with each successful result
        // before that result reaches the subscriber.
        Single configurationRequest = request.doOnSuccess(saveConfiguration);
        // retry(5) resubscribes after an error up to five more times, so the request can be tried
        // six times in all before the error reaches ErrorPrintConsumer.
        Single retried = configurationRequest.retry(5L);
        // The subscription handle is discarded, hence the CheckResult suppression; results go to
        // ConfigurationConsumer, errors to ErrorPrintConsumer.
        retried.subscribe(ConfigurationConsumer.INSTANCE, ErrorPrintConsumer.INSTANCE);
    }

    /**
     * WorkManager starts on demand, at its first getInstance in onCreate, with the default
     * configuration.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }


    /**
     * Static access point in the Kotlin companion style; each getter unwraps one of the Lazy
     * fields on App.
     */
    public static final class Companion {
        public static final KProperty<Object>[] $$delegatedProperties;

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final App getInstance() {
            App app = App.instance;
            if (app == null) {
                // Throws UninitializedPropertyAccessException when onCreate has not yet stored the
                // instance; the throw null after it is unreachable because that call always
                // throws.
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            return app;
        }

        public final ApiConfigRepository getConfigManager() {
            return App.configManager.getValue();
        }

        public final AdConsentManager getGdprManager() {
            return App.gdprManager.getValue();
        }

        public final SeriesManager getSeriesManager() {
            return App.seriesManager.getValue();
        }

        static {
            // Four Kotlin property references, one for each Lazy manager, in the order
            // configManager, searchManager, seriesManager, gdprManager.
            KProperty[] properties = new KProperty[4];
            properties[0] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "configManager", "getConfigManager()Lru/ixtenix/oleg/series/time/manager/ConfigurationManager;");
            properties[1] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "searchManager", "getSearchManager()Lru/ixtenix/oleg/series/time/manager/SearchManager;");
            properties[2] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "seriesManager", "getSeriesManager()Lru/ixtenix/oleg/series/time/manager/SeriesManager;");
            properties[3] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "gdprManager", "getGdprManager()Lru/ixtenix/oleg/series/time/manager/GDPRManager;");
            $$delegatedProperties = properties;
        }
    }
}
