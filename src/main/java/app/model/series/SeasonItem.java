/*
 * Holds one season as shown in a list: its number, an expanded flag, a stored watched count, the
 * EpisodeItem list and an optional poster path. contentEquals gives a cheap check that ignores
 * episode contents. equals and hashCode compare the full episode list element by element.
 * watchedCount is set separately and is not derived from the episodes' watched flags.
 */
package app.model.series;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SeasonItem {

    private int number;
    private boolean expanded;
    private int watchedCount;
    private final List<EpisodeItem> episodes;
    private String posterPath;

    /**
     * No-arg form: season 0, collapsed, nothing watched, a new empty list and no poster.
     */
    public SeasonItem() {
        this.number = 0;
        this.expanded = false;
        this.watchedCount = 0;
        this.episodes = new ArrayList<>();
        this.posterPath = null;
    }

    public SeasonItem(int number, boolean expanded, int watchedCount, List<EpisodeItem> episodes, String posterPath) {
        // Only the list is checked, and posterPath may be null. The list is kept by reference, not
        // copied.
        Intrinsics.checkNotNullParameter(episodes, "episodes");
        this.number = number;
        this.expanded = expanded;
        this.watchedCount = watchedCount;
        this.episodes = episodes;
        this.posterPath = posterPath;
    }

    /**
     * A light weight comparison of {@link SeasonItem} objects by number, watched count, episode count and poster path
     */
    public final boolean contentEquals(Object other) {
        // A null or other-typed argument gives false. expanded and the episodes themselves are
        // ignored, so two seasons of 10 episodes with the same number, watched count and path
        // match even when their episode lists differ.
        if (!(other instanceof SeasonItem)) return false;
        SeasonItem temp = (SeasonItem) other;
        return temp.number == number
                && temp.watchedCount == watchedCount
                && temp.episodes.size() == episodes.size()
                && Intrinsics.areEqual(temp.posterPath, posterPath);
    }

    public final List<EpisodeItem> getEpisodes() {
        return episodes;
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final int getNumber() {
        return number;
    }

    public final String getPosterPath() {
        return posterPath;
    }

    public final int getWatchedCount() {
        return watchedCount;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public final void setWatchedCount(int watchedCount) {
        this.watchedCount = watchedCount;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SeasonItem(number=").append(number).append(", expanded=").append(expanded).append(", watchedCount=").append(watchedCount).append(", episodes=").append(episodes).append(", posterPath=").append(posterPath).append(')');
        return sb.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SeasonItem)) return false;
        SeasonItem temp = (SeasonItem) other;
        if (number != temp.number) return false;
        if (expanded != temp.expanded) return false;
        if (watchedCount != temp.watchedCount) return false;
        // List equality runs EpisodeItem.equals on each pair in order, including each watched
        // flag.
        if (!Intrinsics.areEqual(episodes, temp.episodes)) return false;
        if (!Intrinsics.areEqual(posterPath, temp.posterPath)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = number;
        result = result * 31 + (expanded ? 1 : 0);
        result = result * 31 + watchedCount;
        result = result * 31 + episodes.hashCode();
        result = result * 31 + (posterPath != null ? posterPath.hashCode() : 0);
        return result;
    }
}
