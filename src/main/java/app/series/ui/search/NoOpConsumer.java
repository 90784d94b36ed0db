package app.series.ui.search;

/**
 * The subscription handle is ignored. With no state, one shared INSTANCE is enough.
 */
public final class NoOpConsumer implements h.a.o.c {

    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void a(Object o) {
        h.a.m.b disposable = (h.a.m.b) o;
        int i = SeriesInfoFragment.DEFAULT_POSITION;
    }
}
