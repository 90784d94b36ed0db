package app.series.ui.search;

public final class LoadStartConsumer implements h.a.o.c {
    public static final LoadStartConsumer INSTANCE = new LoadStartConsumer();

    /**
     * Receives the subscription handle when loading starts and does nothing with it.
     */
    @Override
    public final void a(Object value) {
        h.a.m.b disposable = (h.a.m.b) value;
        int marker = SeriesInfoFragment.CLASS_MARKER;
    }
}
