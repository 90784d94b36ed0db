/*
 * Models one episode read from JSON through Gson keys, plus a local watched flag, and turns its
 * people lists into display text. The crew and guest-star lists are filtered by name and by role
 * flags, then joined with Kotlin's joinToString; the Director, Writer and GuestStar name functions
 * supply each entry's text. mergeWith fills empty text fields here from another Episode. isAired
 * asks the app-wide series manager whether the show is followed before it looks at the date.
 * equals and hashCode cover all fourteen fields, including the mutable watched, showId and merged
 * text fields.
 */
package app.model.series.episode;

import android.content.Context;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.R;

public final class Episode implements Serializable {

    public static final Companion Companion = new Companion(null);
    /**
     * Null means unknown: formatAirDate then shows "-", and isAired then depends on the season
     * number.
     */
    @SerializedName("air_date")
    private Date airDate;
    @SerializedName("crew")
    private List<SimpleCredits> crew;
    @SerializedName("episode_number")
    private int episodeNumber;
    @SerializedName("guest_stars")
    private List<SimpleCredits> guestStars;
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("overview")
    private String overview;
    @SerializedName("production_code")
    private String productionCode;
    @SerializedName("season_number")
    private int seasonNumber;
    @SerializedName("show_id")
    private long showId;
    @SerializedName("still_path")
    private String stillPath;
    /**
     * Included in equals and hashCode and changed through setWatched, so an Episode kept in a
     * hash-based set or map must be removed before toggling this and added back after.
     */
    @SerializedName("watched")
    private boolean watched;
    @SerializedName("vote_average")
    private Float voteAverage;
    @SerializedName("vote_count")
    private Integer voteCount;
    /**
     * Empty holder with no members beyond its constructor; the marker argument is ignored.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }

    /**
     * The mask 16383 is 0x3FFF, with all fourteen low bits set, so the masked constructor defaults
     * every parameter and ignores the values passed here.
     */
    public Episode() {
        this(0L, null, null, null, 0, 0, null, null, null, null, 0L, null, null, false, 16383);
    }

    public Episode(long id, String name, String overview, Date airDate, int episodeNumber, int seasonNumber, String stillPath, Float voteAverage, Integer voteCount, String productionCode, long showId, List<SimpleCredits> crew, List<SimpleCredits> guestStars, boolean watched) {
        this.id = id;
        this.name = name;
        this.overview = overview;
        this.airDate = airDate;
        this.episodeNumber = episodeNumber;
        this.seasonNumber = seasonNumber;
        this.stillPath = stillPath;
        this.voteAverage = voteAverage;
        this.voteCount = voteCount;
        this.productionCode = productionCode;
        this.showId = showId;
        this.crew = crew;
        this.guestStars = guestStars;
        this.watched = watched;
    }

    // Each bit of the mask marks a parameter that takes its default value
    public Episode(long id, String name, String overview, Date airDate, int episodeNumber, int seasonNumber, String stillPath, Float voteAverage, Integer voteCount, String productionCode, long showId, List crew, List guestStars, boolean watched, int mask) {
        // Bit 1 defaults id, 2 name, 4 overview, 8 airDate, 0x10 episodeNumber, 0x20 seasonNumber,
        // 0x40 stillPath, 0x80 voteAverage, 0x100 voteCount, 0x200 productionCode, 0x400 showId,
        // 0x800 crew, 0x1000 guestStars and 0x2000 watched; a clear bit keeps the passed value.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : overview, (mask & 8) != 0 ? null : airDate, (mask & 0x10) != 0 ? 0 : episodeNumber, (mask & 0x20) != 0 ? 0 : seasonNumber, (mask & 0x40) != 0 ? null : stillPath, (mask & 0x80) != 0 ? null : voteAverage, (mask & 0x100) != 0 ? null : voteCount, (mask & 0x200) != 0 ? null : productionCode, (mask & 0x400) == 0 ? showId : 0L, (mask & 0x800) != 0 ? null : crew, (mask & 0x1000) != 0 ? null : guestStars, (mask & 0x2000) != 0 ? false : watched);
    }

    /**
     * Formats with the pattern "d MMMM yyy" in the device's default locale, so the month appears
     * as a full localized name and the year in full; a null date gives "-". A new SimpleDateFormat
     * is built on each call, since that class holds mutable state and is not thread-safe.
     */
    public final String formatAirDate() {
        String formatted;
        if (this.airDate != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM yyy", Locale.getDefault());
            formatted = dateFormat.format(this.airDate);
        } else {
            formatted = "-";
        }
        return formatted;
    }

    public final Date getAirDate() {
        return this.airDate;
    }

    public final List<SimpleCredits> getCrew() {
        return this.crew;
    }

    public final int getEpisodeNumber() {
        return this.episodeNumber;
    }

