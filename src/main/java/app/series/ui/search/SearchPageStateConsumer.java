/*
 * Saves each Disposable it receives into the fragment's searchJob, replacing the earlier
 * reference.
 */
package app.series.ui.search;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class SearchPageStateConsumer implements Consumer {

    public final SearchSeriesFragment fragment;

    public SearchPageStateConsumer(SearchSeriesFragment searchSeriesFragment) {
        this.fragment = searchSeriesFragment;
    }

    @Override
    public final void accept(Object value) {
        Disposable disposable = (Disposable) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only the reference changes here; this consumer calls nothing on either the old or the
        // new Disposable.
        fragment.searchJob = disposable;
    }
}
