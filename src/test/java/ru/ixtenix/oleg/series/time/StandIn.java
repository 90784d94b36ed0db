package ru.ixtenix.oleg.series.time;

import java.io.IOException;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import stubs.server.StandInApiServer;

/**
 * Test support: the stand-in API server (stubs/server) for tests that drive the app's own client.
 *
 * Use: call {@code StandIn.start()} from {@code @BeforeClass} (or a static initializer) of the test
 * class, before Robolectric creates App: the app.api clients read the system properties api.base.url
 * and api.key when they are built (App's lazy managers keep them for the JVM). start() starts the
 * server once per JVM on a free loopback port (later calls, from any Robolectric class loader, find
 * it through the system properties) and returns the API base URL. {@code StandIn.API_KEY} is the
 * key the server accepts. Surefire also calls it through {@link Listener} before the first test, so
 * that no test class that forgets it builds App's managers against the default URL.
 */
public final class StandIn {
    public static final String API_KEY = StandInApiServer.DEFAULT_API_KEY;
    private static final String RUNNING = "stand-in.api.base.url";

    private StandIn() {
    }

    public static synchronized String start() {
        String baseUrl = System.getProperty(RUNNING);
        if (baseUrl == null) {
            try {
                StandInApiServer server = new StandInApiServer(0, API_KEY);
                server.start();
                baseUrl = server.baseUrl();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in API server did not start", e);
            }
            System.setProperty(RUNNING, baseUrl);
        }
        System.setProperty("api.base.url", baseUrl);
        System.setProperty("api.key", API_KEY);
        return baseUrl;
    }

    /** Starts the stand-in before any test runs (surefire's listener property in pom.xml). */
    public static final class Listener extends RunListener {
        @Override
        public void testRunStarted(Description description) {
            start();
        }
    }
}
