/*
 * Describes a poster image for a show. SerializedName fixes the Gson field names, so renaming a
 * Java field does not change its JSON key. type and subType are non-null after construction or a
 * setter, posterPath may be null, and showId and posterPath can be set only through the
 * constructor.
 */
package app.model.series;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Poster {

    @SerializedName("showId")
    private long showId;

    @SerializedName("type")
    private String type;

    @SerializedName("subType")
    private String subType;

    @SerializedName("posterPath")
    private String posterPath;

    /**
     * Defaults: show id 0, an empty type, subType "-1" and no path.
     */
    public Poster() {
        this(0L, "", "-1", null);
    }

    public Poster(long showId, String type, String subType, String posterPath) {
        // Rejecting null here and in both setters lets hashCode call type.hashCode and
        // subType.hashCode without null tests.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(subType, "subType");
        this.showId = showId;
        this.type = type;
        this.subType = subType;
        this.posterPath = posterPath;
    }

    public final String getPosterPath() {
        return posterPath;
    }

    public final long getShowId() {
        return showId;
    }

    public final String getSubType() {
        return subType;
    }

    public final String getType() {
        return type;
    }

    public final void setSubType(String subType) {
        Intrinsics.checkNotNullParameter(subType, "<set-?>");
        this.subType = subType;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Poster)) return false;
        Poster temp = (Poster) other;
        if (showId != temp.showId) return false;
        if (!Intrinsics.areEqual(type, temp.type)) return false;
        if (!Intrinsics.areEqual(subType, temp.subType)) return false;
        if (!Intrinsics.areEqual(posterPath, temp.posterPath)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(showId);
        result = result * 31 + type.hashCode();
        result = result * 31 + subType.hashCode();
        // A null path contributes 0, and equals compares the path with a null-safe check.
        result = result * 31 + (posterPath != null ? posterPath.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Poster(showId=").append(showId).append(", type=").append(type).append(", subType=").append(subType).append(", posterPath=").append(posterPath).append(')');
        return sb.toString();
    }

    /**
     * Companion is the only instance of PosterCompanion, whose constructor is private and which
     * declares no members; the string constants sit on Poster itself.
     */
    public static final PosterCompanion Companion = new PosterCompanion();
    public final static String POSTER = "poster";
    public final static String SEASON_POSTER = "season_poster";

    public static final class PosterCompanion {

        private PosterCompanion() {
        }
    }
}
