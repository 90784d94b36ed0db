/*
 * Holds one show's details, which Gson fills through the SerializedName keys and the getters and
 * setters read or write field by field. mergeFrom patches missing texts and images from another
 * copy. The formatting methods turn lists, dates and vote numbers into display strings, returning
 * null or a dash when their data is missing. language, updateDate and follow have no JSON key and
 * are set by code.
 */
package app.model.series.episode;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.ixtenix.oleg.series.time.R;

/**
 * Details of a show: the API's tv answer and the row of the series_info table. language and
 * updateDate are kept locally; follow is not stored.
 */
public final class SeriesInfo {
    /**
     * Primitive, so a show parsed without an id keeps 0, the same id an empty SeriesInfo has.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("original_name")
    private String originalName;
    @SerializedName("tagline")
    private String tagline;
    @SerializedName("overview")
    private String overview;
    @SerializedName("genres")
    private List<Genre> genres;
    /**
     * Left null when the answer has no first_air_date, which getFormattedFirstAirDate shows as a
     * dash.
     */
    @SerializedName("first_air_date")
    private Date firstAirDate;
    /**
     * Minutes per episode; the list may hold several lengths, which formatRuntime joins.
     */
    @SerializedName("episode_run_time")
    private List<Integer> episodeRunTime;
    @SerializedName("networks")
    private List<Network> networks;
    @SerializedName("created_by")
    private List<Creator> createdBy;
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("backdrop_path")
    private String backdropPath;
    @SerializedName("homepage")
    private String homepage;
    /**
     * The boxed fields (inProduction, popularity, voteAverage, voteCount) stay null when the
     * answer lacks them, so a missing value can be told apart from zero or false.
     */
    @SerializedName("in_production")
    private Boolean inProduction;
    @SerializedName("popularity")
    private Float popularity;
    @SerializedName("status")
    private String status;
    @SerializedName("vote_average")
    private Float voteAverage;
    @SerializedName("vote_count")
    private Integer voteCount;
    @SerializedName("type")
    private String type;
    @SerializedName("seasons")
    private List<SeasonSummary> seasons;
    private String language;
    /**
     * When the repository last stored this show; set only for followed shows, null otherwise.
     */
    private Date updateDate;
    /**
     * Whether the show is followed; set by the repository, never stored.
     */
    public boolean follow;

    /**
     * Genre, Network, Creator and SeasonSummary mirror nested JSON objects. Only their names and
     * season numbers are read by methods here; their other fields are filled by Gson but never
     * read in this file.
     */
    public static final class Genre {
        @SerializedName("id")
        private long id;
        @SerializedName("name")
        private String name;

        public final String getName() {
            return name;
        }
    }

    public static final class Network {
        @SerializedName("id")
        private long id;
        @SerializedName("name")
        private String name;
        @SerializedName("logo_path")
        private String logoPath;
        @SerializedName("origin_country")
        private String originCountry;

        public final String getName() {
            return name;
        }
    }

    public static final class Creator {
        @SerializedName("id")
        private long id;
        @SerializedName("credit_id")
        private String creditId;
        @SerializedName("name")
        private String name;
        @SerializedName("profile_path")
        private String profilePath;
    }

    public static final class SeasonSummary {
        @SerializedName("id")
        private long id;
        @SerializedName("name")
        private String name;
        @SerializedName("air_date")
        private Date airDate;
        @SerializedName("episode_count")
        private Integer episodeCount;
        @SerializedName("poster_path")
        private String posterPath;
        @SerializedName("season_number")
        private Integer seasonNumber;

        public final Integer getSeasonNumber() {
            return seasonNumber;
        }
    }

    /**
     * Fills gaps in this info from another copy of it (the English one): texts and images that
     * are null or empty here are taken from the other.
     */
    public final void mergeFrom(SeriesInfo other) {
        // Each field is checked on its own, so a show with a localized name but an empty overview
        // keeps the name and takes the other copy's overview. The other's value is copied even
        // when it is also empty. Lists, dates and numbers are never merged. other is dereferenced
        // only for fields that are empty here.
        if (isEmpty(name)) name = other.name;
        if (isEmpty(overview)) overview = other.overview;
        if (isEmpty(tagline)) tagline = other.tagline;
        if (isEmpty(posterPath)) posterPath = other.posterPath;
        if (isEmpty(backdropPath)) backdropPath = other.backdropPath;
        if (isEmpty(homepage)) homepage = other.homepage;
    }

    /**
     * The same test as TextUtils.isEmpty, written in plain Java so this check needs no Android
     * call.
     */
    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * First air date as "d MMMM yyyy" in the device locale, or "-" without a date.
     */
    public final String getFormattedFirstAirDate() {
        if (firstAirDate == null) return "-";
        // A new formatter is built on each call, since SimpleDateFormat is not thread-safe. "d"
        // gives the day without a leading zero, and "MMMM" gives the full month name in the device
        // language.
        return new SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(firstAirDate);
    }

    public final String getStatusText(Context context) {
        // Returns the raw status string from the answer; the context is not read.
        return status;
    }

