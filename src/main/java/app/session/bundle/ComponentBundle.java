/*
 * Groups seven service objects into one holder whose public final fields are set once in the
 * constructor, so callers can pass them around together.
 */
package app.session.bundle;

public final class ComponentBundle {
    public final ClockSource clock;
    public final ConfigStore config;
    public final SessionStore session;
    public final EventBus events;
    public final NetworkClient network;
    public final Logger logger;
    public final Analytics analytics;
    /**
     * Arguments are stored as given, with no null checks.
     */
    public ComponentBundle(ClockSource clock, ConfigStore config, SessionStore session, EventBus events, NetworkClient network, Logger logger, Analytics analytics) {
        this.clock = clock;
        this.config = config;
        this.session = session;
        this.events = events;
        this.network = network;
        this.logger = logger;
        this.analytics = analytics;
    }
}
