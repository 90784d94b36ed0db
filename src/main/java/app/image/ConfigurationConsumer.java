package app.image;

import io.reactivex.functions.Consumer;

/**
 * Success handler of App's configuration fetch. ConfigurationStore has already kept the
 * configuration by then, so nothing is left to do here.
 */
public final class ConfigurationConsumer implements Consumer {
    public static final ConfigurationConsumer INSTANCE = new ConfigurationConsumer();

    @Override
    public final void accept(Object configuration) {
    }
}
