/*
 * Declares a batch insert of SeriesNotes and a lookup returning a SeriesNotesItem by id.
 */
package app.credits.db;

import app.model.series.SeriesNotes;
import app.model.series.SeriesNotesItem;

public interface SeriesNoteDao {
   SeriesNotesItem getSeriesWithNotes(long id);

   void insertNotes(SeriesNotes... notes);
}
