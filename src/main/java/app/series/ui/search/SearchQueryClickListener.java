/*
 * Starts a series search with the search bar's current query text when this view is clicked, in
 * the same way as SearchButtonClickListener.
 */
package app.series.ui.search;

import android.view.View;

import app.databinding.SearchBarBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SearchQueryClickListener implements View.OnClickListener {

    public final SearchBarBinding searchBar;
    public final SearchSeriesFragment fragment;

    public SearchQueryClickListener(SearchBarBinding searchBarBinding, SearchSeriesFragment searchSeriesFragment) {
        this.searchBar = searchBarBinding;
        this.fragment = searchSeriesFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(searchBar, "$this_apply");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CharSequence text = searchBar.queryInput.getText();
        Intrinsics.checkNotNullExpressionValue(text, "searchQuery.text");

        int length = text.length();
        boolean hasText = false;
        if (length > 0) {
            hasText = true;
        }

        // Nothing happens for empty text; whitespace counts as text, so " " still starts a search.
        if (hasText) {
            // The text is passed as a String snapshot, so later edits in the field don't change
            // the running search.
            fragment.search(searchBar.queryInput.getText().toString());
        }
    }
}
