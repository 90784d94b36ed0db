/*
 * Wraps the SearchApi client, through which show searches go, in a BaseRepository.
 */
package app.series.load;

import app.api.SearchApi;

public final class SearchManager extends BaseRepository<SearchApi> {
    public SearchManager(SearchApi searchApi) {
        super(searchApi, null, 2);
    }
}
