package ru.ixtenix.oleg.series.time.manager;

import androidx.annotation.Keep;

import com.orhanobut.hawk.Hawk;

import e.t.j_2;

import h.a.e_2;
import h.a.m.b;
import h.a.p.e.b.i_2;
import h.a.p.e.b.l_2;
import h.a.p.e.b.w;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import k.o.c.h_2;

import l.a.h0;
import l.a.z;

import app.api.BaseApi;
import app.api.TvApi;
import app.api.TvService;
import app.model.series.Poster;
import app.model.series.SeriesBanner;
import app.model.series.episode.Credits;
import app.model.series.episode.Episode;
import app.model.series.episode.Season;
import app.model.series.episode.SeriesInfo;
import app.data.response.CreditsResponse;
import app.series.load.ArrayConcatenator;
import app.series.load.BaseRepository;
import app.series.load.EpisodeInfoLoader;
import app.series.load.EpisodeListSaver;
import app.series.load.EpisodeMergeFunction;
import app.series.load.EpisodeUpdater;
import app.series.load.EpisodesLoader;
import app.series.load.FirstArgSelector;
import app.series.load.InfoLanguageMapper;
import app.series.load.LanguageInfoMerger;
import app.series.load.LanguageSeasonFetcher;
import app.series.load.LoadingErrorHandler;
import app.series.load.PendingRemoveOnError;
import app.series.load.PendingRemoveOnNext;
import app.series.load.PendingRemoveOnResult;
import app.series.load.RecentShowMarker;
import app.series.load.SeasonEpisodeUpdater;
import app.series.load.SeasonMerger;
import app.series.load.SeriesInfoLanguageCombiner;
import app.series.load.SeriesInfoSaver;
import app.series.load.SeriesInfoUpdater;
import app.series.load.SeriesLoader;
import app.series.load.ShowAirChecker;
import app.series.load.ShowDataRemover;
import app.series.load.UpdateCreditsTask;

import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.room.SeriesDatabase;

/**
 * Repository for shows over TvApi. It keeps the followed show ids, persisted in Hawk under
 * "FOLLOW_IDS_NEW", and most database writes here happen only for ids in that set.
 */
public final class SeriesManager extends BaseRepository<TvApi> {
    /**
     * Shows for follow have "follow" = true
     * Id of these shows is saved to mFollowIds
     */
    @Keep
    private final Set<Long> mFollowIds;

    /**
     * Keyed by show id. follow and unfollow call d() on the stored entry and remove it before
     * putting a new one, so there is at most one entry per show.
     */
    public final Map<Long, b> mDisposables;

    public SeriesManager(TvApi s) {
        super(s, null, 2);
        // Falls back to an empty LinkedHashSet when nothing was saved, so mFollowIds is never
        // null. The set is kept in insertion order.
        mFollowIds = Hawk.get("FOLLOW_IDS_NEW", new LinkedHashSet<>());
        mDisposables = new LinkedHashMap<>();
    }

    /**
     * True as soon as a single show is followed.
     */
    public final boolean hasFollowing(){
        return !mFollowIds.isEmpty();
    }

    public final boolean isFollowing(long showId){
        return mFollowIds.contains(showId);
    }

    /**
     * Load info about an episode from the server.
     * For a language other than English the English version is requested too.
     *
     * @param showId id of series
     * @param seasonN season number
     * @param episodeN episode number
     * @param language language
     * @param saveInCache if true, save result to database.
     * @return observable with episode info
     */
    public final e_2<Episode> getEpisodeInfoFromServer2(
            long showId,
            final int seasonN,
            final int episodeN,
            String language,
            final Boolean saveInCache){

        e_2<Episode> server;

        // A null language takes the English-only branch, the same as "en". Only a non-null,
        // non-English language causes two requests, merged by EpisodeMergeFunction.
        if (!h_2.a("en", language) && language != null)
            server = e_2
                    .j(
                            service.fetchEpisode(showId, seasonN, episodeN, "en"),
                            service.fetchEpisode(showId, seasonN, episodeN, language),
                            new EpisodeMergeFunction(showId, this, seasonN, episodeN, saveInCache)
                    );
        else //language is English or not set
            server = service.fetchEpisode(showId, seasonN, episodeN, "en").e(
                    new EpisodeUpdater(showId,this,seasonN,episodeN, saveInCache)
            );
        return server;
    }

