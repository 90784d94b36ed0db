/*
 * Abstract Room database that exposes five DAO accessors, and a public volatile field for holding
 * one shared instance.
 */
package ru.ixtenix.oleg.series.time.room;

import androidx.room.RoomDatabase;

import app.credits.db.CreditDao;
import app.credits.db.EpisodeDao;
import app.credits.db.PosterDao;
import app.credits.db.SeriesNoteDao;
import app.credits.db.ShowDao;

public abstract class SeriesDatabase extends RoomDatabase {

    public abstract CreditDao creditDao();

    public abstract EpisodeDao episodeDao();

    public abstract SeriesNoteDao seriesNoteDao();

    public abstract PosterDao posterDao();

    public abstract ShowDao showDao();

    /**
     * Volatile, so a value written by one thread is visible to the others.
     */
    public static volatile SeriesDatabase instance;
}
