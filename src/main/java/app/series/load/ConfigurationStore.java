/*
 * Takes a freshly received ApiConfiguration, installs it on the repository so later URL helpers
 * use it, and saves it in Hawk under API_CONFIGURATION, the key the repository's constructor reads
 * back.
 */
package app.series.load;

import com.orhanobut.hawk.Hawk;

import io.reactivex.functions.Consumer;
import ru.ixtenix.oleg.series.time.model.themoviedb.ApiConfiguration;

public final class ConfigurationStore implements Consumer {
    public final ApiConfigRepository repository;

    public ConfigurationStore(ApiConfigRepository apiConfigRepository) {
        this.repository = apiConfigRepository;
    }

    @Override
    public final void accept(Object obj) {
        ApiConfiguration apiConfiguration = (ApiConfiguration) obj;
        this.repository.configuration = apiConfiguration;
        Hawk.put("API_CONFIGURATION", apiConfiguration);
    }
}