    /**
     * Get info about episode: the cached one first, then the one from the server.
     *
     * @param showId      id of series
     * @param seasonN     season number
     * @param episodeN    episode number
     * @param language    language
     * @return observable with episode info
     */
    public final e_2<Episode> getEpisodeInfo(long showId, int seasonN, int episodeN, String language) {

        // Only followed shows have the fetched episode written to the database.
        final boolean saveInCache = mFollowIds.contains(showId);

        return
                getEpisodeInfoFromServer2(showId, seasonN, episodeN, language, saveInCache)
                        .g(
                                new i_2<>(
                                        new EpisodeInfoLoader(this, showId, seasonN, episodeN))
                        )
                        .i(h.a.r.a.c)
                        .f(h.a.l.a.a.a());
    }

    /**
     * Download series info from server.
     *
     * @param showId id of series
     * @param lang preferred language. if != "en", will also do request in english for missing fields.
     * @return observable with SeriesInfo
     */
    public final e_2<SeriesInfo> getSeriesInfoFromServer2(long showId, String lang){

        e_2 server;
        // As for episodes, a null lang means a single English request. Otherwise the English and
        // lang results go through SeriesInfoLanguageCombiner, then LanguageInfoMerger.
        if (!h_2.a("en", lang) && lang != null)
            server = e_2.j(
                    service.fetchTvShow(showId, "en"),
                    service.fetchTvShow(showId, lang),
                    new SeriesInfoLanguageCombiner(lang)
            )
                .f(h.a.l.a.a.a())
                .e(
                        new LanguageInfoMerger(this, showId)
                    );
        else
            server = service.fetchTvShow(showId, "en")
                    .f(h.a.l.a.a.a())
                    .e(
                            new SeriesInfoUpdater(this, showId)
                    );
        return server;
    }

    /**
     * Get actors of series: the cached ones first, then the ones from the server.
     * @param showId series id. Used to get from server
     * @return observable with list of actors
     */
    public final e_2<List<Credits>> getActors2(long showId) {

        e_2<List<Credits>> server = getActorsFromServer2(showId);

        return server
                .g(
                        new i_2<>(
                                new EpisodesLoader(this, showId)))
                .i(h.a.r.a.c)
                .f(h.a.l.a.a.a());
    }

    public final e_2<List<Credits>> getActorsFromServer2(long showId){
        BaseApi api = service;
        // The show id is sent as text. Every result passes through cacheCredits, which tags and
        // orders the cast and stores it only for followed shows.
        e_2 server = api.request(((TvService) api.client).getCredits(String.valueOf(showId)))
                .f(h.a.l.a.a.a())
                .e(response -> cacheCredits(this, showId, (CreditsResponse) response));
        return server;
    }

