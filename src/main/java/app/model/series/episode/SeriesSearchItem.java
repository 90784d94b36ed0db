/*
 * Holds one series search result from JSON, with names, images, ratings and dates, plus a follow
 * flag that the app can change. Helpers turn the raw values into display text: a localized
 * first-air date, and a rating line built from a string resource and a Context. The nested
 * comparator sorts results so that followed series come first, then items with a poster, then
 * items ordered by name. equals and hashCode include the follow flag, so changing it changes how
 * the item compares and hashes.
 */
package app.model.series.episode;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import ru.ixtenix.oleg.series.time.R;

/**
 * Series search result item.
 */
public final class SeriesSearchItem implements Serializable {
    /**
     * Only holds the nested comparator, which reaches the items through their getters.
     */
    public static final Companion Companion = new Companion();

    @SerializedName("id")
    private final long id;
    @SerializedName("name")
    private final String name;
    /**
     * Исходное имя сериала
     */
    @SerializedName("original_name")
    private final String originalName;


    @SerializedName("overview")
    private final String overview;
    /**
     * Путь к постеру
     */
    @SerializedName("poster_path")
    private final String posterPath;
    /**
     * Путь к фоновому изображению
     */
    @SerializedName("backdrop_path")
    private final String backdropPath;
    /**
     * Средняя оценка пользователей
     */
    @SerializedName("vote_average")
    private final Float voteAverage;
    /**
     * Количество отметок пользователей
     */
    @SerializedName("vote_count")
    private final Integer voteCount;
    /**
     * Null means the date is unknown, and getFormattedFirstAirDate shows a dash in that case.
     */
    @SerializedName("first_air_date")
    private final Date firstAirDate;
    @SerializedName("genre_ids")
   private final List<Long> genreIds;
    @SerializedName("origin_country")
 private final List<String> originCountry;
    @SerializedName("original_language")
    private final String originalLanguage;
    @SerializedName("popularity")
    private final Float popularity;
    /**
     * The only mutable field. It is part of equals and hashCode, so flipping it while the item is
     * a key in a hash-based collection makes the item hard to find there.
     */
    @SerializedName("follow") private boolean follow;

    /**
     * Defaults used when Gson finds no value: id 0, a non-null name, follow false, and null for
     * every other field.
     */
    public SeriesSearchItem() {
        id = 0L;
        name = "";
        originalName = null;
        overview = null;
        posterPath = null;
        backdropPath = null;
        voteAverage = null;
        voteCount = null;
        firstAirDate = null;
        genreIds = null ;
        originCountry = null;
        originalLanguage = null;
        popularity = null;
        follow = false;
    }

    /**
     * Форматированная дата выхода первой серии
     *
     * @return дата или "-", если она неизвестна
     */
    public final String getFormattedFirstAirDate() {
        // A new formatter is built on each call, with the default locale at that moment. The
        // pattern gives the day without a leading zero, the full month name and a four-digit year.
        if (firstAirDate != null) {
            return new SimpleDateFormat("d MMMM yyyy",
                    Locale.getDefault()).format(firstAirDate);
        } else {
            return "-";
        }
    }

    public final Date getFirstAirDate() {
        return firstAirDate;
    }

    public final long getId() {
        return id;
    }


    public final String getOriginalName() {
        return originalName;
    }

    public final String getOverview() {
        return overview;
    }

    public final String getPosterPath() {
        return posterPath;
    }

    /**
     * Текст оценки пользователей
     */
    public final String getUserRatingText(Context context) {
        // Returns text only when both count and average are present. Unlike hasUserRating, this
        // does not require a positive count, so a count of 0 with an average still produces text,
        // and otherwise the result is null.
        Integer votesCount = this.voteCount;
        if (votesCount != null) {
            Float votesAvg = this.voteAverage;
            if (votesAvg != null)
                return context.getString(R.string.user_rating_template, votesAvg, votesCount);
        }
        return null;
    }

    /**
     * Есть ли оценки пользователей
     *
     * @return результат проверки
     */
    public final boolean hasUserRating() {
        // True only when an average exists and the vote count is at least 1; a count of 0 or null
        // gives false.
        if (voteAverage == null) return false;
        Integer votesCount = this.voteCount;
        return votesCount != null && votesCount > 0;
    }

    public final boolean isFollow() {
        return follow;
    }

    public final void setFollow(boolean follow) {
        this.follow = follow;
    }

