/*
 * Holds one person's credit on a show, read from JSON through Gson's SerializedName keys, with
 * nested Role and Job entries for the characters played and the jobs done, each with its own
 * episode count. formatRoles turns the roles into one display line. It drops roles without a
 * character, then hands the rest to RoleLabelFunction through Kotlin's joinToString. COMPARATOR
 * orders credits by total episode count and then by billing order. equals, hashCode and toString
 * all cover the same fourteen fields, so two credits are equal only when every field matches,
 * nested lists included.
 */
package app.model.series.episode;

import android.content.Context;
import android.content.res.Resources;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import ru.ixtenix.oleg.series.time.model.Gender;

/**
 * Role and Job implement Serializable too, so the nested lists can be serialized along with the
 * outer object.
 */
public final class Credits implements Serializable {

    /**
     * Boxed, so a JSON payload may leave it null; the no-argument constructor starts it as FALSE.
     */
    @SerializedName("adult")
    private Boolean adult;
    @SerializedName("gender")
    private Gender gender;
    @SerializedName("id")
    private long id;
    @SerializedName("known_for_department")
    private String knownForDepartment;
    @SerializedName("name")
    private String name;
    @SerializedName("original_name")
    private String originalName;
    @SerializedName("popularity")
    private Float popularity;
    @SerializedName("profile_path")
    private String profilePath;
    /**
     * Billing position, used as the second sort key of COMPARATOR; null sorts after any number.
     */
    @SerializedName("order")
    private Integer order;
    @SerializedName("department")
    private String department;
    /**
     * First sort key of COMPARATOR, where null counts as 0 episodes.
     */
    @SerializedName("total_episode_count")
    private Integer totalEpisodeCount;
    /**
     * Read by formatRoles; null makes that method return null rather than an empty string.
     */
    @SerializedName("roles")
    private List<Role> roles;
    @SerializedName("jobs")
    private List<Job> jobs;
    /**
     * Has a setter, unlike the other fields, so it can be assigned after the object is built. It
     * takes part in equals and hashCode, so changing it changes both.
     */
    @SerializedName("show_id")
    private long showId;

    public final Boolean getAdult() {
        return this.adult;
    }

    public final String getProfilePath() {
        return this.profilePath;
    }

    public final String getDepartment() {
        return this.department;
    }

    public final Gender getGender() {
        return this.gender;
    }

    public final long getId() {
        return this.id;
    }

    public final List<Job> getJobs() {
        return this.jobs;
    }