    /**
     * Start db updates for specified series.
     * Get series info and actors, get all the episodes, update db.
     * @param showId series id
     * @param info series info, loaded from server when null
     * @param actors actors, loaded from server when null or empty
     */
    public final void follow(long showId, SeriesInfo info, List<Credits> actors){

        // Following an already followed show does nothing: Hawk is not rewritten and no second
        // load starts.
        if (mFollowIds.contains(showId))
            return;
        // The id is added and saved before loading begins. This makes isFollowing true at once, so
        // follow-dependent steps in the load (applyFollowedInfo, cacheCredits, season posters)
        // write to the database.
        mFollowIds.add(showId);
        Hawk.put("FOLLOW_IDS_NEW",mFollowIds);

        // Language order: the info's own language, then the saved "SEARCH_LANGUAGE", then "en".
        String language = info == null ? null : info.getLanguage();
        if (language == null)
            language = Hawk.get("SEARCH_LANGUAGE", "en");

        // Supplied info is stored through SeriesInfoSaver rather than fetched again. Only a null
        // info causes a request.
        e_2 seriesInfoObservable =
                info != null
                    ? new l_2<>(info).e(SeriesInfoSaver.INSTANCE)
                    : getSeriesInfoFromServer2(showId, language);
        h.a.h_2 io = h.a.r.a.c;
        e_2 seriesInfoOnIo = seriesInfoObservable.f(io);

        e_2 actorsObservable;
        // A null or empty actors list is fetched from the server. A non-empty list is stored
        // through EpisodeListSaver for this show.
        if (actors != null && !actors.isEmpty()) {
            Objects.requireNonNull(actors, "item is null");
            actorsObservable = new l_2<>(actors).e(new EpisodeListSaver(showId));
        } else {
            actorsObservable = getActorsFromServer2(showId);
        }
        e_2 actorsOnIo = actorsObservable.f(io);

        // Any earlier handle for this show is released before the new load replaces it in
        // mDisposables.
        b previous = mDisposables.get(showId);
        if (previous != null)
            previous.d();
        mDisposables.remove(showId);

        // Order matters: info and actors are combined first, then mapped by InfoLanguageMapper in
        // the chosen language, then passed to RecentShowMarker. Each step uses io.
        e_2 loading = applyIoSchedulers(
                        e_2.j(
                                seriesInfoOnIo,
                                actorsOnIo,
                                FirstArgSelector.INSTANCE))
                        .f(io)
                        .c(
                                new InfoLanguageMapper(this, language))
                        .f(io)
                        .e(
                                new RecentShowMarker(showId))
                        .i(io);
        h.a.o.a onComplete = h.a.p.b.a.c;
        h.a.o.c onSubscribe = h.a.p.b.a.d;
        // Both next and error go to handlers bound to this show id.
        h.a.p.d.g_2 observer = new h.a.p.d.g_2<>(
                new PendingRemoveOnNext(this, showId),
                new PendingRemoveOnError(this, showId),
                onComplete,
                onSubscribe);
        loading.a(observer);
        // Stored after subscribing, so a later unfollow of this show can release it.
        mDisposables.put(showId, observer);
    }

    /**
     * Remove series from db
     * @param showId series id
     */
    public final void unfollow(long showId){

        // Unfollowing a show that is not followed does nothing.
        if (!mFollowIds.contains(showId))
            return;

        // The id is dropped and saved before the database removal starts. From then on,
        // follow-dependent writes skip this show.
        mFollowIds.remove(showId);
        Hawk.put("FOLLOW_IDS_NEW", mFollowIds);

        // A pending follow load is released first. The removal's own handle then takes its place
        // in mDisposables.
        b previous = mDisposables.get(showId);
        if (previous != null)
            previous.d();
        mDisposables.remove(showId);

        // ShowDataRemover deletes the show's data. A result goes to PendingRemoveOnResult and an
        // error goes to LoadingErrorHandler.
        h.a.i_2 removal = new h.a.p.e.c.e_2<>(
                new ShowDataRemover(this, showId));
        h.a.i_2 scheduled = removal
                .f(h.a.r.a.c)
                .c(h.a.l.a.a.a());
        b disposable = scheduled.d(
                new PendingRemoveOnResult(this, showId),
                new LoadingErrorHandler(this, showId)
        );
        mDisposables.put(showId, disposable);
    }

    /**
     * Used when we open the app, checks all of the followed tv shows
     * against a date one day back.
     * @return result object that indicates that update process has been done.
     */
    public final e_2<Boolean> updateOutdatedSeries(){

        Calendar calendar = Calendar.getInstance();
        // The cutoff is now minus one day, and it rolls across month and year edges. For example,
        // 09:00 on 1 January becomes 09:00 on 31 December of the year before. ShowAirChecker gets
        // this cutoff for each followed id.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        Iterable<Long> ids = k.k.e_2.o(mFollowIds);

        // With no followed shows, this returns true at once and nothing is checked.
        if (!ids.iterator().hasNext())
            return e_2.d(true);

        return new h.a.p.e.b.j_2<>(ids)
                .c(new ShowAirChecker(calendar, this));
    }

