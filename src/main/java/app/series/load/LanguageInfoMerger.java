/*
 * Combines two SeriesInfo values: the second is tagged with the stored language, then calls
 * mergeFrom with the first, and the second object, changed in place, is emitted.
 */
package app.series.load;

import app.model.series.episode.SeriesInfo;
import io.reactivex.functions.BiFunction;

public final class LanguageInfoMerger implements BiFunction {
    public final String language;

    public LanguageInfoMerger(String language) {
        this.language = language;
    }

    @Override
    public final Object apply(Object first, Object second) {
        SeriesInfo enInfo = (SeriesInfo) first;
        SeriesInfo langInfo = (SeriesInfo) second;
        langInfo.setLanguage(language);
        langInfo.mergeFrom(enInfo);
        return langInfo;
    }
}
