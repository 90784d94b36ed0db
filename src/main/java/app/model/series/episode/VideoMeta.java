/*
 * Describes one video, such as a trailer or teaser, as read from JSON: its key, hosting site,
 * language, country, size and type. The two URL getters turn the site and key into a watch address
 * for a Vimeo or YouTube site, and return null for any other site or when data is missing. equals
 * and hashCode cover all eight fields and are null-safe.
 */
package app.model.series.episode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Метаданные видео (трейлер, тизер и т.п.)
 */
public final class VideoMeta implements Serializable {
    /**
     * All fields start as null and no constructor or setter assigns them, so their values can only
     * come from deserialization.
     */
    @SerializedName("id") private final String id = null;

    @SerializedName("iso_639_1") private final String language = null;
    @SerializedName("iso_3166_1") private final String country = null;
    @SerializedName("key") private final String key = null;
    @SerializedName("name") private final String name = null;
    @SerializedName("site") private final String site = null;
    @SerializedName("size") private final Integer size = null;
    @SerializedName("type")  private final String type = null;

    public final String getKey() {
        return key;
    }


    public final String getName() {
        return name;
    }

    public final String getSite() {
        return site;
    }

    /**
     * The site must match "Vimeo" ignoring case, so "vimeo" or "VIMEO" both pass; the key is then
     * appended to the Vimeo base address. A null site, another site or a null key gives null.
     */
    public final String getVimeoUrl() {
        Boolean isVimeo = null;
        if (site != null) {

            isVimeo = StringsKt.equals(site, "Vimeo", true);
        }
        if (Intrinsics.areEqual(isVimeo, Boolean.TRUE)) {
            return key != null ? Intrinsics.stringPlus("https://vimeo.com/", key) : null;
        }
        return null;
    }

    /**
     * Works like getVimeoUrl but matches "YouTube" ignoring case and places the key as the watch
     * parameter, so a site of "youtube" with a key produces a link while a null key produces null.
     */
    public final String getYouTubeUrl() {
        Boolean isYoutube = null;
        if (site != null) {
            isYoutube = StringsKt.equals(site, "YouTube", true);
        }
        if (Intrinsics.areEqual(isYoutube, Boolean.TRUE)) {
            return key != null ? Intrinsics.stringPlus("https://www.youtube.com/watch?v=", key) : null;
        }
        return null;
    }

    /**
     * Named video categories. The type field stays a raw String and this class does not convert it
     * to this enum.
     */
    public enum VideoType {
        TRAILER,
        TEASER,
        CLIP,
        FEATURETTE,
        OPENING,
        CREDITS,
        BEHIND_THE_SCENES,
        BLOOPERS,
        RECAP;
    }

    @Override
    public String toString() {
        return "VideoMeta(id=" + id + ", language=" + language + ", country=" + country + ", key=" + key + ", name=" + name + ", site=" + site + ", size=" + size + ", type=" + type + ')';
    }

    /**
     * Compares all eight fields with null-safe equality, so two objects with every field null are
     * equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof VideoMeta))
            return false;
        VideoMeta o = (VideoMeta)other;
        if (!Intrinsics.areEqual(id, o.id))
            return false;
        if (!Intrinsics.areEqual(language, o.language))
            return false;
        if (!Intrinsics.areEqual(country, o.country))
            return false;
        if (!Intrinsics.areEqual(key, o.key))
            return false;
        if (!Intrinsics.areEqual(name, o.name))
            return false;
        if (!Intrinsics.areEqual(site, o.site))
            return false;
        if (!Intrinsics.areEqual(size, o.size))
            return false;
        return Intrinsics.areEqual(type, o.type);
    }

    /**
     * Starts from the hash of id rather than from a constant, then folds in each later field with
     * a multiplier of 31, with nulls adding 0.
     */
    @Override
    public int hashCode() {
        int hc = (id == null ? 0 : id.hashCode());
        hc = hc * 31 + (language == null ? 0 : language.hashCode());
        hc = hc * 31 + (country == null ? 0 : country.hashCode());
        hc = hc * 31 + (key == null ? 0 : key.hashCode());
        hc = hc * 31 + (name == null ? 0 : name.hashCode());
        hc = hc * 31 + (site == null ? 0 : site.hashCode());
        hc = hc * 31 + (size == null ? 0 : size.hashCode());
        hc = hc * 31 + (type == null ? 0 : type.hashCode());
        return hc;
    }


}
