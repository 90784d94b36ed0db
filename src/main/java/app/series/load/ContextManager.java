package app.series.load;

import app.api.SearchApi;

public final class ContextManager extends BaseRepository<SearchApi> {
    public ContextManager(SearchApi seriesApi) {
        // Null and the value 2 are passed to the base manager as given.
        super(seriesApi, null, 2);
    }
}
