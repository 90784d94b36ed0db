package app.series.load;

import app.model.series.episode.SeriesInfo;
import io.reactivex.functions.Function;
import ru.ixtenix.oleg.series.time.manager.SeriesManager;

/**
 * A mapping step that replaces one SeriesInfo with what getAllEpisodes returns for the language
 * held here.
 */
public final class InfoLanguageMapper implements Function {
    public final SeriesManager seriesManager;
    public final String language;

    public InfoLanguageMapper(SeriesManager seriesManager, String language) {
        this.seriesManager = seriesManager;
        this.language = language;
    }

    @Override
    public final Object apply(Object obj) {
        SeriesInfo seriesInfo = (SeriesInfo) obj;
        return seriesManager.getAllEpisodes(seriesInfo, language);
    }
}
