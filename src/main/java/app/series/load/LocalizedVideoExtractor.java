/*
 * Returns the results list of a VideoResponse as it stands, with no filtering or sorting; other
 * input types fail the cast.
 */
package app.series.load;

import app.data.response.VideoResponse;
import io.reactivex.functions.Function;

public final class LocalizedVideoExtractor implements Function {
    public static final LocalizedVideoExtractor INSTANCE = new LocalizedVideoExtractor();

    @Override
    public final Object apply(Object obj) {
        VideoResponse response = (VideoResponse) obj;
        return response.getResults();
    }
}
