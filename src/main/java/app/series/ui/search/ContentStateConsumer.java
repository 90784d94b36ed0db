package app.series.ui.search;

import app.databinding.SearchBarBinding;
import app.data.response.SearchSeriesResponse;
import app.ui.decoration.ListState;
import h.a.o.c;
import k.o.c.h_2;

/**
 * Applies search results to the list and picks the screen state.
 */
public final class ContentStateConsumer implements c {

    public final SearchSeriesFragment fragment;

    public ContentStateConsumer(SearchSeriesFragment searchSeriesFragment) {
        this.fragment = searchSeriesFragment;
    }

    @Override
    public final void a(Object obj) {
        SearchSeriesFragment searchSeriesFragment = this.fragment;
        SearchSeriesResponse searchSeriesResponse = (SearchSeriesResponse) obj;
        int i = SearchSeriesFragment.DEFAULT_STATE;
        h_2.e(searchSeriesFragment, "this$0");
        searchSeriesFragment.adapter.setItems(searchSeriesResponse.getResults());
        SearchBarBinding searchBarBinding = searchSeriesFragment.searchLayout;
        h_2.c(searchBarBinding);
        searchBarBinding.setState(ListState.CONTENT);
        // Order matters. An empty list with an empty query shows the hint. An empty list with a
        // query shows the empty state. Any results show the content.
        if (searchSeriesFragment.adapter.isEmpty() && searchSeriesFragment.query.length() == 0) {
            searchSeriesFragment.setVisibleView2(ListState.HINT);
        } else if (searchSeriesFragment.adapter.isEmpty()) {
            searchSeriesFragment.setVisibleView2(ListState.EMPTY);
        } else {
            searchSeriesFragment.setVisibleView2(ListState.CONTENT);
        }
    }
}
