/*
 * Zero-argument function object backing App.gdprManager's Lazy; each invoke builds a new
 * AdConsentManager, and the Lazy keeps the first one.
 */
package ru.ixtenix.oleg.series.time;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.series.load.AdConsentManager;

public final class AdConsentManagerFactory extends Lambda<AdConsentManager> implements Function0<AdConsentManager> {
    public static final AdConsentManagerFactory INSTANCE;

    public AdConsentManagerFactory() {
        super(0);
    }

    @Override
    public AdConsentManager invoke() {
        return new AdConsentManager();
    }

    static {
        INSTANCE = new AdConsentManagerFactory();
    }
}
