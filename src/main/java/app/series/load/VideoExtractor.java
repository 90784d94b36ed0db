/*
 * Maps a VideoResponse to its results list, unchanged; other input types fail the cast.
 */
package app.series.load;

import app.data.response.VideoResponse;
import io.reactivex.functions.Function;

public final class VideoExtractor implements Function {
    public static final VideoExtractor INSTANCE = new VideoExtractor();

    @Override
    public final Object apply(Object obj) {
        VideoResponse response = (VideoResponse) obj;
        return response.getResults();
    }
}
