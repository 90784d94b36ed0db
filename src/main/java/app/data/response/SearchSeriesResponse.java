/*
 * Maps a Gson-parsed paged search reply into a list of series results plus a page number, total
 * result count and total page count, and compares, hashes and prints instances by all four values.
 */
package app.data.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.model.series.episode.SeriesSearchItem;

public final class SearchSeriesResponse implements Serializable {
   /**
    * Gson creates this object through the no-argument constructor, so results begins as an empty
    * list and stays empty, not null, when the key is absent.
    */
   @SerializedName("results")
   private final List<SeriesSearchItem> results = new ArrayList<>();
   @SerializedName("page")
   private final int page;
   @SerializedName("total_results")
   private final int totalResults;
   @SerializedName("total_pages")
   private final int totalPages;

   /**
    * Page and both totals stay 0 if their keys are missing from the reply.
    */
   public SearchSeriesResponse() {
      this.page = 0;
      this.totalResults = 0;
      this.totalPages = 0;
   }

   public final List<SeriesSearchItem> getResults() {
      return this.results;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SearchSeriesResponse)) {
         return false;
      } else {
         SearchSeriesResponse that = (SearchSeriesResponse)other;
         if (!Intrinsics.areEqual(this.results, that.results)) {
            return false;
         } else if (this.page != that.page) {
            return false;
         } else if (this.totalResults != that.totalResults) {
            return false;
         } else {
            return this.totalPages == that.totalPages;
         }
      }
   }

   @Override
   public int hashCode() {
      // Each step multiplies by 31 and adds the next field; an empty results list hashes to 1, so
      // all-default fields give ((1*31)*31)*31 = 29791.
      return ((this.results.hashCode() * 31 + this.page) * 31 + this.totalResults) * 31 + this.totalPages;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("SearchSeriesResponse(results=");
      builder.append(this.results);
      builder.append(", page=");
      builder.append(this.page);
      builder.append(", totalResults=");
      builder.append(this.totalResults);
      builder.append(", totalPages=");
      builder.append(this.totalPages);
      builder.append(')');
      return builder.toString();
   }
}