    /**
     * Writes through fifthDao().updateSeriesInfo. applyFollowedInfo and applyFollowedInfoEn call
     * it only for followed shows.
     */
    public final void updateSeriesInfoInCache2(SeriesInfo info){
        h0 dispatchers = h0.a;
        @k.m.j.a.e_2(c = "ru.ixtenix.oleg.series.time.manager.SeriesManager$updateSeriesInfoInCache$1", f = "SeriesManager.kt", l = {}, m = "invokeSuspend")
        final class UpdateSeriesInfoJob extends k.m.j.a.h_2 implements k.o.b.p_2<z, k.m.d_2<? super k.j_2>, Object> {
            @Override
            public Object e(Object o, Object o1) {
                z scope = (z) o;
                k.m.d_2 completion = (k.m.d_2) o1;
                BaseRepository repository = SeriesManager.this;
                SeriesInfo savedInfo = info;
                if (completion != null) {
                    completion.getContext();
                }
                k.j_2 unit = k.j_2.a;
                g.a.a.a.n_2.j0(unit);
                repository.database.fifthDao().updateSeriesInfo(savedInfo);
                return unit;
            }

            @Override
            public final Object h(Object o) {
                g.a.a.a.n_2.j0(o);
                SeriesManager.this.database.fifthDao().updateSeriesInfo(info);
                return k.j_2.a;
            }

            public UpdateSeriesInfoJob(SeriesInfo infoToSave, k.m.d_2<? super UpdateSeriesInfoJob> completion) {
                super(2, (k.m.d_2) completion);
            }

            @Override
            public final k.m.d_2<k.j_2> a(Object o1, k.m.d_2<?> completion) {
                return (k.m.d_2<k.j_2>) (k.m.d_2) new UpdateSeriesInfoJob(info, (k.m.d_2) completion);
            }
        }
        g.a.a.a.n_2.K(g.a.a.a.n_2.a(h0.c), null, null, new UpdateSeriesInfoJob(info, null), 3, null);
    }

    /**
     * Inserts through postersDao(). The season poster helpers call it only for followed shows with
     * a non-empty path.
     */
    public final void savePoster2(Poster poster){
        h0 dispatchers = h0.a;
        @k.m.j.a.e_2(c = "ru.ixtenix.oleg.series.time.manager.SeriesManager$savePoster$1", f = "SeriesManager.kt", l = {}, m = "invokeSuspend")
        final class SavePosterJob extends k.m.j.a.h_2 implements k.o.b.p_2<z, k.m.d_2<? super k.j_2>, Object> {
            @Override
            public Object e(Object o, Object o1) {
                z scope = (z) o;
                k.m.d_2 completion = (k.m.d_2) o1;
                BaseRepository repository = SeriesManager.this;
                Poster savedPoster = poster;
                if (completion != null) {
                    completion.getContext();
                }
                k.j_2 unit = k.j_2.a;
                g.a.a.a.n_2.j0(unit);
                repository.database.postersDao().insertPoster(savedPoster);
                return unit;
            }

            @Override
            public final Object h(Object o) {
                g.a.a.a.n_2.j0(o);
                SeriesManager.this.database.postersDao().insertPoster(poster);
                return k.j_2.a;
            }

            public SavePosterJob(Poster posterToSave, k.m.d_2<? super SavePosterJob> completion) {
                super(2, (k.m.d_2) completion);
            }

            @Override
            public final k.m.d_2<k.j_2> a(Object o1, k.m.d_2<?> completion) {
                return (k.m.d_2<k.j_2>) (k.m.d_2) new SavePosterJob(poster, (k.m.d_2) completion);
            }
        }
        g.a.a.a.n_2.K(g.a.a.a.n_2.a(h0.c), null, null, new SavePosterJob(poster, null), 3, null);
    }

