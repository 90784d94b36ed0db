/*
 * Edits a search response in place: each result takes its follow flag from the app-wide series
 * manager, then the results list is sorted with FollowedFirstComparator.
 */
package app.series.load;

import app.data.response.SearchSeriesResponse;
import app.model.series.episode.SeriesSearchItem;
import app.model.series.episode.SeriesSearchItem.Companion.FollowedFirstComparator;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import ru.ixtenix.oleg.series.time.App;

public final class SearchResultsSorter implements Consumer {
    public static final SearchResultsSorter INSTANCE = new SearchResultsSorter();

    @Override
    public final void accept(Object obj) {
        SearchSeriesResponse searchSeriesResponse = (SearchSeriesResponse) obj;
        for (SeriesSearchItem seriesSearchItem : searchSeriesResponse.getResults()) {
            seriesSearchItem.setFollow(App.Companion.getSeriesManager().isFollowing(seriesSearchItem.getId()));
        }
        // sortWith reorders the response's own list, so getResults must return a mutable list.
        // Nothing is emitted, because the caller keeps the same response object.
        CollectionsKt.sortWith(searchSeriesResponse.getResults(), FollowedFirstComparator.INSTANCE);
    }
}
