package app.series.ui.search;

import java.util.Objects;

import app.api.SearchApi;
import app.api.SearchService;
import app.databinding.SearchBarBinding;
import app.series.load.ContextManager;
import app.series.load.EpisodeSorter;
import app.ui.decoration.ListState;
import h.a.i_2;
import h.a.o.d_2;
import h.a.p.e.c.c;
import k.o.c.h_2;
import ru.ixtenix.oleg.series.time.App;

/**
 * Maps each emitted Integer to a search request for the captured query. The Integer's value is not
 * used in building the request.
 */
public final class SearchRequestFunction implements d_2 {

    public final SearchSeriesFragment fragment;
    public final String query;

    public SearchRequestFunction(SearchSeriesFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public final Object a(Object obj) {
        SearchSeriesFragment searchSeriesFragment = this.fragment;
        String searchQuery = this.query;
        Integer num = (Integer) obj;
        int i = SearchSeriesFragment.DEFAULT_STATE;
        h_2.e(searchSeriesFragment, "this$0");
        h_2.e(searchQuery, "$query");
        h_2.e(num, "it");
        // Full-screen progress only when no results are shown yet. Otherwise progress goes to the
        // search bar so the current results stay visible.
        if (searchSeriesFragment.adapter.isEmpty()) {
            searchSeriesFragment.setVisibleView2(ListState.PROGRESS);
        } else {
            SearchBarBinding searchBarBinding = searchSeriesFragment.searchLayout;
            h_2.c(searchBarBinding);
            searchBarBinding.setState(ListState.PROGRESS);
        }
        Objects.requireNonNull(App.companion);
        ContextManager searchManager = (ContextManager) App.searchManager.getValue();
        // The language is read when the function runs, so a language picked after construction
        // applies to the next request.
        String language = searchSeriesFragment.language;
        Objects.requireNonNull(searchManager);
        h_2.e(searchQuery, "query");
        SearchApi api = (SearchApi) searchManager.value;
        Objects.requireNonNull(api);
        h_2.e(searchQuery, "query");
        i_2 single = searchManager.toSingleOnIo(api.request(((SearchService) api.service).searchTv(language, null, searchQuery)));
        // Results are sorted and marked as followed once the request succeeds
        c result = new c(single, EpisodeSorter.INSTANCE);
        h_2.d(result, "sendObservable(service.searchSeries(query = query, language = lang, page = page))\n            .doOnSuccess { response ->\n                response.results.forEach { it.follow = App.seriesManager.isFollowSeries(it.id) }\n                response.results.sortWith(SeriesSearchItem.Companion.ItemComparator)\n            }");
        // Returns the wrapped request without subscribing; the caller subscribes.
        return result;
    }
}
