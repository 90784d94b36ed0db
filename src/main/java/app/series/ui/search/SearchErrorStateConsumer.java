/*
 * Handles a failed series search by choosing between an empty result, a silent cancel and a shown
 * error.
 */
package app.series.ui.search;

import java.util.concurrent.CancellationException;

import app.api.ApiException;
import app.databinding.SearchBarBinding;
import app.ui.decoration.ListState;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class SearchErrorStateConsumer implements Consumer {

    public final SearchSeriesFragment fragment;

    public SearchErrorStateConsumer(SearchSeriesFragment searchSeriesFragment) {
        this.fragment = searchSeriesFragment;
    }

    @Override
    public final void accept(Object value) {
        Throwable throwable = (Throwable) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A 404 response means nothing was found
        if (!(throwable instanceof ApiException) || ((ApiException) throwable).statusCode != 404) {
            // A cancelled search changes nothing on screen, so the view stays in whatever state it
            // had.
            if (!(throwable instanceof CancellationException)) {
                Intrinsics.checkNotNullExpressionValue(throwable, "it");
                fragment.showError(throwable);

                SearchBarBinding searchBarBinding = fragment.mSearchLayout;
                Intrinsics.checkNotNull(searchBarBinding);
                searchBarBinding.setState(ListState.ERROR);
                fragment.setVisibleView(ListState.ERROR);
            }
        } else {
            SearchBarBinding searchBarBinding = fragment.mSearchLayout;
            Intrinsics.checkNotNull(searchBarBinding);
            searchBarBinding.setState(ListState.CONTENT);

            // The old results are dropped so the empty notice doesn't sit beside stale items, and
            // the bar goes back to its content state rather than error.
            fragment.mAdapter.setItems(java.util.Collections.emptyList());
            fragment.setVisibleView(ListState.EMPTY);
        }
    }
}
