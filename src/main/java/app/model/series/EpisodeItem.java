/*
 * Holds one episode's identity, numbering, title, air date and watched flag, and turns them into
 * display text. getRelativeAirDate measures the air date against the current clock and picks a
 * localized string from the passed context. getDisplayTitle and getSeasonEpisode format their text
 * through the instance from App.Companion. Every field but watched is final; watched changes
 * through setWatched and is read by equals, hashCode, contentEquals and toString.
 */
package app.model.series;

import android.content.Context;
import android.content.res.Resources;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.R;

public final class EpisodeItem {

    private final long id;
    private final long seriesId;
    private final int airedEpisodeNumber;
    private final int airedSeason;
    private final String episodeName;
    private final Date firstAired;
    private final String seriesName;
    private final String language;
    /**
     * The only mutable field. Because equals and hashCode read it, calling setWatched on an
     * instance already held as a key in a hashed set or map changes its hash.
     */
    private boolean watched;

    /**
     * Defaults: zero ids and numbers, a null name, date and series name, language "en", and not
     * watched.
     */
    public EpisodeItem() {
        this(0L, 0L, 0, 0, null, null, null, "en", false);
    }

    public EpisodeItem(long id, long seriesId, int airedEpisodeNumber, int airedSeason, String episodeName, Date firstAired, String seriesName, String language, boolean watched) {
        // Only language is checked, and a null language throws here. That lets hashCode call
        // language.hashCode without a null test; the other references may be null.
        Intrinsics.checkNotNullParameter(language, "language");
        this.id = id;
        this.seriesId = seriesId;
        this.airedEpisodeNumber = airedEpisodeNumber;
        this.airedSeason = airedSeason;
        this.episodeName = episodeName;
        this.firstAired = firstAired;
        this.seriesName = seriesName;
        this.language = language;
        this.watched = watched;
    }

    /**
     * A heavy weight function to compare entire contents of {@link EpisodeItem} objects
     */
    public final boolean contentEquals(Object other) {
        // Reads the same nine fields as equals but has no identity shortcut; a null or
        // non-EpisodeItem argument gives false.
        if (!(other instanceof EpisodeItem)) return false;
        EpisodeItem temp = (EpisodeItem) other;
        // Strings and the date use a null-safe equality, so two null names count as equal.
        return temp.id == id
                && temp.seriesId == seriesId
                && temp.airedEpisodeNumber == airedEpisodeNumber
                && temp.airedSeason == airedSeason
                && Intrinsics.areEqual(temp.episodeName, episodeName)
                && Intrinsics.areEqual(temp.firstAired, firstAired)
                && Intrinsics.areEqual(temp.seriesName, seriesName)
                && Intrinsics.areEqual(temp.language, language)
                && temp.watched == watched;
    }

    public final int getAiredEpisodeNumber() {
        return airedEpisodeNumber;
    }

    public final int getAiredSeason() {
        return airedSeason;
    }

    /**
     * Returns null when firstAired is null; otherwise returns a phrase for the gap between the air
     * date and now.
     */
    public final String getRelativeAirDate(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String relative = null;
        if (firstAired != null) {
            Date now = new Date();
            // Milliseconds, positive when the episode airs in the future and negative when it
            // aired in the past.
            long timeDiff = firstAired.getTime() - now.getTime();
            // The long division by 86,400,000 ms truncates toward zero before the cast, so delta
            // counts whole days in either direction: 30 hours ahead gives 1, 10 hours ago gives 0
            // and 50 hours ago gives 2.
            int delta = Math.abs((int) (timeDiff / (24 * 3600 * 1000)));
            if (timeDiff >= 0) {
                // Any air time from now up to just under 24 hours ahead lands here.
                if (delta == 0) {
                    relative = context.getString(R.string.tomorrow);
                } else {
                    Resources resources = context.getResources();
                    // One is added to round the partial day up. For example, 30 hours ahead gives
                    // delta 1 and a count of 2, which also selects the plural form.
                    relative = resources.getQuantityString(R.plurals.days_to_go, delta + 1,
                            delta + 1);
                }
            } else {
                // Because of truncation, anything under 24 hours in the past counts as today, and
                // 24 to under 48 hours counts as yesterday.
                if (delta == 0) {
                    relative = context.getString(R.string.today);
                } else if (delta == 1) {
                    relative = context.getString(R.string.yesterday);
                } else {
                    // From 48 hours back the whole-day count is used as is: 50 hours ago gives 2,
                    // both for plural selection and as the formatted number.
                    relative = context.getResources().getQuantityString(R.plurals.days_ago, delta,
                            delta);
                }
            }
        }
        return relative;
    }