    /**
     * Network names joined by ", "; null without networks.
     */
    public final String getNetworkNames() {
        // Networks with a null or empty name are skipped. If every name is empty, the result is an
        // empty string, not null. For the names "A", "" and "B" the loop gives "A, B".
        if (networks == null || networks.isEmpty()) return null;
        StringBuilder sb = new StringBuilder();
        for (Network network : networks) {
            if (network.name == null || network.name.length() == 0) continue;
            // The separator goes before every name except the first, so no trailing comma remains.
            if (sb.length() > 0) sb.append(", ");
            sb.append(network.name);
        }
        return sb.toString();
    }

    /**
     * Genre names joined by ", "; null without genres.
     */
    public final String getGenreNames() {
        // Joins like getNetworkNames: empty names are skipped, and a list where every name is
        // empty yields "".
        if (genres == null || genres.isEmpty()) return null;
        StringBuilder sb = new StringBuilder();
        for (Genre genre : genres) {
            if (genre.name == null || genre.name.length() == 0) continue;
            if (sb.length() > 0) sb.append(", ");
            sb.append(genre.name);
        }
        return sb.toString();
    }

    /**
     * Episode run times in minutes, e.g. "45, 60 min"; null without run times.
     */
    public final String formatRuntime(Context context) {
        // Null entries are skipped. For 45, null, 60 the builder holds "45, 60", which becomes the
        // template's argument.
        if (episodeRunTime == null || episodeRunTime.isEmpty()) return null;
        StringBuilder sb = new StringBuilder();
        for (Integer minutes : episodeRunTime) {
            if (minutes == null) continue;
            if (sb.length() > 0) sb.append(", ");
            sb.append(minutes);
        }
        // Unlike the name joiners, a list holding only null entries returns null rather than an
        // empty text.
        if (sb.length() == 0) return null;
        return context.getString(R.string.runtime_minutes_template, sb.toString());
    }

    /**
     * User rating text (average, then count); null unless both are present.
     */
    public final String getRatingText(Context context) {
        // Both values reach the template as objects, so how they look depends on its format
        // specifiers. A count of zero still yields a text here, although hasVotes returns false
        // for it.
        if (voteAverage == null || voteCount == null) return null;
        return context.getString(R.string.user_rating_template, voteAverage, voteCount);
    }

    /**
     * Whether an average exists and at least one vote was counted.
     */
    public final boolean hasVotes() {
        // A count of 0 returns false even when an average is present.
        return voteAverage != null && voteCount != null && voteCount > 0;
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getOriginalName() {
        return originalName;
    }

    public final void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public final String getTagline() {
        return tagline;
    }

    public final void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public final String getOverview() {
        return overview;
    }

    public final void setOverview(String overview) {
        this.overview = overview;
    }

    /**
     * Getters of list fields return the stored list itself, so changes to that list show in this
     * object.
     */
    public final List<Genre> getGenres() {
        return genres;
    }

    public final void setGenres(List<Genre> genres) {
        this.genres = genres;
    }

    public final Date getFirstAirDate() {
        return firstAirDate;
    }

    public final void setFirstAirDate(Date firstAirDate) {
        this.firstAirDate = firstAirDate;
    }

    public final List<Integer> getEpisodeRunTime() {
        return episodeRunTime;
    }

    public final void setEpisodeRunTime(List<Integer> episodeRunTime) {
        this.episodeRunTime = episodeRunTime;
    }

    public final List<Network> getNetworks() {
        return networks;
    }

    public final void setNetworks(List<Network> networks) {
        this.networks = networks;
    }

    public final List<Creator> getCreatedBy() {
        return createdBy;
    }

    public final void setCreatedBy(List<Creator> createdBy) {
        this.createdBy = createdBy;
    }

    public final String getPosterPath() {
        return posterPath;
    }

    public final void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public final String getBackdropPath() {
        return backdropPath;
    }

    public final void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public final String getHomepage() {
        return homepage;
    }

    public final void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public final Boolean getInProduction() {
        return inProduction;
    }

    public final void setInProduction(Boolean inProduction) {
        this.inProduction = inProduction;
    }

    public final Float getPopularity() {
        return popularity;
    }

    public final void setPopularity(Float popularity) {
        this.popularity = popularity;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final Float getVoteAverage() {
        return voteAverage;
    }

    public final void setVoteAverage(Float voteAverage) {
        this.voteAverage = voteAverage;
    }

    public final Integer getVoteCount() {
        return voteCount;
    }

    public final void setVoteCount(Integer voteCount) {
        this.voteCount = voteCount;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final List<SeasonSummary> getSeasons() {
        return seasons;
    }

    public final void setSeasons(List<SeasonSummary> seasons) {
        this.seasons = seasons;
    }

    /**
     * Null until set; OutdatedShowRefresher falls back to the saved search language when it reads
     * null here.
     */
    public final String getLanguage() {
        return language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Null for a show that was never stored, which OutdatedShowRefresher treats as due for a
     * refresh.
     */
    public final Date getUpdateDate() {
        return updateDate;
    }

    public final void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }
}
