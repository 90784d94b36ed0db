package ru.ixtenix.oleg.series.time;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.api.SearchApi;
import app.series.load.ContextManager;

/**
 * Stateless factory for App.searchManager; each invoke creates a new ContextManager over a new
 * SearchApi; reuse comes from the Lazy.
 */
public final class SearchManagerFactory extends Lambda<ContextManager> implements Function0<ContextManager> {
    public static final SearchManagerFactory INSTANCE;

    public SearchManagerFactory() {
        super(0);
    }

    @Override
    public ContextManager invoke() {
        ContextManager manager = new ContextManager(new SearchApi());
        return manager;
    }

    static {
        SearchManagerFactory factory = new SearchManagerFactory();
        INSTANCE = factory;
    }
}
