package ru.ixtenix.oleg.series.time;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.api.SearchApi;
import app.series.load.SearchManager;

/**
 * Stateless factory for App.searchManager; each invoke creates a new SearchManager over a new
 * SearchApi; reuse comes from the Lazy.
 */
public final class SearchManagerFactory extends Lambda<SearchManager> implements Function0<SearchManager> {
    public static final SearchManagerFactory INSTANCE;

    public SearchManagerFactory() {
        super(0);
    }

    @Override
    public SearchManager invoke() {
        return new SearchManager(new SearchApi());
    }

    static {
        INSTANCE = new SearchManagerFactory();
    }
}