    public final String getEpisodeName() {
        return episodeName;
    }

    public final Date getFirstAired() {
        return firstAired;
    }

    public final long getId() {
        return id;
    }

    public final String getLanguage() {
        return language;
    }

    public final long getSeriesId() {
        return seriesId;
    }

    public final String getSeriesName() {
        return seriesName;
    }

    /**
     * Falls back to the unknown-name string when episodeName is null. It then passes season,
     * episode number and title, in that order, as format arguments to the pattern string.
     */
    public final String getDisplayTitle() {
        String title = episodeName != null ? episodeName :
                App.Companion.getInstance().getString(R.string.unknown_episode_name);
        return App.Companion.getInstance().getString(R.string.episode_title_with_number_pattern,
                airedSeason,
                airedEpisodeNumber,
                title);
    }

    public final String getSeasonEpisode() {
        // Formats the season and then the episode number through the pattern resource; unlike
        // getRelativeAirDate, it needs no context argument.
        return App.Companion.getInstance().getString(R.string.season_episode_pattern, airedSeason, airedEpisodeNumber);
    }

    public final boolean isWatched() {
        return watched;
    }

    public final void setWatched(boolean watched) {
        this.watched = watched;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EpisodeItem(id=").append(id).append(", seriesId=").append(seriesId).append(", airedEpisodeNumber=").append(airedEpisodeNumber).append(", airedSeason=").append(airedSeason).append(", episodeName=").append(episodeName).append(", firstAired=").append(firstAired).append(", seriesName=").append(seriesName).append(", language=").append(language).append(", watched=").append(watched).append(')');
        return sb.toString();
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut first, then each field in declaration order; the first mismatch
        // returns false.
        if (this == other) return true;
        if (!(other instanceof EpisodeItem)) return false;
        EpisodeItem temp = (EpisodeItem) other;
        if (id != temp.id) return false;
        if (seriesId != temp.seriesId) return false;
        if (airedEpisodeNumber != temp.airedEpisodeNumber) return false;
        if (airedSeason != temp.airedSeason) return false;
        if (!Intrinsics.areEqual(episodeName, temp.episodeName)) return false;
        if (!Intrinsics.areEqual(firstAired, temp.firstAired)) return false;
        if (!Intrinsics.areEqual(seriesName, temp.seriesName)) return false;
        if (!Intrinsics.areEqual(language, temp.language)) return false;
        if (watched != temp.watched) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with a multiplier of 31, so equal items hash alike.
        // Null references add 0, and language needs no test because the constructor rejects null.
        int result = Long.hashCode(id);
        result = result * 31 + Long.hashCode(seriesId);
        result = result * 31 + airedEpisodeNumber;
        result = result * 31 + airedSeason;
        result = result * 31 + (episodeName != null ? episodeName.hashCode() : 0);
        result = result * 31 + (firstAired != null ? firstAired.hashCode() : 0);
        result = result * 31 + (seriesName != null ? seriesName.hashCode() : 0);
        result = result * 31 + language.hashCode();
        result = result * 31 + (watched ? 1 : 0);
        return result;
    }
}
