/*
 * Immutable, Serializable record pairing a series id with its name and banner, with Gson keys
 * fixed by SerializedName. The name and banner may be null. The id has no getter and is read only
 * by equals, hashCode and toString.
 */
package app.model.series;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SeriesBanner implements Serializable {

    @SerializedName("seriesId")
    private final long seriesId;

    @SerializedName("seriesName")
    private final String seriesName;

    @SerializedName("banner")
    private final String banner;

    /**
     * Default: id 0, with a null name and banner.
     */
    public SeriesBanner() {
        this(0L, null, null);
    }

    public SeriesBanner(long seriesId, String seriesName, String banner) {
        this.seriesId = seriesId;
        this.seriesName = seriesName;
        this.banner = banner;
    }

    public final String getBanner() {
        return banner;
    }

    public final String getSeriesName() {
        return seriesName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SeriesBanner)) return false;
        SeriesBanner temp = (SeriesBanner) other;
        // All three fields take part. The two strings use a null-safe comparison and hash to 0
        // when null.
        if (seriesId != temp.seriesId) return false;
        if (!Intrinsics.areEqual(seriesName, temp.seriesName)) return false;
        if (!Intrinsics.areEqual(banner, temp.banner)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(seriesId);
        result = result * 31 + (seriesName != null ? seriesName.hashCode() : 0);
        result = result * 31 + (banner != null ? banner.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SeriesBanner(seriesId=").append(seriesId).append(", seriesName=").append(seriesName).append(", banner=").append(banner).append(')');
        return sb.toString();
    }
}
