/*
 * Serializable view that joins a series' id, name and banner with its notes, with Gson keys fixed
 * by SerializedName. All three strings may be null, and no field has a setter. seriesId has no
 * getter, yet equals, hashCode and toString read it, so two items with the same text but different
 * ids are unequal.
 */
package app.model.series;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SeriesNotesItem implements Serializable {

    @SerializedName("seriesId")
    private long seriesId;

    @SerializedName("seriesName")
    private String seriesName;

    @SerializedName("banner")
    private String banner;

    @SerializedName("notes")
    private String notes;

    /**
     * Default: id 0, with every string null.
     */
    public SeriesNotesItem() {
        this.seriesId = 0L;
        this.seriesName = null;
        this.banner = null;
        this.notes = null;
    }

    public SeriesNotesItem(long seriesId, String seriesName, String banner, String notes) {
        this.seriesId = seriesId;
        this.seriesName = seriesName;
        this.banner = banner;
        this.notes = notes;
    }

    public final String getBanner() {
        return banner;
    }

    public final String getNotes() {
        return notes;
    }

    public final String getSeriesName() {
        return seriesName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SeriesNotesItem)) return false;
        SeriesNotesItem temp = (SeriesNotesItem) other;
        // Compares the id first, then the three strings with a null-safe check; a null string
        // hashes as 0.
        if (seriesId != temp.seriesId) return false;
        if (!Intrinsics.areEqual(seriesName, temp.seriesName)) return false;
        if (!Intrinsics.areEqual(banner, temp.banner)) return false;
        if (!Intrinsics.areEqual(notes, temp.notes)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(seriesId);
        result = result * 31 + (seriesName != null ? seriesName.hashCode() : 0);
        result = result * 31 + (banner != null ? banner.hashCode() : 0);
        result = result * 31 + (notes != null ? notes.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SeriesNotesItem(seriesId=").append(seriesId).append(", seriesName=").append(seriesName).append(", banner=").append(banner).append(", notes=").append(notes).append(')');
        return sb.toString();
    }
}
