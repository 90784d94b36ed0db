package app.series.load;

import app.model.series.episode.SeriesInfo;

import io.reactivex.functions.Function;

import ru.ixtenix.oleg.series.time.manager.SeriesManager;

public final class SeriesLanguageApplier implements Function {
    public final String $language;
    public final SeriesManager $manager;

    public SeriesLanguageApplier(SeriesManager manager, String language) {
        this.$manager = manager;
        this.$language = language;
    }


    @Override // io.reactivex.functions.Function
    public final Object apply(Object value) {
        SeriesInfo seriesInfo = (SeriesInfo) value;
        // What comes out is whatever getAllEpisodes returns for the captured language, not the
        // incoming object.
        return this.$manager.getAllEpisodes(seriesInfo, this.$language);
    }
}
