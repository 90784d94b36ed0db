/*
 * Handles a successful series search: the results go into the adapter, the search bar returns to
 * its content state, and the page shows a hint, an empty notice or the list.
 */
package app.series.ui.search;

import app.databinding.SearchBarBinding;
import app.data.response.SearchSeriesResponse;
import app.ui.decoration.ListState;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ContentStateConsumer implements Consumer {

    public final SearchSeriesFragment fragment;

    public ContentStateConsumer(SearchSeriesFragment searchSeriesFragment) {
        this.fragment = searchSeriesFragment;
    }

    @Override
    public final void accept(Object value) {
        SearchSeriesResponse searchSeriesResponse = (SearchSeriesResponse) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.mAdapter.setItems(searchSeriesResponse.getResults());
        SearchBarBinding searchBarBinding = fragment.mSearchLayout;
        Intrinsics.checkNotNull(searchBarBinding);
        searchBarBinding.setState(ListState.CONTENT);
        // The order of checks matters: an empty list with query "" shows HINT, an empty list for a
        // query such as "abc" shows EMPTY, and any items show CONTENT.
        if (fragment.mAdapter.isEmpty() && fragment.query.length() == 0) {
            fragment.setVisibleView(ListState.HINT);
        } else if (fragment.mAdapter.isEmpty()) {
            fragment.setVisibleView(ListState.EMPTY);
        } else {
            fragment.setVisibleView(ListState.CONTENT);
        }
    }
}
