/*
 * Immutable, Serializable summary of one series: id, name, a continuing flag, total and watched
 * episode counts, poster path and language. Equality and hashing cover all seven fields.
 */
package app.model.series;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesItem implements Serializable {

    private final long id;
    private final String seriesName;
    /**
     * A boxed Boolean, so it has three states (true, false or null); callers of getContinuing must
     * handle null before unboxing.
     */
    private final Boolean continuing;
    /**
     * The two counts are stored independently; nothing here ties watchedCount to episodesCount.
     */
    private final int episodesCount;
    private final int watchedCount;
    private final String posterPath;
    private final String language;

    /**
     * Default: id 0, a null name, continuing flag and poster, zero counts, and language "en".
     */
    public SeriesItem() {
        this(0L, null, null, 0, 0, null, "en");
    }

    public SeriesItem(long id, String seriesName, Boolean continuing, int episodesCount, int watchedCount, String posterPath, String language) {
        // language is the only checked parameter, which lets hashCode call language.hashCode
        // directly. The name, continuing flag and poster path may be null.
        Intrinsics.checkNotNullParameter(language, "language");
        this.id = id;
        this.seriesName = seriesName;
        this.continuing = continuing;
        this.episodesCount = episodesCount;
        this.watchedCount = watchedCount;
        this.posterPath = posterPath;
        this.language = language;
    }

    public final Boolean getContinuing() {
        return continuing;
    }

    public final int getEpisodesCount() {
        return episodesCount;
    }

    public final long getId() {
        return id;
    }

    public final String getLanguage() {
        return language;
    }

    public final String getPosterPath() {
        return posterPath;
    }

    public final String getSeriesName() {
        return seriesName;
    }

    public final int getWatchedCount() {
        return watchedCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SeriesItem)) return false;
        SeriesItem temp = (SeriesItem) other;
        if (id != temp.id) return false;
        if (!Intrinsics.areEqual(seriesName, temp.seriesName)) return false;
        if (!Intrinsics.areEqual(continuing, temp.continuing)) return false;
        if (episodesCount != temp.episodesCount) return false;
        if (watchedCount != temp.watchedCount) return false;
        if (!Intrinsics.areEqual(posterPath, temp.posterPath)) return false;
        if (!Intrinsics.areEqual(language, temp.language)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(id);
        result = result * 31 + (seriesName != null ? seriesName.hashCode() : 0);
        // A null continuing flag hashes to 0, distinct from the 1231 of Boolean.TRUE and the 1237
        // of Boolean.FALSE.
        result = result * 31 + (continuing != null ? continuing.hashCode() : 0);
        result = result * 31 + episodesCount;
        result = result * 31 + watchedCount;
        result = result * 31 + (posterPath != null ? posterPath.hashCode() : 0);
        result = result * 31 + language.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SeriesItem(id=").append(id).append(", seriesName=").append(seriesName).append(", continuing=").append(continuing).append(", episodesCount=").append(episodesCount).append(", watchedCount=").append(watchedCount).append(", posterPath=").append(posterPath).append(", language=").append(language).append(')');
        return sb.toString();
    }
}
