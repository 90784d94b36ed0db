/*
 * Singleton RxJava consumer whose accept ignores its value, for places that need a callback with
 * no effect.
 */
package app.series.ui.search;

public final class LoadStartConsumer implements io.reactivex.functions.Consumer {
    public static final LoadStartConsumer INSTANCE = new LoadStartConsumer();

    @Override
    public final void accept(Object value) {
    }
}