    public final void updateEpisodeWatched(long showId, boolean watched){
        h0 dispatchers = h0.a;
        g.a.a.a.n_2.K(g.a.a.a.n_2.a(h0.c), null, null, new UpdateEpisodeWatchedTask(showId, watched, null), 3, null);
    }

    public final void updateSeriesWatched(long showId, boolean watched){
        h0 dispatchers = h0.a;
        g.a.a.a.n_2.K(g.a.a.a.n_2.a(h0.c), null, null, new UpdateSeriesWatchedTask(watched, showId, null), 3, null);
    }

    public final void updateSeasonWatched(long showId, int seasonN, boolean watched){
        h0 dispatchers = h0.a;
        g.a.a.a.n_2.K(g.a.a.a.n_2.a(h0.c), null, null, new UpdateSeasonWatchedTask(watched, showId, seasonN, null), 3, null);
    }

    /**
     * Reads the banner for showId from fifthDao. The "series_db" database is built on first use.
     */
    public final SeriesBanner getActorsFromCache2(long showId){
        // create the database on first use
        if (SeriesDatabase.instance == null) {
            synchronized (k.o.c.p_2.a(SeriesDatabase.class)) {
                j_2.a builder = e.q.x.a.i(App.Companion.getContext(), SeriesDatabase.class, "series_db");
                builder.i = false;
                builder.j = true;
                SeriesDatabase.instance = (SeriesDatabase) builder.b();
            }
        }
        SeriesDatabase database = SeriesDatabase.instance;

        return database.fifthDao().getSeriesBanner(showId);
    }

    /**
     * The language is set to "en" even for shows that are not followed. Followed shows also get
     * follow = true and the current time as update date, and are written to the database.
     */
    public static SeriesInfo applyFollowedInfoEn(SeriesManager manager, long showId, SeriesInfo info) {
        info.setLanguage("en");
        if (manager.mFollowIds.contains(showId)) {
            info.follow = true;
            info.setUpdateDate(new Date());
            manager.updateSeriesInfoInCache2(info);
        }
        return info;
    }

    /**
     * Same as applyFollowedInfoEn, but the language is left as it is.
     */
    public static SeriesInfo applyFollowedInfo(SeriesManager manager, long showId, SeriesInfo info) {
        if (manager.mFollowIds.contains(showId)) {
            info.follow = true;
            info.setUpdateDate(new Date());
            manager.updateSeriesInfoInCache2(info);
        }
        return info;
    }

    /**
     * The poster is saved only when its path is non-null, non-empty and the show is followed. The
     * key is "season_poster" with the season number as text, so season 3 gives "3". A null episode
     * list comes back as an empty list, never null.
     */
    public static List saveSeasonPosterAndGetEpisodesLang(SeriesManager manager, long showId, int seasonN, Season season) {
        boolean z = false;
        if (season.getPosterPath() != null) {
            if (season.getPosterPath().length() == 0) {
                z = true;
            }
            if (!z && manager.mFollowIds.contains(showId)) {
                manager.savePoster2(new Poster(showId, "season_poster", String.valueOf(seasonN), season.getPosterPath()));
            }
        }
        List<Episode> episodes = season.getEpisodes();
        if (episodes == null) {
            return new ArrayList();
        }
        return episodes;
    }

    /**
     * Same rules as saveSeasonPosterAndGetEpisodesLang: the poster is saved only for followed
     * shows with a non-empty path, and a null episode list becomes an empty list.
     */
    public static List saveSeasonPosterAndGetEpisodes(SeriesManager manager, long showId, int seasonN, Season season) {
        boolean z = false;
        if (season.getPosterPath() != null) {
            if (season.getPosterPath().length() == 0) {
                z = true;
            }
            if (!z && manager.mFollowIds.contains(showId)) {
                manager.savePoster2(new Poster(showId, "season_poster", String.valueOf(seasonN), season.getPosterPath()));
            }
        }
        List<Episode> episodes = season.getEpisodes();
        if (episodes == null) {
            return new ArrayList();
        }
        return episodes;
    }

