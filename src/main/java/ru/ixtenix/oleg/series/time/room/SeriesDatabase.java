package ru.ixtenix.oleg.series.time.room;

import androidx.room.RoomDatabase;

import app.credits.db.CreditDao;
import app.credits.db.EpisodeStore;
import app.credits.db.MediaDao;
import app.credits.db.SeriesNoteDao;
import app.credits.db.ShowDao;

/**
 * Room generates the implementation of this class and its DAO getters.
 */
public abstract class SeriesDatabase extends RoomDatabase {

    public abstract CreditDao mainDao();

    public abstract MediaDao mediaDao();

    public abstract SeriesNoteDao seriesNoteDao();

    public abstract EpisodeStore episodeStore();

    public abstract ShowDao showDao();

    /**
     * Starts null, and nothing in this class assigns it.
     */
    public static volatile SeriesDatabase instance;
}
