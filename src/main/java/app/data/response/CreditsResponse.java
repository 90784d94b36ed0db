/*
 * Holds a Gson-mapped credits reply with cast and crew lists and a numeric id, and gives it value
 * semantics through equals, hashCode and toString built from all three fields.
 */
package app.data.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.model.series.episode.Credits;

public final class CreditsResponse implements Serializable {
   /**
    * Because the class has a no-argument constructor, Gson builds instances through it, so these
    * lists start empty instead of null when the key is missing.
    */
   @SerializedName("cast")
   private final List<Credits> cast = new ArrayList<>();
   @SerializedName("crew")
   private final List<Credits> crew = new ArrayList<>();
   @SerializedName("id")
   private final long id;

   /**
    * An absent "id" leaves the id at 0.
    */
   public CreditsResponse() {
      this.id = 0L;
   }

   public final List<Credits> getCast() {
      return this.cast;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CreditsResponse)) {
         return false;
      } else {
         CreditsResponse that = (CreditsResponse)other;
         // Intrinsics.areEqual tolerates null on either side.
         if (!Intrinsics.areEqual(this.cast, that.cast)) {
            return false;
         } else if (!Intrinsics.areEqual(this.crew, that.crew)) {
            return false;
         } else {
            return this.id == that.id;
         }
      }
   }

   @Override
   public int hashCode() {
      // With both lists empty (an empty ArrayList hashes to 1) and id 0, this gives (1*31 + 1)*31
      // + 0 = 992.
      int result = this.cast.hashCode() * 31;
      return (result + this.crew.hashCode()) * 31 + Long.hashCode(this.id);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("CreditsResponse(cast=");
      builder.append(this.cast);
      builder.append(", crew=");
      builder.append(this.crew);
      builder.append(", id=");
      builder.append(this.id);
      builder.append(')');
      return builder.toString();
   }
}