    public final String getKnownForDepartment() {
        return this.knownForDepartment;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getOrder() {
        return this.order;
    }

    public final String getOriginalName() {
        return this.originalName;
    }

    public final Float getPopularity() {
        return this.popularity;
    }

    public final List<Role> getRoles() {
        return this.roles;
    }

    public final long getShowId() {
        return this.showId;
    }

    public final Integer getTotalEpisodeCount() {
        return this.totalEpisodeCount;
    }

    /**
     * Builds a comma-separated line of character labels; a null roles list gives null, while a
     * list with no named characters gives an empty string. Example: roles "Alice" with 3 episodes,
     * "" and "Bob" with a null count give Alice plus the bracketed episodes plural for 3, then ",
     * Bob"; the empty one is dropped.
     */
    public final String formatRoles(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Resources are fetched once here and shared by every label the RoleLabelFunction builds.
        Resources resources = context.getResources();
        String joined;
        if (roles == null) {
            joined = null;
        } else {
            // Only roles with a known character name are listed
            Collection<Role> withCharacter = new ArrayList<>();
            for (Role role : roles) {
                String character = role.getCharacter();
                // Dropping null and empty characters here means RoleLabelFunction only gets roles
                // that have a name to label.
                if (character != null && character.length() != 0) {
                    withCharacter.add(role);
                }
            }
            // Separator ", " with empty prefix and postfix. Limit -1 means the list is never cut
            // short, so the "..." marker is never used. An empty filtered list joins to an empty
            // string.
            joined = CollectionsKt.joinToString(withCharacter, ", ", "", "", -1, "...", new RoleLabelFunction(resources));
        }
        return joined;
    }

    public final void setShowId(long showId) {
        this.showId = showId;
    }

    /**
     * One crew job with its own episode count. All three fields are final and start as null, and
     * no constructor or setter here assigns them, so they hold whatever deserialization writes. It
     * has no getters.
     */
    public static final class Job implements Serializable {

        @SerializedName("credit_id")
        private final String creditId = null;
        @SerializedName("job")
        private final String job = null;
        @SerializedName("episode_count")
        private final Integer episodeCount = null;

        /**
         * Field-by-field comparison with null-tolerant areEqual, so two jobs with all fields null
         * are equal; Credits.equals relies on this when it compares job lists.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Job)) {
                return false;
            }
            Job otherJob = (Job) other;
            if (!Intrinsics.areEqual(this.creditId, otherJob.creditId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.job, otherJob.job)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.episodeCount, otherJob.episodeCount)) {
                return false;
            }
            return true;
        }

        /**
         * A 31-multiplier chain over the same three fields equals compares, with null counted as
         * 0, so equal jobs hash alike. Example: all fields null gives (0*31+0)*31+0 = 0.
         */
        @Override
        public int hashCode() {
            String creditId = this.creditId;
            int result = (creditId != null ? creditId.hashCode() : 0) * 31;
            String job = this.job;
            result = (result + (job != null ? job.hashCode() : 0)) * 31;
            Integer episodeCount = this.episodeCount;
            return result + (episodeCount != null ? episodeCount.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("Job(creditId=");
            sb.append(this.creditId);
            sb.append(", job=");
            sb.append(this.job);
            sb.append(", episodeCount=");
            sb.append(this.episodeCount);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * One played character with its episode count. It uses the same final-null field pattern as
     * Job, but has getters, which formatRoles and RoleLabelFunction read.
     */
    public static final class Role implements Serializable {

        @SerializedName("credit_id")
        private final String creditId = null;
        @SerializedName("character")
        private final String character = null;
        @SerializedName("episode_count")
        private final Integer episodeCount = null;

        public final String getCharacter() {
            return this.character;
        }

        public final Integer getEpisodeCount() {
            return this.episodeCount;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Role)) {
                return false;
            }
            Role role = (Role) other;
            if (!Intrinsics.areEqual(this.creditId, role.creditId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.character, role.character)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.episodeCount, role.episodeCount)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String creditId = this.creditId;
            int result = (creditId != null ? creditId.hashCode() : 0) * 31;
            String character = this.character;
            result = (result + (character != null ? character.hashCode() : 0)) * 31;
            Integer episodeCount = this.episodeCount;
            return result + (episodeCount != null ? episodeCount.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("Role(creditId=");
            sb.append(this.creditId);
            sb.append(", character=");
            sb.append(this.character);
            sb.append(", episodeCount=");
            sb.append(this.episodeCount);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Sets id and showId to 0, adult to FALSE and every other field to null. Gson uses a
     * no-argument constructor when one exists, so a JSON object without an adult key leaves adult
     * as FALSE rather than null.
     */
    public Credits() {
        this(0L, Boolean.FALSE, null, null, null, null, null, null, null, null, null, null, null, 0L);
    }

    public Credits(long id, Boolean adult, Gender gender, String knownForDepartment, String name, String originalName,
            Float popularity, String profilePath, Integer order, String department, Integer totalEpisodeCount,
            List<Role> roles, List<Job> jobs, long showId) {
        this.id = id;
        this.adult = adult;
        this.gender = gender;
        this.knownForDepartment = knownForDepartment;
        this.name = name;
        this.originalName = originalName;
        this.popularity = popularity;
        this.profilePath = profilePath;
        this.order = order;
        this.department = department;
        this.totalEpisodeCount = totalEpisodeCount;
        this.roles = roles;
        this.jobs = jobs;
        this.showId = showId;
    }

    /**
     * Folds the same fourteen fields that equals compares, so equal credits hash alike.
     */
    @Override
    public int hashCode() {
        long id = this.id;
        // A long is folded to an int by XOR of its high and low 32 bits, as Long.hashCode does;
        // for id 5 this gives 5.
        int result = ((int) (id ^ (id >>> 32))) * 31;
        Boolean adult = this.adult;
        result = (result + (adult != null ? adult.hashCode() : 0)) * 31;
        Gender gender = this.gender;
        result = (result + (gender != null ? gender.hashCode() : 0)) * 31;
        String knownForDepartment = this.knownForDepartment;
        result = (result + (knownForDepartment != null ? knownForDepartment.hashCode() : 0)) * 31;
        String name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        String originalName = this.originalName;
        result = (result + (originalName != null ? originalName.hashCode() : 0)) * 31;
        Float popularity = this.popularity;
        result = (result + (popularity != null ? popularity.hashCode() : 0)) * 31;
        String profilePath = this.profilePath;
        result = (result + (profilePath != null ? profilePath.hashCode() : 0)) * 31;
        Integer order = this.order;
        result = (result + (order != null ? order.hashCode() : 0)) * 31;
        String department = this.department;
        result = (result + (department != null ? department.hashCode() : 0)) * 31;
        Integer totalEpisodeCount = this.totalEpisodeCount;
        result = (result + (totalEpisodeCount != null ? totalEpisodeCount.hashCode() : 0)) * 31;
        List<Role> roles = this.roles;
        result = (result + (roles != null ? roles.hashCode() : 0)) * 31;
        List<Job> jobs = this.jobs;
        long showId = this.showId;
        // The last step adds showId without a further multiply, which ends the chain.
        return (result + (jobs != null ? jobs.hashCode() : 0)) * 31 + ((int) (showId ^ (showId >>> 32)));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Credits)) {
            return false;
        }
        Credits credits = (Credits) other;
        if (this.id != credits.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.adult, credits.adult)) {
            return false;
        }
        // Gender is compared by reference here, unlike the other object fields, which use
        // areEqual.
        if (this.gender != credits.gender) {
            return false;
        }
        if (!Intrinsics.areEqual(this.knownForDepartment, credits.knownForDepartment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, credits.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originalName, credits.originalName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.popularity, credits.popularity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profilePath, credits.profilePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.order, credits.order)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.department, credits.department)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalEpisodeCount, credits.totalEpisodeCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roles, credits.roles)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jobs, credits.jobs)) {
            return false;
        }
        if (this.showId != credits.showId) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Credits(id=");
        sb.append(this.id);
        sb.append(", adult=");
        sb.append(this.adult);
        sb.append(", gender=");
        sb.append(this.gender);
        sb.append(", knownForDepartment=");
        sb.append(this.knownForDepartment);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", originalName=");
        sb.append(this.originalName);
        sb.append(", popularity=");
        sb.append(this.popularity);
        // The profile path is printed under the label avatar, so log output uses that name rather
        // than profilePath.
        sb.append(", avatar=");
        sb.append(this.profilePath);
        sb.append(", order=");
        sb.append(this.order);
        sb.append(", department=");
        sb.append(this.department);
        sb.append(", totalEpisodeCount=");
        sb.append(this.totalEpisodeCount);
        sb.append(", roles=");
        sb.append(this.roles);
        sb.append(", jobs=");
        sb.append(this.jobs);
        sb.append(", showId=");
        sb.append(this.showId);
        sb.append(")");
        return sb.toString();
    }

    // Most episodes first, then by billing order; missing credits and missing orders go last
    public static final Comparator<Credits> COMPARATOR = new Comparator<Credits>() {

        // The first argument is named bCredits and the second aCredits. The episode step compares
        // them in swapped order, which puts larger counts first. Example: b with 10 episodes and a
        // with 3 gives compare(3, 10) = -1, so b sorts first.
        @Override
        public int compare(Credits bCredits, Credits aCredits) {
            // Null entries are ranked before any field is read: two nulls tie, and a null first
            // argument returns 1, so it moves after a non-null one.
            if (bCredits == null && aCredits == null) {
                return 0;
            }
            if (bCredits == null) {
                return 1;
            }
            if (aCredits == null) {
                return -1;
            }
            Integer aEpisodeCount = aCredits.getTotalEpisodeCount();
            int aEpisodes = aEpisodeCount == null ? 0 : aEpisodeCount.intValue();
            Integer bEpisodeCount = bCredits.getTotalEpisodeCount();
            int bEpisodes = bEpisodeCount == null ? 0 : bEpisodeCount.intValue();
            // Any difference in episode count decides the order, so billing order is consulted
            // only when the counts are equal.
            int byEpisodes = Intrinsics.compare(aEpisodes, bEpisodes);
            if (byEpisodes != 0) {
                return byEpisodes;
            }
            // Missing orders follow the same rule as missing credits: two missing values tie, and
            // one missing value sorts after the other.
            if (bCredits.getOrder() == null && aCredits.getOrder() == null) {
                return 0;
            }
            if (bCredits.getOrder() == null) {
                return 1;
            }
            if (aCredits.getOrder() == null) {
                return -1;
            }
            // Both orders are non-null here and compare unswapped, so lower order values come
            // first. Example: equal episode counts with b order 2 and a order 0 give compare(2, 0)
            // = 1, so a sorts first.
            Integer bOrder = bCredits.getOrder();
            Intrinsics.checkNotNull(bOrder);
            Integer aOrder = aCredits.getOrder();
            Intrinsics.checkNotNull(aOrder);
            return Intrinsics.compare(bOrder.intValue(), aOrder.intValue());
        }
    };
}
