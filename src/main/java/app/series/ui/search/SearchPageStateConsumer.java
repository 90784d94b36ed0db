package app.series.ui.search;

import h.a.m.b;
import h.a.o.c;
import k.o.c.h_2;

/**
 * On subscribe, keeps the subscription in searchJob. Each new search overwrites the previous
 * reference.
 */
public final class SearchPageStateConsumer implements c {

    public final SearchSeriesFragment fragment;

    public SearchPageStateConsumer(SearchSeriesFragment searchSeriesFragment) {
        this.fragment = searchSeriesFragment;
    }

    @Override
    public final void a(Object obj) {
        SearchSeriesFragment searchSeriesFragment = this.fragment;
        b disposable = (b) obj;
        int i = SearchSeriesFragment.DEFAULT_STATE;
        h_2.e(searchSeriesFragment, "this$0");
        searchSeriesFragment.searchJob = disposable;
    }
}