    /**
     * Every cast entry gets showId before the list is ordered with Credits.COMPARATOR and
     * returned. UpdateCreditsTask stores it only for followed shows.
     */
    public static List cacheCredits(SeriesManager manager, long showId, CreditsResponse response) {
        for (Credits it : response.getCast()) {
            it.setShowId(showId);
        }
        Credits right = Credits.COMPARATOR;
        g.a.a.a.n_2.Z(response.getCast(), right);
        if (manager.mFollowIds.contains(showId)) {
            h0 dispatchers = h0.a;
            g.a.a.a.n_2.K(g.a.a.a.n_2.a(h0.c), null, null, new UpdateCreditsTask(response, manager, showId, null), 3, null);
        }
        return response.getCast();
    }

    public final e_2<List<Episode>> getSeasonEpisodesFromServer2(long showId, int seasonN, String language, final Boolean saveInCache) {
        e_2 it;
        // A null language means English only, through SeasonEpisodeUpdater. Otherwise English and
        // language are fetched and merged by SeasonMerger. Both branches end by saving the poster
        // and returning a non-null episode list.
        if (!h_2.a("en", language) && language != null) {
            e_2 fetchSeason = service.fetchSeason(showId, seasonN, "en");
            e_2 fetchSeason2 = service.fetchSeason(showId, seasonN, language);
            it = e_2.j(fetchSeason, fetchSeason2, new SeasonMerger(showId, this, seasonN, saveInCache))
                    .f(h.a.l.a.a.a())
                    .e(season -> saveSeasonPosterAndGetEpisodes(this, showId, seasonN, (Season) season));
        } else {
            it = service.fetchSeason(showId, seasonN, "en").e(
                    new SeasonEpisodeUpdater(showId, this, seasonN, saveInCache))
                    .f(h.a.l.a.a.a())
                    .e(season -> saveSeasonPosterAndGetEpisodesLang(this, showId, seasonN, (Season) season));
        }
        return it;
    }

    public final e_2<List<Episode>> getSeasonEpisodes2(long showId, int seasonN, String language) {
        // Only followed shows have fetched episodes written to the database.
        boolean saveInCache = mFollowIds.contains(showId);
        e_2 it = new i_2(new SeriesLoader(this, showId, seasonN)).c(
            new LanguageSeasonFetcher(this, showId, seasonN, language, saveInCache));
        return applyIoSchedulers(it);
    }

    public final e_2<List<Episode>> getAllEpisodes2(SeriesInfo seriesInfo, String language) {
        Iterable seasons = seriesInfo.getSeasons();
        List seasons2 = null;
        // Seasons without a number are skipped. With no seasons, or none numbered, the result is a
        // single empty list.
        if (seasons != null) {
            List seasons3 = new ArrayList();
            for (SeriesInfo.SeasonSummary it : (Iterable<SeriesInfo.SeasonSummary>) seasons) {
                Integer seasonNumber = it.getSeasonNumber();
                if (seasonNumber != null) {
                    seasons3.add(seasonNumber);
                }
            }
            seasons2 = seasons3;
        }
        List observables = new ArrayList();
        e_2 middleObservable;
        if (seasons2 == null || seasons2.isEmpty()) {
            middleObservable = new l_2(new ArrayList());
        } else {
            Iterator iterator = seasons2.iterator();
            while (iterator.hasNext()) {
                // One request per numbered season, in listed order, always with saveInCache TRUE,
                // whether or not the show is followed. Seasons 0, 1 and 2 give three requests,
                // joined by ArrayConcatenator.
                int num = ((Number) iterator.next()).intValue();
                observables.add(getSeasonEpisodesFromServer2(seriesInfo
                    .getSeriesId(), num, language, Boolean.TRUE));
            }

            middleObservable = new w(null, observables, ArrayConcatenator.INSTANCE,
                h.a.b.a, false);
        }

        return middleObservable;
    }
}
