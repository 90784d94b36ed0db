/*
 * Zero-argument function object that App.configManager's Lazy calls to build the shared
 * ApiConfigRepository.
 */
package ru.ixtenix.oleg.series.time;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.api.ConfigurationService;
import app.series.load.ApiConfigRepository;

public final class ApiConfigRepositoryFactory extends Lambda<ApiConfigRepository> implements Function0<ApiConfigRepository> {
    public static final ApiConfigRepositoryFactory INSTANCE;

    public ApiConfigRepositoryFactory() {
        super(0);
    }

    static {
        INSTANCE = new ApiConfigRepositoryFactory();
    }

    @Override
    public ApiConfigRepository invoke() {
        // A new service is made per call; sharing comes from the Lazy, which invokes this only
        // once.
        return new ApiConfigRepository(new ConfigurationService());
    }
}