    public final List<SimpleCredits> getGuestStars() {
        return this.guestStars;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOverview() {
        return this.overview;
    }

    public final String getProductionCode() {
        return this.productionCode;
    }

    public final int getSeasonNumber() {
        return this.seasonNumber;
    }

    public final long getShowId() {
        return this.showId;
    }

    public final String getStillPath() {
        return this.stillPath;
    }

    public final Float getVoteAverage() {
        return this.voteAverage;
    }

    public final Integer getVoteCount() {
        return this.voteCount;
    }

    public final boolean isWatched() {
        return this.watched;
    }

    /**
     * Copies text from another Episode into gaps here and leaves ids, numbers, dates, votes, crew,
     * guest stars and watched untouched. If this name is null or empty, it takes the other name,
     * even a null one; if both names are non-empty, it changes only when the pattern test below
     * allows. Example: this "Эпизод 3" and other "Pilot" gives "Pilot", while other "Episode 3"
     * keeps "Эпизод 3".
     */
    public final void mergeWith(Episode episode) {
        Intrinsics.checkNotNullParameter(episode, "episode");
        String currentName = this.name;
        if (currentName != null && currentName.length() != 0) {
            String otherName = episode.name;
            if (otherName != null && otherName.length() != 0) {
                // Replace a generic localized "Эпизод N" title only with a non-generic one
                if (!Pattern.matches("Episode \\d+$", otherName) && Pattern.matches("Эпизод \\d+$", currentName)) {
                    this.name = episode.name;
                }
            }
        } else {
            this.name = episode.name;
        }
        // Overview and still path use a simpler rule: they are filled only when empty here, and an
        // empty value from the other episode can replace a null one.
        String currentOverview = this.overview;
        if (currentOverview == null || currentOverview.length() == 0) {
            this.overview = episode.overview;
        }
        String currentStillPath = this.stillPath;
        if (currentStillPath == null || currentStillPath.length() == 0) {
            this.stillPath = episode.stillPath;
        }
    }

    public final void setShowId(long showId) {
        this.showId = showId;
    }

    public final void setWatched(boolean watched) {
        this.watched = watched;
    }

    /**
     * Names of crew members flagged as directors, skipping null or empty names. A null crew gives
     * "-"; a crew with no named directors is still passed to joinToString.
     */
    public final String getDirectors() {
        ArrayList<SimpleCredits> directors;
        if (this.crew == null) {
            directors = null;
        } else {
            directors = new ArrayList<>();
            for (SimpleCredits credits : this.crew) {
                if (credits.isDirecting()) {
                    String creditName = credits.getName();
                    if (creditName != null && creditName.length() != 0) {
                        directors.add(credits);
                    }
                }
            }
        }
        // An empty director list joins to an empty string, not "-", and limit -1 means the "..."
        // marker is never added.
        return directors == null ? "-" : CollectionsKt.joinToString(directors, ", ", "", "", -1, "...", DirectorNameFunction.INSTANCE);
    }

    /**
     * Names of all guest stars, skipping null or empty names. A null list gives "-"; a list with
     * no names is still passed to joinToString.
     */
    public final String getGuestStarNames() {
        ArrayList<SimpleCredits> named;
        if (this.guestStars == null) {
            named = null;
        } else {
            named = new ArrayList<>();
            for (SimpleCredits credits : this.guestStars) {
                String creditName = credits.getName();
                if (creditName != null && creditName.length() != 0) {
                    named.add(credits);
                }
            }
        }
        return named == null ? "-" : CollectionsKt.joinToString(named, ", ", "", "", -1, "...", GuestStarNameFunction.INSTANCE);
    }

    /**
     * Names of crew members flagged as writers, skipping null or empty names. A null crew gives
     * "-"; a crew with no named writers is still passed to joinToString.
     */
    public final String getWriters() {
        ArrayList<SimpleCredits> writers;
        if (this.crew == null) {
            writers = null;
        } else {
            writers = new ArrayList<>();
            for (SimpleCredits credits : this.crew) {
                if (credits.isWriting()) {
                    String creditName = credits.getName();
                    if (creditName != null && creditName.length() != 0) {
                        writers.add(credits);
                    }
                }
            }
        }
        return writers == null ? "-" : CollectionsKt.joinToString(writers, ", ", "", "", -1, "...", WriterNameFunction.INSTANCE);
    }

    /**
     * Checks only the directing flag, not the name, so it can be true while getDirectors returns
     * an empty string. A null crew leaves found null, and areEqual(null, TRUE) is false.
     */
    public final boolean hasDirector() {
        Boolean found;
        if (this.crew == null) {
            found = null;
        } else {
            boolean any = false;
            for (SimpleCredits credits : this.crew) {
                if (credits.isDirecting()) {
                    any = true;
                    break;
                }
            }
            found = any;
        }
        return Intrinsics.areEqual(found, Boolean.TRUE);
    }

    /**
     * True for any non-empty list, even one whose entries all lack names; in that case
     * getGuestStarNames gives an empty string.
     */
    public final boolean hasGuestStars() {
        return !(this.guestStars == null || this.guestStars.isEmpty());
    }

    /**
     * Needs a non-null average and a count above 0, with a null count treated as 0. Example:
     * average 7.5 with count 0 gives false.
     */
    public final boolean hasVotes() {
        if (this.voteAverage != null) {
            Integer num = this.voteCount;
            if ((num != null ? num.intValue() : 0) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same steps as hasDirector, but on the writing flag; a null crew gives false.
     */
    public final boolean hasWriter() {
        Boolean found;
        if (this.crew == null) {
            found = null;
        } else {
            boolean any = false;
            for (SimpleCredits credits : this.crew) {
                if (credits.isWriting()) {
                    any = true;
                    break;
                }
            }
            found = any;
        }
        return Intrinsics.areEqual(found, Boolean.TRUE);
    }

    /**
     * The app-wide series manager must report the show as followed. Then either the air date must
     * lie before the current time, or there must be no air date and season number 0. Example: in a
     * followed show, a season 0 episode with no date counts as aired and a season 1 episode with
     * no date does not; no episode of an unfollowed show counts as aired.
     */
    public final boolean isAired() {
        return App.Companion.getSeriesManager().isFollowing(this.showId) && ((this.airDate != null && this.airDate.before(new Date())) || (this.airDate == null && this.seasonNumber == 0));
    }

    /**
     * Returns null unless both vote fields are set, and passes the average, then the count, into
     * the template; unlike hasVotes, it still gives text for a count of 0.
     */
    public final String getUserRatingText(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (this.voteCount == null || this.voteAverage == null) {
            return null;
        }
        return context.getString(R.string.user_rating_template, this.voteAverage, this.voteCount);
    }

    /**
     * Compares all fourteen fields, including watched, so a watched copy and an unwatched copy
     * with the same id are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Episode)) {
            return false;
        }
        Episode episode = (Episode) other;
        if (this.id != episode.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, episode.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.overview, episode.overview)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.airDate, episode.airDate)) {
            return false;
        }
        if (this.episodeNumber != episode.episodeNumber) {
            return false;
        }
        if (this.seasonNumber != episode.seasonNumber) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stillPath, episode.stillPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.voteAverage, episode.voteAverage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.voteCount, episode.voteCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productionCode, episode.productionCode)) {
            return false;
        }
        if (this.showId != episode.showId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.crew, episode.crew)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.guestStars, episode.guestStars)) {
            return false;
        }
        if (this.watched != episode.watched) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same fourteen fields as equals with the 31-multiplier chain. Longs are folded by
     * XOR of their halves, and watched adds 1 or 0 at the end.
     */
    @Override
    public int hashCode() {
        long id = this.id;
        int result = ((int) (id ^ (id >>> 32))) * 31;
        String name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        String overview = this.overview;
        result = (result + (overview != null ? overview.hashCode() : 0)) * 31;
        Date date = this.airDate;
        // The two int fields are added directly as their own hashes, so three chain steps sit on
        // this one line.
        result = (((result + (date != null ? date.hashCode() : 0)) * 31 + this.episodeNumber) * 31 + this.seasonNumber) * 31;
        String stillPath = this.stillPath;
        result = (result + (stillPath != null ? stillPath.hashCode() : 0)) * 31;
        Float average = this.voteAverage;
        result = (result + (average != null ? average.hashCode() : 0)) * 31;
        Integer count = this.voteCount;
        result = (result + (count != null ? count.hashCode() : 0)) * 31;
        String productionCode = this.productionCode;
        long showId = this.showId;
        result = ((result + (productionCode != null ? productionCode.hashCode() : 0)) * 31 + ((int) (showId ^ (showId >>> 32)))) * 31;
        List<SimpleCredits> crew = this.crew;
        result = (result + (crew != null ? crew.hashCode() : 0)) * 31;
        List<SimpleCredits> guestStars = this.guestStars;
        result = (result + (guestStars != null ? guestStars.hashCode() : 0)) * 31;
        return result + (this.watched ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Episode(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", overview=");
        sb.append(this.overview);
        sb.append(", airDate=");
        sb.append(this.airDate);
        sb.append(", episodeNumber=");
        sb.append(this.episodeNumber);
        sb.append(", seasonNumber=");
        sb.append(this.seasonNumber);
        sb.append(", stillPath=");
        sb.append(this.stillPath);
        sb.append(", voteAverage=");
        sb.append(this.voteAverage);
        sb.append(", voteCount=");
        sb.append(this.voteCount);
        sb.append(", productionCode=");
        sb.append(this.productionCode);
        sb.append(", showId=");
        sb.append(this.showId);
        sb.append(", crew=");
        sb.append(this.crew);
        sb.append(", guestStars=");
        sb.append(this.guestStars);
        sb.append(", watched=");
        sb.append(this.watched);
        sb.append(")");
        return sb.toString();
    }

}
