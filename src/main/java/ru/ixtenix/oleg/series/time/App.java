package ru.ixtenix.oleg.series.time;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.RemoteException;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

import com.orhanobut.hawk.Hawk;

import f.d.b.b.b.k_2;
import app.session.bundle.b10;
import app.session.bundle.g10;
import app.session.bundle.hr;
import app.session.bundle.kn;
import app.session.bundle.wp;
import app.session.bundle.xp;
import app.session.bundle.zq;

import g.a.a.a.n_2;

import h.a.i_2;
import h.a.p.e.c.j_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.image.ConfigurationConsumer;
import app.image.ErrorLogConsumer;
import app.image.StackTraceConsumer;
import app.api.BaseService;
import app.api.ConfigurationApi;
import app.api.ConfigurationService;
import app.series.load.AdConsentManager;
import app.series.load.ApiConfigRepository;
import app.series.load.ConfigurationStore;
import app.series.load.ContextManager;

import ru.ixtenix.oleg.series.time.manager.SeriesManager;
import ru.ixtenix.oleg.series.time.manager.UpdatesWorker;

public final class App extends Application {
    public static final Companion Companion = new Companion(null);
    public static App instance;

    /**
     * Each manager is built by its factory on the first getValue and reused afterwards.
     */
    public static final Lazy<ApiConfigRepository> configManager = n_2.L(ApiServiceFactory.INSTANCE);

    public static final Lazy<ContextManager> searchManager = n_2.L(SearchManagerFactory.INSTANCE);

    public static final Lazy<SeriesManager> seriesManager = n_2.L(SeriesManagerFactory.INSTANCE);

    public static final Lazy<AdConsentManager> gdprManager = n_2.L(ConfigManagerFactory.INSTANCE);

    @Override
    @SuppressLint("CheckResult")
    public void onCreate() {
        super.onCreate();
        // Set before anything below, since Companion.getInstance throws until this assignment.
        instance = this;
        n_2.a_4 = ErrorLogConsumer.INSTANCE;

        // Initialize the Mobile Ads SDK
        xp adsSettingManager = xp.a();
        // The d and e flags let this block run at most once; d is set before the work, so it stays
        // set even when a RemoteException aborts the setup.
        synchronized (adsSettingManager.b) {
            if (!adsSettingManager.d && !adsSettingManager.e) {
                adsSettingManager.d = true;
                try {
                    if (b10.b == null) {
                        b10.b = new b10();
                    }
                    b10.b.a(this, null);
                    adsSettingManager.c(this);
                    adsSettingManager.c.a2(new g10());
                    adsSettingManager.c.b();
                    adsSettingManager.c.W1(null, new f.d.b.b.c.b<>(null));
                    hr.a(this);
                    zq<Boolean> settingFlag = hr.c3;
                    if (!kn.d.c.a(settingFlag).booleanValue() && !adsSettingManager.b().endsWith("0")) {
                        k_2.T3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsSettingManager.g = new wp(adsSettingManager);
                    }
                } catch (RemoteException e) {
                    // A failure is only logged; the rest of onCreate still runs.
                    k_2.u4("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // Hawk has to be initialized before any get or put reaches it.
        Hawk.init(this).build();

        // Schedule the update worker once now and then daily
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        // Both requests below wait for a connected network before running.
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constraintsBuilder.build();
        OneTimeWorkRequest.Builder oneTimeBuilder = new OneTimeWorkRequest.Builder(UpdatesWorker.class);
        oneTimeBuilder.setConstraints(constraints);
        BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Exponential backoff from 10 s: retries wait roughly 10 s, 20 s, 40 s and so on.
        OneTimeWorkRequest.Builder oneTimeBuilderWithDelay = oneTimeBuilder.setBackoffCriteria(backoffPolicy, 10000L, unit).setInitialDelay(
                0L,
                unit
        );
        oneTimeBuilderWithDelay.addTag("oneTimeTask");
        OneTimeWorkRequest oneTimeRequest = oneTimeBuilderWithDelay.build();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(this);
        ExistingWorkPolicy keepPolicy = ExistingWorkPolicy.KEEP;
        List<OneTimeWorkRequest> oneTimeWork = Collections.singletonList(oneTimeRequest);
        // Same as beginUniqueWork with KEEP: while an unfinished "oneTimeTask" exists, this launch
        // enqueues nothing; once it has finished, a new run is queued.
        new WorkContinuationImpl(workManager, "oneTimeTask", keepPolicy, oneTimeWork, null).enqueue();
        PeriodicWorkRequest.Builder periodicBuilder = new PeriodicWorkRequest.Builder(UpdatesWorker.class, 1L, TimeUnit.DAYS);
        periodicBuilder.setConstraints(constraints);
        // The 10-minute initial delay keeps the first daily run from starting alongside the
        // immediate one.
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
        WorkManagerImpl periodicWorkManager = WorkManagerImpl.getInstance(this);
        // Periodic work never finishes, so with KEEP only the first launch schedules it; later
        // changes to interval or delay take no effect under this name and policy.
        new WorkContinuationImpl(periodicWorkManager, "periodicTask", keepPolicy, Collections.singletonList(periodicRequest), null).enqueue();

        // Load the API configuration, retrying up to five times
        ApiConfigRepository manager = Companion.getConfigManager();
        BaseService service = (ConfigurationService) manager.service;
        i_2 request = manager.sendObservable(service.prepareRequest(((ConfigurationApi) service.api).getConfiguration()));
        ConfigurationStore saveConfiguration = new ConfigurationStore(manager);
        h.a.p.e.c.c configurationRequest = new h.a.p.e.c.c<>(request, saveConfiguration);
        h.a.b source;
        if ((Object) configurationRequest instanceof h.a.p.c.a) {
            source = ((h.a.p.c.a) (Object) configurationRequest).b();
        } else {
            source = new j_2<>(configurationRequest);
        }
        h.a.o.e_2 retryPredicate = h.a.p.b.a.e;
        h.a.p.e.a.d_2 retried = new h.a.p.e.a.d_2<>(source, 5L, retryPredicate);
        // The subscription handle is discarded, hence the CheckResult suppression; results go to
        // ConfigurationConsumer, errors to StackTraceConsumer.
        new h.a.p.e.a.f_2<>(retried, null).d(ConfigurationConsumer.INSTANCE, StackTraceConsumer.INSTANCE);
    }


    public static final class Companion {
        public static final KProperty<Object>[] $$delegatedProperties;

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Throws UninitializedPropertyAccessException if called before App.onCreate, for example
         * from a ContentProvider's onCreate, which runs earlier.
         */
        public final App getInstance() {
            App app = App.instance;
            if (app == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                // Unreachable; the call above always throws.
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
            // One property reference per lazily held manager field, in declaration order.
            KProperty[] properties = new KProperty[4];
            properties[0] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "configManager", "getConfigManager()Lru/ixtenix/oleg/series/time/manager/ConfigurationManager;");
            properties[1] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "searchManager", "getSearchManager()Lru/ixtenix/oleg/series/time/manager/SearchManager;");
            properties[2] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "seriesManager", "getSeriesManager()Lru/ixtenix/oleg/series/time/manager/SeriesManager;");
            properties[3] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "gdprManager", "getGdprManager()Lru/ixtenix/oleg/series/time/manager/GDPRManager;");
            $$delegatedProperties = properties;
        }
    }
}
