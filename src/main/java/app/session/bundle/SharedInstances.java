/*
 * Shares one Defaults instance, created at class initialization, through a static field.
 */
package app.session.bundle;

public final class SharedInstances {
    public final static Defaults defaults = new Defaults();
}
