/*
 * Exercises SeriesManager against the local API server that StandIn starts. A follow fetches the
 * show's info, cast, episodes and season posters, and the tests read them back through the
 * database's DAOs. Each test starts from Screens.startClean(), whose manager and database are the
 * ones App keeps for the whole JVM. tearDown calls startClean() again so that no followed show
 * leaks into the next test or class. Writes land asynchronously, so most checks go through
 * waitFor, which polls a condition until the data is in. UpdatesWorkerTest reuses the static
 * helpers at the bottom, which is why they are package-visible.
 */
package ru.ixtenix.oleg.series.time.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import app.model.series.episode.Episode;
import app.model.series.episode.SeriesInfo;
import app.series.ui.search.Screens;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import ru.ixtenix.oleg.series.time.StandIn;
import ru.ixtenix.oleg.series.time.room.SeriesDatabase;

/** Follow, mark watched, unfollow and the outdated-show refresh of SeriesManager as App builds it. */
@RunWith(RobolectricTestRunner.class)
public class SeriesManagerTest {
    /** Stand-in show: seasons 1 and 2 of three episodes each (the last one airs in two days), three cast members. */
    static final long SHOW = 910001L;
    /**
     * One day in milliseconds. The outdated-series test stamps a show half a day old and expects
     * it left alone. UpdatesWorkerTest stamps one two days old and expects it refetched.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;

    private SeriesManager manager;
    private SeriesDatabase db;

    @BeforeClass
    public static void startServer() {
        // The manager's fetches go to this server, so it has to be up before any test follows a
        // show.
        StandIn.start();
    }

    /** App keeps its managers (and so their database) for the JVM: start each test with no stand-in show followed. */
    @Before
    public void setUp() {
        manager = Screens.startClean();
        db = manager.database;
    }

    @After
    public void tearDown() {
        Screens.startClean();
    }

    @Test
    public void followStoresInfoCastAndTheEpisodesOfEverySeason() {
        manager.follow(SHOW, null, null);

        // The followed-id set in Hawk is written during follow() itself, so it is asserted without
        // waiting, while the database rows arrive later.
        assertTrue(Hawk.<Set<Long>>get("FOLLOW_IDS_NEW").contains(SHOW));
        // Both seasons have three episodes and the show has three cast members, so the condition
        // holds only once every season and the credits are stored.
        waitFor(() -> db.showDao().getShow(SHOW) != null && db.creditDao().getCredits(SHOW).size() == 3
                && episodes(db, 1).size() == 3 && episodes(db, 2).size() == 3);
        SeriesInfo info = Screens.onIo(() -> db.showDao().getShow(SHOW));
        assertEquals("Quiet Harbour Bells", info.getName());
        assertEquals("en", info.getLanguage());
    }

    @Test
    public void markingASeasonWatchedSetsItsAiredEpisodes() {
        followAndWait(manager);

        // The third episode of season 2 airs in two days, so only the two aired ones turn watched.
        // Season 1 staying all false shows the mark is limited to the season.
        manager.updateSeasonWatched(SHOW, 2, true);

        waitFor(() -> watched(db, 2).equals(Arrays.asList(true, true, false)));
        assertEquals(Arrays.asList(false, false, false), Screens.onIo(() -> watched(db, 1)));
    }

    @Test
    public void unfollowRemovesTheShowsData() {
        followAndWait(manager);

        manager.unfollow(SHOW);

        // isFollowing and the Hawk set change at once on unfollow, but the rows are deleted later,
        // hence the waitFor below.
        assertFalse(manager.isFollowing(SHOW));
        assertFalse(Hawk.<Set<Long>>get("FOLLOW_IDS_NEW").contains(SHOW));
        waitFor(() -> db.showDao().getShow(SHOW) == null && db.creditDao().getCredits(SHOW).isEmpty()
                && episodes(db, 1).isEmpty() && episodes(db, 2).isEmpty()
                && db.posterDao().getSeasonPosters(SHOW).isEmpty());
    }

    @Test
    public void updateOutdatedSeriesLeavesAShowUpdatedWithinTheDay() {
        followAndWait(manager);
        // Renaming the stored show makes a refetch visible: if the refresh reloaded it, the name
        // would go back to the server's.
        storeStale(db, System.currentTimeMillis() - DAY / 2);

        // The run must end without error and emit exactly one value, true. The name check below
        // then shows that the show, updated half a day ago, was not refetched.
        assertEquals(Collections.singletonList(true), run(manager.updateOutdatedSeries()));

        assertEquals("Stale name", Screens.onIo(() -> db.showDao().getShow(SHOW)).getName());
    }

    static void followAndWait(SeriesManager manager) {
        SeriesDatabase db = manager.database;
        manager.follow(SHOW, null, null);
        // the load is over when its handle is gone; info, cast and season poster are written alongside
        waitFor(() -> !manager.mDisposables.containsKey(SHOW) && db.showDao().getShow(SHOW) != null
                && db.creditDao().getCredits(SHOW).size() == 3 && !db.posterDao().getSeasonPosters(SHOW).isEmpty());
    }

    /** The stored show renamed and stamped with the given update time. */
    static void storeStale(SeriesDatabase db, long updated) {
        Screens.onIo(() -> {
            SeriesInfo info = db.showDao().getShow(SHOW);
            info.setName("Stale name");
            info.setUpdateDate(new Date(updated));
            db.showDao().insertAll(info);
            return info;
        });
    }

    static List<Episode> episodes(SeriesDatabase db, int season) {
        return db.episodeDao().getSeasonEpisodes(SHOW, season);
    }

    /**
     * Flags come in the DAO's order. The asserts read them as episodes 1 to 3, so that order must
     * stay by episode number.
     */
    static List<Boolean> watched(SeriesDatabase db, int season) {
        List<Boolean> watched = new ArrayList<>();
        for (Episode episode : episodes(db, season)) {
            watched.add(episode.isWatched());
        }
        return watched;
    }

    static <T> List<T> run(Observable<T> source) {
        // subscribeOn moves the work off the test thread, and test() subscribes at once. waitFor
        // then idles the main looper until the observer has a terminal event, and values() returns
        // everything emitted before it.
        TestObserver<T> observer = source.subscribeOn(Schedulers.io()).test();
        waitFor(observer::isTerminated);
        observer.assertNoErrors();
        return observer.values();
    }

    /** Waits for a database condition, running the main looper meanwhile (results are observed on it). */
    static void waitFor(Callable<Boolean> condition) {
        Screens.await(() -> Screens.onIo(condition));
    }
}
