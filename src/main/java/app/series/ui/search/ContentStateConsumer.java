package app.series.ui.search;

import app.databinding.SearchBarBinding;
import app.data.response.SearchSeriesResponse;
import app.ui.decoration.ListState;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Applies search results to the list and picks the screen state.
 */
public final class ContentStateConsumer implements Consumer {

    public final SearchSeriesFragment fragment;

    public ContentStateConsumer(SearchSeriesFragment searchSeriesFragment) {
        this.fragment = searchSeriesFragment;
    }

    @Override
    public final void accept(Object obj) {
        SearchSeriesFragment searchSeriesFragment = this.fragment;
        SearchSeriesResponse searchSeriesResponse = (SearchSeriesResponse) obj;
        Intrinsics.checkNotNullParameter(searchSeriesFragment, "this$0");
        searchSeriesFragment.mAdapter.setItems(searchSeriesResponse.getResults());
        SearchBarBinding searchBarBinding = searchSeriesFragment.mSearchLayout;
        Intrinsics.checkNotNull(searchBarBinding);
        searchBarBinding.setState(ListState.CONTENT);
        // Order matters. An empty list with an empty query shows the hint. An empty list with a
        // query shows the empty state. Any results show the content.
        if (searchSeriesFragment.mAdapter.isEmpty() && searchSeriesFragment.query.length() == 0) {
            searchSeriesFragment.setVisibleView2(ListState.HINT);
        } else if (searchSeriesFragment.mAdapter.isEmpty()) {
            searchSeriesFragment.setVisibleView2(ListState.EMPTY);
        } else {
            searchSeriesFragment.setVisibleView2(ListState.CONTENT);
        }
    }
}
