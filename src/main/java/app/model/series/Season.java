/*
 * Models one season: its number, an expanded flag, a load state from the constants NOT_LOADED
 * through ERROR, a list of Episode objects and a poster URL. The main constructor takes a bit mask
 * that swaps chosen arguments for defaults. The episode list is stored as passed, so changes made
 * through getEpisodes show up in equals and hashCode.
 */
package app.model.series;

import java.util.ArrayList;
import java.util.List;

import app.model.series.episode.Episode;
import kotlin.jvm.internal.Intrinsics;

public final class Season {

    private int number;
    private boolean expanded;
    private int loadState;
    private final List<Episode> episodes;
    private String posterUrl;

    // Bits of the last argument select the default value for the matching parameter
    public Season(
            int number,
            boolean expanded,
            int loadState,
            List episodes,
            String posterUrl,
            int mask) {

        // For example, mask = 24 (8 | 16) keeps number, expanded and loadState but installs a new
        // empty list and an empty posterUrl.
        if ((mask & 1) != 0) {
            number = 0;
        }
        if ((mask & 2) != 0) {
            expanded = false;
        }
        if ((mask & 4) != 0) {
            loadState = NOT_LOADED;
        }
        if ((mask & 8) != 0) {
            episodes = new ArrayList();
        }
        if ((mask & 16) != 0) {
            posterUrl = "";
        }

        // Defaults are applied before these checks, so a null episodes or posterUrl is accepted
        // only when bit 8 or 16 is set; otherwise a null throws.
        Intrinsics.checkNotNullParameter(episodes, "episodes");
        Intrinsics.checkNotNullParameter(posterUrl, "posterUrl");
        this.number = number;
        this.expanded = expanded;
        this.loadState = loadState;
        this.episodes = episodes;
        this.posterUrl = posterUrl;
    }

    public Season() {
        // Mask 31 sets all five bits, so every passed value is replaced: number 0, collapsed,
        // NOT_LOADED, a new empty list and an empty URL.
        this(0, false, NOT_LOADED, null, null, 31);
    }

    public final List<Episode> getEpisodes() {
        return episodes;
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final int getLoadState() {
        return loadState;
    }

    public final int getNumber() {
        return number;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Season)) return false;
        Season temp = (Season) other;
        if (number != temp.number) return false;
        if (expanded != temp.expanded) return false;
        if (loadState != temp.loadState) return false;
        if (!Intrinsics.areEqual(episodes, temp.episodes)) return false;
        if (!Intrinsics.areEqual(posterUrl, temp.posterUrl)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = number;
        result = result * 31 + (expanded ? 1 : 0);
        result = result * 31 + loadState;
        // The constructor checks keep episodes and posterUrl non-null, so they are hashed without
        // null tests; hashing the list visits every Episode.
        result = result * 31 + episodes.hashCode();
        result = result * 31 + posterUrl.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Season(number=").append(number).append(", expanded=").append(expanded).append(", loadState=").append(loadState).append(", episodes=").append(episodes).append(", posterUrl=").append(posterUrl).append(')');
        return sb.toString();
    }

    public static final SeasonCompanion Companion = new SeasonCompanion();
    /**
     * Values for loadState. setLoadState stores any int as given, so getLoadState returns one of
     * these only if callers pass one.
     */
    public final static int NOT_LOADED = 0;
    public final static int LOADING = 1;
    public final static int LOADED = 2;
    public final static int EMPTY = 3;
    public final static int ERROR = 4;

    public static final class SeasonCompanion {

        private SeasonCompanion() {
        }
    }
}
