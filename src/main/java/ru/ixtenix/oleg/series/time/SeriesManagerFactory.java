/*
 * Zero-argument function object that App.seriesManager's Lazy invokes to create the SeriesManager
 * over a new TvApi; the Lazy keeps that single instance.
 */
package ru.ixtenix.oleg.series.time;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.api.TvApi;

import ru.ixtenix.oleg.series.time.manager.SeriesManager;

public final class SeriesManagerFactory extends Lambda<SeriesManager> implements Function0<SeriesManager> {
    public static final SeriesManagerFactory INSTANCE;

    public SeriesManagerFactory() {
        super(0);
    }

    @Override
    public SeriesManager invoke() {
        return new SeriesManager(new TvApi());
    }

    static {
        INSTANCE = new SeriesManagerFactory();
    }
}
