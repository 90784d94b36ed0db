/*
 * Image configuration read from JSON through Gson field names, used to build full image URLs. Each
 * of the four URL builders follows the same path. It picks the secure base URL when asked and
 * non-empty, otherwise the plain one. It then picks a size segment from the matching size list, or
 * "original". Finally it joins base, size and file path. A builder returns null when the file
 * path, the image block or the chosen base URL is missing. Equality and hashing cover both fields;
 * the change keys take no part in URL building.
 */
package ru.ixtenix.oleg.series.time.model.themoviedb;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ApiConfiguration implements Serializable {
    /**
     * Null when the constructor's mask has bit 1 set, which includes the no-argument constructor;
     * every URL builder then returns null.
     */
    @SerializedName("images")
    private final Images images;
    /**
     * Read only by equals, hashCode and toString.
     */
    @SerializedName("change_keys")
    private final List<String> changeKeys;
    /**
     * For example, a mask of 3 yields null images and an empty change-key list, and a mask of 0
     * keeps both arguments. The change keys come in as a raw List, so their element type is not
     * checked here.
     */
    public ApiConfiguration(Images images , List changeKeys , int mask) {
        // Bit 1 defaults images to null and bit 2 the change keys to an empty list; a clear bit
        // keeps the passed value.
        this.images = (mask & 1) != 0 ? null : images;
        // With bit 2 set, the passed list is replaced even when it is non-null.
        if ((mask & 2) != 0) {
            changeKeys = Collections.emptyList();
        }
        this.changeKeys = changeKeys;
    }
    /**
     * Both defaults apply here. With Gson, fields absent from the JSON keep these defaults when
     * Gson uses this constructor.
     */
    public ApiConfiguration() {
        this(null, null, 3);
    }
    /**
     * Builds the URL from the backdrop size list. A null size request always selects "original".
     * No separator is inserted between the parts, so any slashes must come from the base URL and
     * the file path.
     */
    public final String getBackdropUrl(String backdropFilePath , Integer backdropSize , boolean useSecureBaseUrl) {
        if (backdropFilePath == null) {
            return null;
        } else {
            Images images = this.images;
            if (images == null) {
                return null;
            } else {
                String baseUrl = null;
                // An empty secure base URL counts as absent, so the plain base URL is used
                // instead.
                if (useSecureBaseUrl) {
                    CharSequence secureBaseUrl = images.getSecureBaseUrl();
                    if (secureBaseUrl != null && secureBaseUrl.length() != 0) {
                        baseUrl = images.getSecureBaseUrl();
                    }
                }
                // Also reached when the secure URL was not requested. With no usable base at all,
                // no URL can be formed.
                if (baseUrl == null) {
                    baseUrl = images.getBaseUrl();
                    if (baseUrl == null) {
                        return null;
                    }
                }

                // Stays in effect when no size is requested or when no listed width exceeds the
                // request.
                String sizePath = "original";
                if (backdropSize != null) {
                    List<String> widthSizes = new ArrayList<>();
                    // Only width entries are considered; entries such as "original" that do not
                    // start with "w" are skipped.
                    for (String size : images.getBackDropSizes()) {
                        if (size.startsWith("w")) {
                            widthSizes.add(size);
                        }
                    }
                    List<Integer> widths = new ArrayList<>(widthSizes.size());
                    for (String size : widthSizes) {
                        int width;
                        try {
                            // Every "w" is removed before parsing, so "w780" gives 780. An entry
                            // that does not parse becomes 0, and 0 can only be picked for a
                            // negative request.
                            width = Integer.parseInt(size.replace("w", ""));
                        } catch (Exception e) {
                            width = 0;
                        }
                        widths.add(width);
                    }

                    // First listed width larger than the requested one, otherwise the original size
                    Integer size = null;
                    // The widths keep their listed order and are not sorted, so the result is the
                    // first larger width in that order. Because the comparison is strict, a
                    // request of 780 against [300, 780, 1280] gives 1280, and a request of 1280
                    // falls back to "original".
                    for (Integer width : widths) {
                        if (width > backdropSize) {
                            size = width;
                            break;
                        }
                    }
                    if (size != null) {
                        sizePath = "w" + size;
                    }
                }

                // For example, base "B/", size "w780" and path "/x.jpg" give "B/w780/x.jpg".
                return baseUrl + sizePath + backdropFilePath;
            }
        }
    }
    /**
     * Same steps as the backdrop builder, but over the poster size list. For example, poster
     * widths [92, 154, 342] with a request of 100 give the segment "w154".
     */
    public final String getPosterUrl(String posterFilePath , Integer posterSize , boolean useSecureBaseUrl) {
        if (posterFilePath == null) {
            return null;
        } else {
            Images images = this.images;
            if (images == null) {
                return null;
            } else {
                String baseUrl = null;
                if (useSecureBaseUrl) {
                    CharSequence secureBaseUrl = images.getSecureBaseUrl();
                    if (secureBaseUrl != null && secureBaseUrl.length() != 0) {
                        baseUrl = images.getSecureBaseUrl();
                    }
                }
                if (baseUrl == null) {
                    baseUrl = images.getBaseUrl();
                    if (baseUrl == null) {
                        return null;
                    }
                }

                String sizePath = "original";
                // As with backdrops, a null request keeps "original" without reading the poster
                // sizes.
                if (posterSize != null) {
                    List<String> widthSizes = new ArrayList<>();
                    for (String size : images.getPosterSizes()) {
                        if (size.startsWith("w")) {
                            widthSizes.add(size);
                        }
                    }
                    List<Integer> widths = new ArrayList<>(widthSizes.size());
                    for (String size : widthSizes) {
                        int width;
                        try {
                            width = Integer.parseInt(size.replace("w", ""));
                        } catch (Exception e) {
                            width = 0;
                        }
                        widths.add(width);
                    }

                    // First listed width larger than the requested one, otherwise the original size
                    Integer size = null;
                    // Strictly larger and first in listed order, so a request equal to the largest
                    // width falls back to "original".
                    for (Integer width : widths) {
                        if (width > posterSize) {
                            size = width;
                            break;
                        }
                    }
                    if (size != null) {
                        sizePath = "w" + size;
                    }
                }

                return baseUrl + sizePath + posterFilePath;
            }
        }
    }
    /**
     * Same steps as the backdrop builder, over the profile size list. A request of 0 picks the
     * first listed width above zero.
     */
    public final String getProfileUrl(String profileFilePath , Integer profileSize , boolean useSecureBaseUrl) {
        if (profileFilePath == null) {
            return null;
        } else {
            Images images = this.images;
            if (images == null) {
                return null;
            } else {
                String baseUrl = null;
                if (useSecureBaseUrl) {
                    CharSequence secureBaseUrl = images.getSecureBaseUrl();
                    if (secureBaseUrl != null && secureBaseUrl.length() != 0) {
                        baseUrl = images.getSecureBaseUrl();
                    }
                }
                if (baseUrl == null) {
                    baseUrl = images.getBaseUrl();
                    if (baseUrl == null) {
                        return null;
                    }
                }

                String sizePath = "original";
                if (profileSize != null) {
                    List<String> widthSizes = new ArrayList<>();
                    for (String size : images.getProfileSizes()) {
                        if (size.startsWith("w")) {
                            widthSizes.add(size);
                        }
                    }
                    List<Integer> widths = new ArrayList<>(widthSizes.size());
                    for (String size : widthSizes) {
                        int width;
                        try {
                            width = Integer.parseInt(size.replace("w", ""));
                        } catch (Exception e) {
                            width = 0;
                        }
                        widths.add(width);
                    }

                    // First listed width larger than the requested one, otherwise the original size
                    Integer size = null;
                    for (Integer width : widths) {
                        // Entries that failed to parse count as 0 here and are skipped for any
                        // non-negative request.
                        if (width > profileSize) {
                            size = width;
                            break;
                        }
                    }
                    if (size != null) {
                        sizePath = "w" + size;
                    }
                }

                return baseUrl + sizePath + profileFilePath;
            }
        }
    }
    /**
     * Same steps as the backdrop builder, over the still size list. For example, still widths [92,
     * 185, 300] with a request of 400 give "original".
     */
    public final String getStillUrl(String stillFilePath , Integer stillSize , boolean useSecureBaseUrl) {
        if (stillFilePath == null) {
            return null;
        } else {
            Images images = this.images;
            if (images == null) {
                return null;
            } else {
                String baseUrl = null;
                if (useSecureBaseUrl) {
                    CharSequence secureBaseUrl = images.getSecureBaseUrl();
                    if (secureBaseUrl != null && secureBaseUrl.length() != 0) {
                        baseUrl = images.getSecureBaseUrl();
                    }
                }
                if (baseUrl == null) {
                    baseUrl = images.getBaseUrl();
                    if (baseUrl == null) {
                        return null;
                    }
                }

                String sizePath = "original";
                if (stillSize != null) {
                    List<String> widthSizes = new ArrayList<>();
                    for (String size : images.getStillSizes()) {
                        if (size.startsWith("w")) {
                            widthSizes.add(size);
                        }
                    }
                    List<Integer> widths = new ArrayList<>(widthSizes.size());
                    for (String size : widthSizes) {
                        int width;
                        try {
                            width = Integer.parseInt(size.replace("w", ""));
                        } catch (Exception e) {
                            width = 0;
                        }
                        widths.add(width);
                    }

                    // First listed width larger than the requested one, otherwise the original size
                    Integer size = null;
                    for (Integer width : widths) {
                        // No width exceeding the request leaves size null, so the segment stays
                        // "original".
                        if (width > stillSize) {
                            size = width;
                            break;
                        }
                    }
                    if (size != null) {
                        sizePath = "w" + size;
                    }
                }

                return baseUrl + sizePath + stillFilePath;
            }
        }
    }
    /**
     * Compares the image block and the change keys null-safely. The class is final, so the
     * instanceof check cannot match a subclass with different equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ApiConfiguration)) {
            return false;
        } else {
            ApiConfiguration configuration = (ApiConfiguration) o;
            if (!Objects.equals(images, configuration.images)) {
                return false;
            }
            if (!Objects.equals(changeKeys, configuration.changeKeys)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Weighs the image hash by 31 and adds the change-key hash, each counted as 0 when null,
        // so it stays consistent with equals.
        return (changeKeys == null ? 0 : changeKeys.hashCode()) + (images == null ? 0 : images.hashCode()) * 31;
    }

    @Override
    public String toString() {
        return new StringBuilder("ApiConfiguration(images=").append(images).append(", changeKeys=").append(changeKeys).append(')').toString();
    }

    /**
     * The image section of the configuration: two base URLs and one size list per image kind. The
     * logo sizes have no getter and appear only in equality and the string form.
     */
    public static final class Images implements Serializable {
        @SerializedName("base_url")
        private final String baseUrl;
        @SerializedName("secure_base_url")
        private final String secureBaseUrl;
        @SerializedName("backdrop_sizes")
        private final List<String> backDropSizes;
        @SerializedName("logo_sizes")
        private final List<String> logoSizes;
        @SerializedName("poster_sizes")
        private final List<String> posterSizes;
        @SerializedName("profile_sizes")
        private final List<String> profileSizes;
        @SerializedName("still_sizes")
        private final List<String> stillSizes;

        /**
         * Every size list starts as the same shared empty list. Without parsed sizes, a URL
         * builder therefore finds no widths and falls back to "original".
         */
        public Images() {
            List<String> emptySizes = Collections.emptyList();
            this.baseUrl = null;
            this.secureBaseUrl = null;
            this.backDropSizes = emptySizes;
            this.logoSizes = emptySizes;
            this.posterSizes = emptySizes;
            this.profileSizes = emptySizes;
            this.stillSizes = emptySizes;
        }

        public final List<String> getBackDropSizes() {
            return backDropSizes;
        }

        public final String getBaseUrl() {
            return baseUrl;
        }

        public final List<String> getPosterSizes() {
            return posterSizes;
        }

        public final List<String> getProfileSizes() {
            return profileSizes;
        }

        public final String getSecureBaseUrl() {
            return secureBaseUrl;
        }

        /**
         * Two image blocks are equal only when all seven fields match, compared null-safely.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof Images)) {
                return false;
            } else {
                Images images = (Images) o;
                if (!Objects.equals(baseUrl, images.baseUrl)) {
                    return false;
                }
                if (!Objects.equals(secureBaseUrl, images.secureBaseUrl)) {
                    return false;
                }
                if (!Objects.equals(backDropSizes, images.backDropSizes)) {
                    return false;
                }
                if (!Objects.equals(logoSizes, images.logoSizes)) {
                    return false;
                }
                if (!Objects.equals(posterSizes, images.posterSizes)) {
                    return false;
                }
                if (!Objects.equals(profileSizes, images.profileSizes)) {
                    return false;
                }
                if (!Objects.equals(stillSizes, images.stillSizes)) {
                    return false;
                }
                return true;
            }
        }

        public final List<String> getStillSizes() {
            return stillSizes;
        }

        @Override
        public int hashCode() {
            // Folds the fields in declaration order, multiplying the running total by 31 before
            // adding each next hash. Field order therefore affects the result, and only the two
            // URLs are null-guarded.
            return stillSizes.hashCode() + (profileSizes.hashCode() + (posterSizes.hashCode() + (logoSizes.hashCode() + (backDropSizes.hashCode() + ((secureBaseUrl == null ? 0 : secureBaseUrl.hashCode()) + (baseUrl == null ? 0 : baseUrl.hashCode()) * 31) * 31) * 31) * 31) * 31) * 31;
        }

        @Override
        public String toString() {
            // Lists all seven fields in declaration order.
            return new StringBuilder("Images(baseUrl=").append(baseUrl).append(", secureBaseUrl=").append(secureBaseUrl).append(", backDropSizes=").append(backDropSizes).append(", logoSizes=").append(logoSizes).append(", posterSizes=").append(posterSizes).append(", profileSizes=").append(profileSizes).append(", stillSizes=").append(stillSizes).append(')').toString();
        }
    }
}
