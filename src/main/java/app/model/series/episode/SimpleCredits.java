/*
 * Holds one cast or crew credit read from JSON, covering the person's identity, department, role
 * and position. The department string drives two checks that tell directors and writers apart
 * without regard to case. equals and hashCode are null-safe on every reference field, so none of
 * them has to be set for the object to be compared or hashed.
 */
package app.model.series.episode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import ru.ixtenix.oleg.series.time.model.Gender;

/**
 * Базовые данные о касте и съемочной группе
 */
public final class SimpleCredits implements Serializable {
    /**
     * Является ли актер взрослым или нет
     */
    @SerializedName("adult")
    private Boolean adult;
    /**
     * Compared by reference in equals, not with equals().
     */
    @SerializedName("gender")
    private Gender gender;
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
    @SerializedName("order")
    private Integer order;

    @SerializedName("id")
    private long id;

    @SerializedName("credit_id")
    private String creditId;
    @SerializedName("character")
    private String character;
    @SerializedName("job")
    private String job;

    /**
     * Every field starts unset except adult, which starts as false, not null, so a credit with no
     * "adult" key reads as false.
     */
    public SimpleCredits() {
        id = 0L;
        adult = false;
        gender = null;
        knownForDepartment = null;
        name = null;
        originalName = null;
        popularity = null;
        profilePath = null;
        order = null;
        creditId = null;
        character = null;
        job = null;
    }

    /**
     * Lowercases the department in the default locale and matches it to "directing", so
     * "Directing" and "DIRECTING" both give true. A null department yields null, which is not
     * equal to TRUE, so the result is false.
     */
    public final boolean isDirecting() {
        return Intrinsics.areEqual(
                knownForDepartment != null ?
                        Boolean.valueOf(knownForDepartment.toLowerCase(Locale.getDefault()).equals("directing")) :
                        null, Boolean.TRUE);
    }

    /**
     * Works the same way as isDirecting, matching "writing"; a null department gives false.
     */
    public final boolean isWriting() {
        return Intrinsics.areEqual(
                knownForDepartment != null ?
                        Boolean.valueOf(knownForDepartment.toLowerCase(Locale.getDefault()).equals("writing")) :
                        null, Boolean.TRUE);
    }


    public final String getProfilePath() {
        return profilePath;
    }

    public final String getCharacter() {
        return character;
    }

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final Integer getOrder() {
        return order;
    }

    @Override
    public String toString() {
        // profilePath appears in the output under the label "avatar".
        return "SimpleCredits(id=" + id + ", adult=" + adult + ", gender=" + gender + ", " +
                "knownForDepartment=" + knownForDepartment + ", name=" + name + ", originalName"  + "=" + originalName + ", popularity=" + popularity + ", avatar=" + profilePath + ", order=" + order + ", creditId=" + creditId + ", character=" + character + ", job=" + job + ')';
    }

    /**
     * Compares all twelve fields, with the numeric id checked first.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SimpleCredits))
            return false;
        SimpleCredits o = (SimpleCredits)other;
        if (id != o.id)
            return false;
        if (!Intrinsics.areEqual(adult, o.adult))
            return false;
        if (gender != o.gender)
            return false;
        if (!Intrinsics.areEqual(knownForDepartment, o.knownForDepartment))
            return false;
        if (!Intrinsics.areEqual(name, o.name))
            return false;
        if (!Intrinsics.areEqual(originalName, o.originalName))
            return false;
        if (!Intrinsics.areEqual(popularity, o.popularity))
            return false;
        if (!Intrinsics.areEqual(profilePath, o.profilePath))
            return false;
        if (!Intrinsics.areEqual(order, o.order))
            return false;
        if (!Intrinsics.areEqual(creditId, o.creditId))
            return false;
        if (!Intrinsics.areEqual(character, o.character))
            return false;
        return Intrinsics.areEqual(job, o.job);
    }

    /**
     * Each null field adds 0, so no field has to be set for hashing, unlike the two other model
     * classes in this package.
     */
    @Override
    public int hashCode() {
        int hc = Long.hashCode(id);
        hc = 31 * hc + (adult == null ? 0 : adult.hashCode());
        hc = 31 * hc + (gender == null ? 0 : gender.hashCode());
        hc = 31 * hc + (knownForDepartment == null ? 0 : knownForDepartment.hashCode());
        hc = 31 * hc + (name == null ? 0 : name.hashCode());
        hc = 31 * hc + (originalName == null ? 0 : originalName.hashCode());
        hc = 31 * hc + (popularity == null ? 0 : popularity.hashCode());
        hc = 31 * hc + (profilePath == null ? 0 : profilePath.hashCode());
        hc = 31 * hc + (order == null ? 0 : order.hashCode());
        hc = 31 * hc + (creditId == null ? 0 : creditId.hashCode());
        hc = 31 * hc + (character == null ? 0 : character.hashCode());
        hc = 31 * hc + (job == null ? 0 : job.hashCode());
        return hc;
    }
}
