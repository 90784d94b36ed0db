package app.series.load;

import app.model.series.episode.SeriesInfo;
import io.reactivex.functions.BiFunction;

public final class LanguageInfoMerger implements BiFunction {
    public final String language;

    public LanguageInfoMerger(String language) {
        this.language = language;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        String language = this.language;
        // The second info gets the language, takes values from the first through mergeFrom, and is
        // returned.
        SeriesInfo enInfo = (SeriesInfo) obj;
        SeriesInfo langInfo = (SeriesInfo) obj2;
        langInfo.setLanguage(language);
        langInfo.mergeFrom(enInfo);
        return langInfo;
    }
}
