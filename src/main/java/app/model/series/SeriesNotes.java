/*
 * Serializable pair of a series id and its free-text notes, with Gson keys fixed by
 * SerializedName. The fields have no setters, so their values come from a constructor or from
 * deserialization.
 */
package app.model.series;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SeriesNotes implements Serializable {

    @SerializedName("seriesId")
    private long seriesId;

    @SerializedName("notes")
    private String notes;

    /**
     * Default: id 0 and no notes.
     */
    public SeriesNotes() {
        this.seriesId = 0L;
        this.notes = null;
    }

    public SeriesNotes(long seriesId, String notes) {
        this.seriesId = seriesId;
        this.notes = notes;
    }

    public final String getNotes() {
        return notes;
    }

    public final long getSeriesId() {
        return seriesId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SeriesNotes)) return false;
        SeriesNotes temp = (SeriesNotes) other;
        if (seriesId != temp.seriesId) return false;
        if (!Intrinsics.areEqual(notes, temp.notes)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(seriesId);
        // Null notes hash as 0, and equals treats two null notes as equal.
        result = result * 31 + (notes != null ? notes.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SeriesNotes(seriesId=").append(seriesId).append(", notes=").append(notes).append(')');
        return sb.toString();
    }
}
