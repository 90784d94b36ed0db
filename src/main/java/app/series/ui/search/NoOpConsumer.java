/*
 * Consumer that does nothing with any value it receives.
 */
package app.series.ui.search;

public final class NoOpConsumer implements io.reactivex.functions.Consumer {

    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(Object value) {
    }
}
