package app.series.ui.search;

import java.util.concurrent.CancellationException;

import app.api.ApiException;
import app.databinding.SearchBarBinding;
import app.ui.decoration.ListState;
import h.a.o.c;
import k.o.c.h_2;

/**
 * Error handler for search requests.
 */
public final class SearchErrorStateConsumer implements c {

    public final SearchSeriesFragment fragment;

    public SearchErrorStateConsumer(SearchSeriesFragment searchSeriesFragment) {
        this.fragment = searchSeriesFragment;
    }

    @Override
    public final void a(Object obj) {
        SearchSeriesFragment searchSeriesFragment = this.fragment;
        Throwable throwable = (Throwable) obj;
        int i = SearchSeriesFragment.DEFAULT_STATE;
        h_2.e(searchSeriesFragment, "this$0");
        // A 404 response means nothing was found
        if (!(throwable instanceof ApiException) || ((ApiException) throwable).statusCode != 404) {
            // A CancellationException changes nothing on screen.
            if (!(throwable instanceof CancellationException)) {
                h_2.d(throwable, "it");
                // The error message is shown, and both the bar and the list switch to the error
                // state.
                searchSeriesFragment.showError(throwable);

                SearchBarBinding searchBarBinding = searchSeriesFragment.searchLayout;
                h_2.c(searchBarBinding);
                searchBarBinding.setState(ListState.ERROR);
                searchSeriesFragment.setVisibleView2(ListState.ERROR);
            }
        } else {
            // On 404, the bar returns to the content state and the list is emptied.
            SearchBarBinding searchBarBinding2 = searchSeriesFragment.searchLayout;
            h_2.c(searchBarBinding2);
            searchBarBinding2.setState(ListState.CONTENT);

            // Earlier results are removed so they don't stay under the empty state.
            searchSeriesFragment.adapter.setItems(k.k.h_2.n);
            searchSeriesFragment.setVisibleView2(ListState.EMPTY);
        }
    }
}
