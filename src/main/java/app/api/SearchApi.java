package app.api;

/** Search of TV shows over SearchService. */
public final class SearchApi extends BaseApi<SearchService> {
    public SearchApi() {
        super(SearchService.class);
    }
}
