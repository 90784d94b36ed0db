package app.series.ui.search;

/**
 * Stateless, so one shared INSTANCE serves every subscription. Errors are only printed to stderr,
 * never shown to the user.
 */
public final class ErrorLogConsumer implements h.a.o.c {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void a(Object o) {
        Throwable error = (Throwable) o;
        error.printStackTrace();
    }
}