    @Override
    public String toString() {
        // The date appears in the output under the label "firstAiredDate", not under the field
        // name.
        return "SeriesSearchItem(id=" + id + ", name=" + name + ", originalName=" + originalName + ", overview=" + overview + ", posterPath=" + posterPath + ", backdropPath=" + backdropPath + ", voteAverage=" + voteAverage + ", " +
                "voteCount=" + voteCount + ", firstAiredDate=" + firstAirDate + ", genreIds=" + genreIds + ", originCountry=" + originCountry + ", originalLanguage=" + originalLanguage + ", popularity=" + popularity + ", follow=" + follow + ')';
    }

    /**
     * Compares all fourteen fields, the follow flag included, so the same series with a different
     * follow state is not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SeriesSearchItem))
            return false;
        SeriesSearchItem o = (SeriesSearchItem)other;
        if (id != o.id)
            return false;
        if (!Intrinsics.areEqual(name, o.name))
            return false;

        if (!Intrinsics.areEqual(originalName, o.originalName))
            return false;
        if (!Intrinsics.areEqual(overview, o.overview))
            return false;
        if (!Intrinsics.areEqual(posterPath, o.posterPath))
            return false;
        if (!Intrinsics.areEqual(backdropPath, o.backdropPath))
            return false;
        if (!Intrinsics.areEqual(voteAverage, o.voteAverage))
            return false;
        if (!Intrinsics.areEqual(voteCount, o.voteCount))
            return false;
        if (!Intrinsics.areEqual(firstAirDate, o.firstAirDate))
            return false;
        if (!Intrinsics.areEqual(genreIds, o.genreIds))
            return false;
        if (!Intrinsics.areEqual(originCountry, o.originCountry))
            return false;
        if (!Intrinsics.areEqual(originalLanguage, o.originalLanguage))
            return false;
        if (!Intrinsics.areEqual(popularity, o.popularity))
            return false;
        return follow == o.follow;
    }

    /**
     * Uses the same fields as equals, with nulls adding 0 and follow adding 1 or 0. name is hashed
     * without a null check, so it must be non-null here.
     */
    @Override
    public int hashCode() {
        int hc = Long.hashCode(id);
        hc = 31 * hc + name.hashCode();
        hc = 31 * hc + (originalName == null ? 0 : originalName.hashCode());
        hc = 31 * hc + (overview == null ? 0 : overview.hashCode());
        hc = 31 * hc + (posterPath == null ? 0 : posterPath.hashCode());
        hc = 31 * hc + (backdropPath == null ? 0 : backdropPath.hashCode());
        hc = 31 * hc + (voteAverage == null ? 0 : voteAverage.hashCode());
        hc = 31 * hc + (voteCount == null ? 0 : voteCount.hashCode());
        hc = 31 * hc + (firstAirDate == null ? 0 : firstAirDate.hashCode());
        hc = 31 * hc + (genreIds == null ? 0 : genreIds.hashCode());
        hc = 31 * hc + (originCountry == null ? 0 : originCountry.hashCode());
        hc = 31 * hc + (originalLanguage == null ? 0 : originalLanguage.hashCode());
        hc = 31 * hc + (popularity == null ? 0 : popularity.hashCode());
        hc = 31 * hc + (follow ? 1 : 0);
        return hc;
    }

    public final String getName() {
        return name;
    }

    /**
     * The private constructor allows only the single Companion instance created above.
     */
    public static final class Companion {
        private Companion() {}

        /**
         * Comparator that puts followed series before unfollowed ones.
         * With the same follow state, items with a poster go first;
         * items that both have a poster are ordered by name.
         */
        public static final class FollowedFirstComparator implements Comparator<SeriesSearchItem> {
            /**
             * Holds no state, so this one shared instance can be used for every sort.
             */
            public static final FollowedFirstComparator INSTANCE = new FollowedFirstComparator();


            /**
             * If both items have the same follow state and both have posters, names are compared
             * with String.compareTo, which is case-sensitive, so "Zoo" sorts before "apple". If
             * only a has a poster, the result is -1; if neither has one, 0. If a is followed and b
             * is not, the result is -1. Every other case, where only b has a poster or only b is
             * followed, falls through to 1. Names must be non-null when both posters exist.
             */
            @Override
            public int compare(SeriesSearchItem a, SeriesSearchItem b) {
                if (a.isFollow() == b.isFollow()) {
                    if (a.getPosterPath() != null && b.getPosterPath() != null)
                        return a.getName().compareTo(b.getName());
                    else if (a.getPosterPath() != null)
                        return -1;
                    else if (b.getPosterPath() == null)
                        return 0;
                } else if (a.isFollow())
                    return -1;
                // Reached when b is followed and a is not, or when only b has a poster.
                return 1;
            }
        }
    }
}
