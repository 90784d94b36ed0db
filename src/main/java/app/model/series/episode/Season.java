/*
 * Holds one season of a series as read from JSON, with its number, poster, date and episode list.
 * Gson fills the fields by their serialized names, and the no-argument constructor supplies the
 * defaults that fields absent from the JSON keep. Only the poster path can be changed after
 * construction. equals and hashCode cover the same eight fields, so two seasons with the same
 * values are treated as equal in sets and maps.
 */
package app.model.series.episode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Season info entries
 */
public final class Season implements Serializable {

    /**
     * Number of season.
     */
    @SerializedName("season_number")
    private final int seasonNumber;

    /** Poster path */
    @SerializedName("poster_path")
    private String posterPath;
    /** Season object id */
    @SerializedName("id")
    private final long id;
    /** Air date of season object */
    @SerializedName("air_date")
    private final Date airDate;
    /**
     * May stay null when the JSON has no episode list, so callers of getEpisodes must handle null.
     */
    @SerializedName("episodes") private final List<Episode> episodes;
    /**
     * A string identifier read from the "_id" key, kept apart from the numeric id above.
     */
    @SerializedName("_id") private final String idString;
    /**
     * Not set by any constructor or setter here, so any value other than null can only come from
     * deserialization.
     */
    @SerializedName("name") private final String name = null;
    @SerializedName("overview") private final String overview = null;

    public Season() {
        id = 0L;
        idString = "";
        posterPath = null;
        seasonNumber = 0;
        airDate = null;
        episodes = null;
    }

    public final List<Episode> getEpisodes() {
        return episodes;
    }


    public final String getPosterPath() {
        return posterPath;
    }


    public final void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }




    @Override
    public String toString() {
        return "Season(id=" + id + ", idString=" + idString + ", name=" + name + ", " +
                "overview=" + overview + ", posterPath=" + posterPath + ", seasonNumber="  + seasonNumber + ", airDate=" + airDate + ", episodes=" + episodes + ')';
    }

    /**
     * Compares every field, checking the cheap numeric id first; the episode lists are compared
     * element by element, which depends on how Episode defines equality.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof Season))
            return false;
        Season o = (Season)other;
        if (id != o.id)
            return false;
        if (!Intrinsics.areEqual(idString, o.idString))
            return false;
        if (!Intrinsics.areEqual(name, o.name))
            return false;
        if (!Intrinsics.areEqual(overview, o.overview))
            return false;
        if (!Intrinsics.areEqual(posterPath, o.posterPath))
            return false;
        if (seasonNumber != o.seasonNumber)
            return false;
        if (!Intrinsics.areEqual(airDate, o.airDate))
            return false;
        return Intrinsics.areEqual(episodes, o.episodes);
    }

    /**
     * hashCode uses the same fields in the same order as equals. Each null field adds 0, except
     * idString, which is hashed without a null check and so must never be null when this runs.
     */
    @Override
    public int hashCode() {
        int result = Long.hashCode(id);
        result = result * 31 + idString.hashCode();
        result = result * 31 + (name == null ? 0 : name.hashCode());
        result = result * 31 + (overview == null ? 0 : overview.hashCode());
        result = result * 31 + (posterPath == null ? 0 : posterPath.hashCode());
        result = result * 31 + seasonNumber;
        result = result * 31 + (airDate == null ? 0 : airDate.hashCode());
        result = result * 31 + (episodes == null ? 0 : episodes.hashCode());
        return result;
    }



}
