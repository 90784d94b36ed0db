/*
 * Stores a show fetched from the local API server directly through the DAOs, not through
 * SeriesManager's follow flow. It then checks that each table reads back what was written and that
 * ShowDataRemover empties the show's rows. A second test checks the watched marks and the counts
 * the show list derives from them. SeriesDatabase.instance is cleared before and after each test,
 * so a new SeriesManager builds its own database object instead of reusing App's shared managers.
 * Every DAO call is wrapped in Screens.onIo, while the API fetches block on the test thread.
 */
package ru.ixtenix.oleg.series.time.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.api.TvApi;
import app.model.series.Poster;
import app.model.series.SeriesItem;
import app.model.series.SeriesNotes;
import app.model.series.SeriesNotesItem;
import app.model.series.episode.Credits;
import app.model.series.episode.Episode;
import app.model.series.episode.Season;
import app.model.series.episode.SeriesInfo;
import app.series.load.ShowDataRemover;
import app.series.ui.search.Screens;
import ru.ixtenix.oleg.series.time.StandIn;
import ru.ixtenix.oleg.series.time.manager.SeriesManager;

/**
 * The series_db database as the repositories use it: a followed show from the stand-in API stored,
 * read back and removed through the DAOs, on Robolectric's SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesDatabaseTest {
    private static final long SHOW = 910001L;

    private final TvApi api = new TvApi();
    private SeriesManager manager;
    private SeriesDatabase db;

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    @Before
    public void openDatabase() {
        // Clearing the cached singleton before constructing the manager is what gives this test a
        // database object of its own.
        SeriesDatabase.instance = null;
        manager = new SeriesManager(api);
        db = manager.database;
    }

    @After
    public void closeDatabase() {
        db.close();
        // Cleared after close so that no later code picks up the closed instance.
        SeriesDatabase.instance = null;
    }

    /** Stores show 910001 with both seasons, its cast and the season 1 poster, as following it does. */
    private SeriesInfo storeFollowedShow() throws Exception {
        SeriesInfo info = api.fetchTvShow(SHOW, "en").blockingFirst();
        info.setLanguage("en");
        info.setUpdateDate(new Date());
        List<Episode> episodes = new ArrayList<>();
        for (int n = 1; n <= 2; n++) {
            Season season = api.fetchSeason(SHOW, n, "en").blockingFirst();
            episodes.addAll(season.getEpisodes());
        }
        // Cast comes from the credits call and carries no show id, so each entry is tagged here.
        // Without the tag, getCredits(SHOW) would not find the rows.
        List<Credits> cast = api.service.getCredits(String.valueOf(SHOW)).blockingFirst().getCast();
        for (Credits credits : cast) {
            credits.setShowId(SHOW);
        }
        Screens.onIo(() -> {
            db.showDao().insertAll(info);
            for (Episode episode : episodes) {
                db.episodeDao().insertAll(episode);
            }
            db.creditDao().insertCredits(SHOW, cast);
            // Only a season 1 poster is stored, so getSeasonPosters must give exactly one.
            db.posterDao().insertPosters(new Poster(SHOW, "season_poster", "1", "/season-910001-1.png"));
            // A note is stored so that getSeriesWithNotes can pair it with the show's name.
            db.seriesNoteDao().insertNotes(new SeriesNotes(SHOW, "ask about the bells"));
            return null;
        });
        return info;
    }

    @Test
    public void followedShowIsStoredReadBackAndRemovedOnUnfollow() throws Exception {
        SeriesInfo fetched = storeFollowedShow();

        SeriesInfo stored = Screens.onIo(() -> db.showDao().getShow(SHOW));
        assertEquals("Quiet Harbour Bells", stored.getName());
        assertEquals("en", stored.getLanguage());
        assertEquals(fetched.getFirstAirDate(), stored.getFirstAirDate());
        assertEquals("Drama, Mystery", stored.getGenreNames());
        assertEquals(2, stored.getSeasons().size());
        // Index 1 is the second stored season, which must be number 2.
        assertEquals(Integer.valueOf(2), stored.getSeasons().get(1).getSeasonNumber());

        List<Episode> season1 = Screens.onIo(() -> db.episodeDao().getSeasonEpisodes(SHOW, 1));
        List<Episode> season2 = Screens.onIo(() -> db.episodeDao().getSeasonEpisodes(SHOW, 2));
        assertEquals(3, season1.size());
        assertEquals(3, season2.size());
        assertEquals(2, season1.get(1).getEpisodeNumber());
        // The server lists the show's crew on every episode, so each stored episode carries the
        // director.
        assertEquals("Ilya Brandt", season1.get(0).getDirectors());

        List<Credits> cast = Screens.onIo(() -> db.creditDao().getCredits(SHOW));
        assertEquals(3, cast.size());
        assertEquals("Mira Castellane", cast.get(0).getName());
        // The third cast member's entry has two roles, which must survive storing.
        assertEquals(2, cast.get(2).getRoles().size());

        List<Poster> posters = Screens.onIo(() -> db.posterDao().getSeasonPosters(SHOW));
        assertEquals(1, posters.size());
        assertEquals("/season-910001-1.png", posters.get(0).getPosterPath());

        SeriesNotesItem notes = Screens.onIo(() -> db.seriesNoteDao().getSeriesWithNotes(SHOW));
        assertEquals("Quiet Harbour Bells", notes.getSeriesName());
        assertEquals("ask about the bells", notes.getNotes());

        // ShowDataRemover runs as the callable on the IO side, and it has to clear the show, its
        // episodes, cast and posters.
        Screens.onIo(new ShowDataRemover(manager, SHOW));

        assertNull(Screens.onIo(() -> db.showDao().getShow(SHOW)));
        assertTrue(Screens.onIo(() -> db.episodeDao().getSeasonEpisodes(SHOW, 1)).isEmpty());
        assertTrue(Screens.onIo(() -> db.creditDao().getCredits(SHOW)).isEmpty());
        assertTrue(Screens.onIo(() -> db.posterDao().getSeasonPosters(SHOW)).isEmpty());
    }

    @Test
    public void watchedMarksCountOnlyAiredEpisodesInTheShowList() throws Exception {
        storeFollowedShow();
        // Taken once and passed to the DAO, so "aired" means aired before this instant: the
        // episode two days ahead stays unwatched.
        long now = new Date().getTime();

        // mark the whole show watched: the episode airing in two days stays unwatched
        Screens.onIo(() -> {
            db.episodeDao().markShowWatchedUntil(SHOW, now);
            return null;
        });
        // observeItems gives LiveData that Room fills in the background and delivers on the main
        // looper, hence firstValue instead of a direct read.
        SeriesItem item = firstValue(db.showDao().observeItems()).get(0);
        assertEquals(6, item.getEpisodesCount());
        // Two seasons of three make six episodes. Only the one airing in two days stays unwatched,
        // giving 5 of 6.
        assertEquals(5, item.getWatchedCount());
        assertFalse(Screens.onIo(() -> db.episodeDao().getEpisode(SHOW, 2, 3)).isWatched());

        // unwatch season 2, then the whole show
        Screens.onIo(() -> {
            db.episodeDao().setSeasonUnwatched(SHOW, 2);
            return null;
        });
        // Season 2 had its two aired episodes watched, so unwatching it leaves season 1's three: 5
        // - 2 = 3.
        assertEquals(3, firstValue(db.showDao().observeItems()).get(0).getWatchedCount());
        Screens.onIo(() -> {
            db.episodeDao().setShowUnwatched(SHOW);
            return null;
        });
        assertEquals(0, firstValue(db.showDao().observeItems()).get(0).getWatchedCount());
    }

    /** The first value a Room LiveData delivers to an observer on the main looper. */
    private static <T> T firstValue(LiveData<T> liveData) throws InterruptedException {
        final List<T> values = new ArrayList<>();
        Observer<T> observer = values::add;
        liveData.observeForever(observer);
        try {
            // Polls at most 500 times at 10 ms, about five seconds. Each round idles the main
            // looper so a value Room has posted reaches the observer.
            for (int i = 0; i < 500 && values.isEmpty(); i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            // Removed in finally so that a value arriving after the wait cannot land in a list
            // nobody reads.
            liveData.removeObserver(observer);
        }
        // A null placeholder makes an empty list fail with this message instead of an index error
        // from get(0).
        assertNotNull("no value delivered", values.isEmpty() ? null : values.get(0));
        return values.get(0);
    }
}
