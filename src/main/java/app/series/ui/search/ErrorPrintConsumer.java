/*
 * Singleton RxJava error consumer that casts whatever it receives to Throwable and prints that
 * throwable's stack trace.
 */
package app.series.ui.search;

public final class ErrorPrintConsumer implements io.reactivex.functions.Consumer {
    public static final ErrorPrintConsumer INSTANCE = new ErrorPrintConsumer();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        error.printStackTrace();
    }
}
