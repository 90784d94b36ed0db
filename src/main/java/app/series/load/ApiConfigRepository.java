/*
 * Keeps the image API configuration that turns image paths into full poster, backdrop and profile
 * URLs. The constructor loads the configuration last saved in Hawk under API_CONFIGURATION,
 * falling back to a default one. The static helpers read the configuration field on every call, so
 * when ConfigurationStore replaces that field, each later call uses the new value.
 */
package app.series.load;

import com.orhanobut.hawk.Hawk;

import app.api.ConfigurationService;
import ru.ixtenix.oleg.series.time.model.themoviedb.ApiConfiguration;

public final class ApiConfigRepository extends BaseRepository<ConfigurationService> {
    public ApiConfiguration configuration = new ApiConfiguration(null, null, 3);

    // default-argument forms: bit 2 of the mask leaves the size unset, bit 4 uses true for the flag
    public static String posterUrl(ApiConfigRepository repository, String path, Integer size, boolean secure, int mask) {
        // Example: mask 6 sets both bits, so size becomes null and secure becomes true whatever
        // was passed; mask 0 keeps both passed values.
        Integer imageSize = (mask & 2) != 0 ? null : size;
        boolean useSecure = (mask & 4) != 0 ? true : secure;
        return repository.configuration.getPosterUrl(path, imageSize, useSecure);
    }

    public static String backdropUrl(ApiConfigRepository repository, String path, Integer size, boolean secure, int mask) {
        Integer imageSize = (mask & 2) != 0 ? null : size;
        boolean useSecure = (mask & 4) != 0 ? true : secure;
        return repository.configuration.getBackdropUrl(path, imageSize, useSecure);
    }

    public static String profileUrl(ApiConfigRepository repository, String path, Integer size, boolean secure, int mask) {
        Integer imageSize = (mask & 2) != 0 ? null : size;
        boolean useSecure = (mask & 4) != 0 ? true : secure;
        return repository.configuration.getProfileUrl(path, imageSize, useSecure);
    }

    public ApiConfigRepository(ConfigurationService configurationService) {
        // Mask 2 with a null database makes BaseRepository fall back to the shared SeriesDatabase.
        super(configurationService, null, 2);
        this.configuration = Hawk.get("API_CONFIGURATION", new ApiConfiguration(null, null, 3));
    }
}
