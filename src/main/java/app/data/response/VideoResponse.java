/*
 * Represents a Gson-parsed video list reply holding video entries and an id, with equality,
 * hashing and text output derived from both fields.
 */
package app.data.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.model.series.episode.VideoMeta;

public final class VideoResponse implements Serializable {
   /**
    * Built via the no-argument constructor, so a reply without "results" still yields an empty
    * list.
    */
   @SerializedName("results")
   private final List<VideoMeta> results = new ArrayList<>();
   @SerializedName("id")
   private final long id;

   /**
    * The id stays 0 when "id" is missing.
    */
   public VideoResponse() {
      this.id = 0L;
   }

   public final List<VideoMeta> getResults() {
      return this.results;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VideoResponse)) {
         return false;
      } else {
         VideoResponse that = (VideoResponse)other;
         // Results are compared first; the ids are checked only when the lists match.
         if (!Intrinsics.areEqual(this.results, that.results)) {
            return false;
         } else {
            return this.id == that.id;
         }
      }
   }

   @Override
   public int hashCode() {
      // Long.hashCode folds the id's high and low 32 bits together; a default instance gives 1*31
      // + 0 = 31.
      return this.results.hashCode() * 31 + Long.hashCode(this.id);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("VideoResponse(results=");
      builder.append(this.results);
      builder.append(", id=");
      builder.append(this.id);
      builder.append(')');
      return builder.toString();
   }
}
