/*
 * Turns a trigger value into a series search request for a fixed query. It first puts the page
 * into a loading state, then builds the search call through the app's SearchManager and returns it
 * as a Single.
 */
package app.series.ui.search;

import java.util.Objects;

import app.api.SearchApi;
import app.databinding.SearchBarBinding;
import app.series.load.SearchManager;
import app.series.load.SearchResultsSorter;
import app.ui.decoration.ListState;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import ru.ixtenix.oleg.series.time.App;

public final class SearchRequestFunction implements Function {

    public final SearchSeriesFragment fragment;
    public final String query;

    public SearchRequestFunction(SearchSeriesFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public final Object apply(Object value) {
        // The incoming Integer only has to be non-null; its value is not used in the request.
        Integer num = (Integer) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(query, "$query");
        Intrinsics.checkNotNullParameter(num, "it");
        // With no results yet, the whole page shows progress; with results on screen, only the
        // search bar shows it, so the old list stays visible while loading.
        if (fragment.mAdapter.isEmpty()) {
            fragment.setVisibleView(ListState.PROGRESS);
        } else {
            SearchBarBinding searchBarBinding = fragment.mSearchLayout;
            Intrinsics.checkNotNull(searchBarBinding);
            searchBarBinding.setState(ListState.PROGRESS);
        }
        Objects.requireNonNull(App.Companion);
        SearchManager searchManager = App.searchManager.getValue();
        // The language is read at apply time, so a language change between two triggers takes
        // effect on the next request.
        String language = fragment.language;
        Objects.requireNonNull(searchManager);
        Intrinsics.checkNotNullParameter(query, "query");
        SearchApi api = searchManager.value;
        Objects.requireNonNull(api);
        Intrinsics.checkNotNullParameter(query, "query");
        // The call gets the language, null and the query, and its request is wrapped by
        // toSingleOnIo.
        Single single = searchManager.toSingleOnIo(api.request(api.service.searchTv(language, null, query)));
        // Results are sorted and marked as followed once the request succeeds
        Single result = single.doOnSuccess(SearchResultsSorter.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(result, "sendObservable(service.searchSeries(query = query, language = lang, page = page))\n            .doOnSuccess { response ->\n                response.results.forEach { it.follow = App.seriesManager.isFollowSeries(it.id) }\n                response.results.sortWith(SeriesSearchItem.Companion.ItemComparator)\n            }");
        return result;
    }
}
