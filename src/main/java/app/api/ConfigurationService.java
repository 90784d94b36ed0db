package app.api;

/** The API configuration over ConfigurationApi. */
public final class ConfigurationService extends BaseApi<ConfigurationApi> {
    public ConfigurationService() {
        super(ConfigurationApi.class);
    }
}
