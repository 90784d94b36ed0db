/*
 * RxJava error consumer that prints the received Throwable's stack trace; one shared INSTANCE
 * serves every caller.
 */
package app.series.ui.search;

public final class ErrorLogConsumer implements io.reactivex.functions.Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        error.printStackTrace();
    }
}
