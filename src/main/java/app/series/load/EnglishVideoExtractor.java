/*
 * Unwraps a VideoResponse into its results list without filtering it; any other input type fails
 * the cast.
 */
package app.series.load;

import app.data.response.VideoResponse;
import io.reactivex.functions.Function;

public final class EnglishVideoExtractor implements Function {
    public static final EnglishVideoExtractor INSTANCE = new EnglishVideoExtractor();

    @Override
    public final Object apply(Object obj) {
        VideoResponse response = (VideoResponse) obj;
        return response.getResults();
    }
}
