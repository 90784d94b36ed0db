package ru.ixtenix.oleg.series.time.manager;

import androidx.annotation.Keep;

import com.orhanobut.hawk.Hawk;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.api.TvApi;
import app.model.series.Poster;
import app.model.series.SeriesBanner;
import app.model.series.episode.Credits;
import app.model.series.episode.Episode;
import app.model.series.episode.Season;
import app.model.series.episode.SeriesInfo;
import app.data.response.CreditsResponse;
import app.series.load.ArrayConcatenator;
import app.series.load.BaseRepository;
import app.series.load.CachedCreditsLoader;
import app.series.load.CachedSeasonEpisodesLoader;
import app.series.load.CreditsListSaver;
import app.series.load.EpisodeInfoLoader;
import app.series.load.EpisodeMergeFunction;
import app.series.load.EpisodeUpdater;
import app.series.load.FirstArgSelector;
import app.series.load.InfoLanguageMapper;
import app.series.load.LanguageInfoMerger;
import app.series.load.LanguageSeasonFetcher;
import app.series.load.LoadingErrorHandler;
import app.series.load.LocalizedSeriesInfoUpdater;
import app.series.load.OutdatedShowRefresher;
import app.series.load.PendingRemoveOnError;
import app.series.load.PendingRemoveOnNext;
import app.series.load.PendingRemoveOnResult;
import app.series.load.RecentShowMarker;
import app.series.load.SaveNotesTask;
import app.series.load.SeasonEpisodeUpdater;
import app.series.load.SeasonMerger;
import app.series.load.SeriesInfoSaver;
import app.series.load.SeriesInfoUpdater;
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
     * Keyed by show id. follow and unfollow call dispose() on the stored entry and remove it before
     * putting a new one, so there is at most one entry per show.
     */
    public final Map<Long, Disposable> mDisposables;

    public SeriesManager(TvApi tvApi) {
        super(tvApi, null, 2);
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
    public final Observable<Episode> getEpisodeInfoFromServer(
            long showId,
            final int seasonN,
            final int episodeN,
            String language,
            final Boolean saveInCache){

        Observable<Episode> server;

        // A null language takes the English-only branch, the same as "en". Only a non-null,
        // non-English language causes two requests, merged by EpisodeMergeFunction.
        if (!Intrinsics.areEqual("en", language) && language != null)
            server = Observable
                    .zip(
                            value.fetchEpisode(showId, seasonN, episodeN, "en"),
                            value.fetchEpisode(showId, seasonN, episodeN, language),
                            new EpisodeMergeFunction(showId, this, seasonN, episodeN, saveInCache)
                    );
        else //language is English or not set
            server = value.fetchEpisode(showId, seasonN, episodeN, "en").map(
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
    public final Observable<Episode> getEpisodeInfo(long showId, int seasonN, int episodeN, String language) {

        // Only followed shows have the fetched episode written to the database.
        final boolean saveInCache = mFollowIds.contains(showId);

        return
                getEpisodeInfoFromServer(showId, seasonN, episodeN, language, saveInCache)
                        .startWith(
                                Observable.fromCallable(
                                        new EpisodeInfoLoader(this, showId, seasonN, episodeN))
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Download series info from server.
     *
     * @param showId id of series
     * @param lang preferred language. if != "en", will also do request in english for missing fields.
     * @return observable with SeriesInfo
     */
    public final Observable<SeriesInfo> getSeriesInfoFromServer(long showId, String lang){

        Observable server;
        // As for episodes, a null lang means a single English request. Otherwise the English and
        // lang results go through LanguageInfoMerger, then LocalizedSeriesInfoUpdater.
        if (!Intrinsics.areEqual("en", lang) && lang != null)
            server = Observable.zip(
                    value.fetchTvShow(showId, "en"),
                    value.fetchTvShow(showId, lang),
                    new LanguageInfoMerger(lang)
            )
                .observeOn(AndroidSchedulers.mainThread())
                .map(
                        new LocalizedSeriesInfoUpdater(this, showId)
                    );
        else
            server = value.fetchTvShow(showId, "en")
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(
                            new SeriesInfoUpdater(this, showId)
                    );
        return server;
    }

    /**
     * Get actors of series: the cached ones first, then the ones from the server.
     * @param showId series id. Used to get from server
     * @return observable with list of actors
     */
    public final Observable<List<Credits>> getActors(long showId) {

        Observable<List<Credits>> server = getActorsFromServer(showId);

        return server
                .startWith(
                        Observable.fromCallable(
                                new CachedCreditsLoader(this, showId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<List<Credits>> getActorsFromServer(long showId){
        // The show id is sent as text. Every result passes through cacheCredits, which tags and
        // orders the cast and stores it only for followed shows.
        Observable server = value.request(value.service.getCredits(String.valueOf(showId)))
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> cacheCredits(this, showId, response));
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
        Observable seriesInfoObservable =
                info != null
                    ? Observable.just(info).map(SeriesInfoSaver.instance)
                    : getSeriesInfoFromServer(showId, language);
        Scheduler io = Schedulers.io();
        Observable seriesInfoOnIo = seriesInfoObservable.observeOn(io);

        Observable actorsObservable;
        // A null or empty actors list is fetched from the server. A non-empty list is stored
        // through CreditsListSaver for this show.
        if (actors != null && !actors.isEmpty()) {
            actorsObservable = Observable.just(actors).map(new CreditsListSaver(showId));
        } else {
            actorsObservable = getActorsFromServer(showId);
        }
        Observable actorsOnIo = actorsObservable.observeOn(io);

        // Any earlier handle for this show is released before the new load replaces it in
        // mDisposables.
        Disposable previous = mDisposables.get(showId);
        if (previous != null)
            previous.dispose();
        mDisposables.remove(showId);

        // Order matters: info and actors are combined first, then mapped by InfoLanguageMapper in
        // the chosen language, then passed to RecentShowMarker. Each step uses io.
        Observable loading = applyIoSchedulers(
                        Observable.zip(
                                seriesInfoOnIo,
                                actorsOnIo,
                                FirstArgSelector.INSTANCE))
                        .observeOn(io)
                        .flatMap(
                                new InfoLanguageMapper(this, language))
                        .observeOn(io)
                        .map(
                                new RecentShowMarker(showId))
                        .subscribeOn(io);
        // Both next and error go to handlers bound to this show id.
        Disposable observer = loading.subscribe(
                new PendingRemoveOnNext(this, showId),
                new PendingRemoveOnError(this, showId));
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
        Disposable previous = mDisposables.get(showId);
        if (previous != null)
            previous.dispose();
        mDisposables.remove(showId);

        // ShowDataRemover deletes the show's data. A result goes to PendingRemoveOnResult and an
        // error goes to LoadingErrorHandler.
        Single removal = Single.fromCallable(
                new ShowDataRemover(this, showId));
        Single scheduled = removal
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Disposable disposable = scheduled.subscribe(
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
    public final Observable<Boolean> updateOutdatedSeries(){

        Calendar calendar = Calendar.getInstance();
        // The cutoff is now minus one day, and it rolls across month and year edges. For example,
        // 09:00 on 1 January becomes 09:00 on 31 December of the year before. OutdatedShowRefresher gets
        // this cutoff for each followed id.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        Iterable<Long> ids = CollectionsKt.toList(mFollowIds);

        // With no followed shows, this returns true at once and nothing is checked.
        if (!ids.iterator().hasNext())
            return Observable.just(true);

        return Observable.fromIterable(ids)
                .flatMap(new OutdatedShowRefresher(calendar, this));
    }

    /**
     * Writes through showDao().insertAll. applyFollowedInfo and applyFollowedInfoEn call
     * it only for followed shows.
     */
    public final void updateSeriesInfoInCache(SeriesInfo info){
        @DebugMetadata(c = "ru.ixtenix.oleg.series.time.manager.SeriesManager$updateSeriesInfoInCache$1", f = "SeriesManager.kt", l = {}, m = "invokeSuspend")
        final class UpdateSeriesInfoJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            @Override
            public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                if (completion != null) {
                    completion.getContext();
                }
                Unit unit = Unit.INSTANCE;
                ResultKt.throwOnFailure(unit);
                SeriesManager.this.database.showDao().insertAll(info);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                SeriesManager.this.database.showDao().insertAll(info);
                return Unit.INSTANCE;
            }

            public UpdateSeriesInfoJob(SeriesInfo infoToSave, Continuation<? super UpdateSeriesInfoJob> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new UpdateSeriesInfoJob(info, (Continuation) completion);
            }
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateSeriesInfoJob(info, null));
    }

    /**
     * Inserts through posterDao(). The season poster helpers call it only for followed shows with
     * a non-empty path.
     */
    public final void savePoster(Poster poster){
        @DebugMetadata(c = "ru.ixtenix.oleg.series.time.manager.SeriesManager$savePoster$1", f = "SeriesManager.kt", l = {}, m = "invokeSuspend")
        final class SavePosterJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            @Override
            public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                if (completion != null) {
                    completion.getContext();
                }
                Unit unit = Unit.INSTANCE;
                ResultKt.throwOnFailure(unit);
                SeriesManager.this.database.posterDao().insertPosters(poster);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                SeriesManager.this.database.posterDao().insertPosters(poster);
                return Unit.INSTANCE;
            }

            public SavePosterJob(Poster posterToSave, Continuation<? super SavePosterJob> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new SavePosterJob(poster, (Continuation) completion);
            }
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SavePosterJob(poster, null));
    }

    public final void updateEpisodeWatched(long episodeId, boolean watched){
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateEpisodeWatchedTask(episodeId, watched, null));
    }

    public final void updateSeriesWatched(long showId, boolean watched){
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateSeriesWatchedTask(watched, showId, null));
    }

    public final void updateSeasonWatched(long showId, int seasonN, boolean watched){
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateSeasonWatchedTask(watched, showId, seasonN, null));
    }

    public final void saveNotes(long seriesId, String notes){
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveNotesTask(seriesId, notes, null));
    }

    /**
     * Reads the banner for showId from showDao. The "series_db" database is built on first use.
     */
    public final SeriesBanner findBanner(long showId){
        // create the database on first use
        if (SeriesDatabase.instance == null) {
            synchronized (SeriesDatabase.class) {
                if (SeriesDatabase.instance == null) {
                    RoomDatabase.Builder<SeriesDatabase> builder = Room.databaseBuilder(App.Companion.getInstance(), SeriesDatabase.class, "series_db");
                    builder.fallbackToDestructiveMigration();
                    SeriesDatabase.instance = builder.build();
                }
            }
        }

        return SeriesDatabase.instance.showDao().getBanner(showId);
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
            manager.updateSeriesInfoInCache(info);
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
            manager.updateSeriesInfoInCache(info);
        }
        return info;
    }

    /**
     * The poster is saved only when its path is non-null, non-empty and the show is followed. The
     * key is "season_poster" with the season number as text, so season 3 gives "3". A null episode
     * list comes back as an empty list, never null.
     */
    public static List saveSeasonPosterAndGetEpisodesEn(SeriesManager manager, long showId, int seasonN, Season season) {
        boolean emptyPath = false;
        if (season.getPosterPath() != null) {
            if (season.getPosterPath().length() == 0) {
                emptyPath = true;
            }
            if (!emptyPath && manager.mFollowIds.contains(showId)) {
                manager.savePoster(new Poster(showId, "season_poster", String.valueOf(seasonN), season.getPosterPath()));
            }
        }
        List<Episode> episodes = season.getEpisodes();
        if (episodes == null) {
            return new ArrayList();
        }
        return episodes;
    }

    /**
     * Same rules as saveSeasonPosterAndGetEpisodesEn: the poster is saved only for followed
     * shows with a non-empty path, and a null episode list becomes an empty list.
     */
    public static List saveSeasonPosterAndGetEpisodes(SeriesManager manager, long showId, int seasonN, Season season) {
        boolean emptyPath = false;
        if (season.getPosterPath() != null) {
            if (season.getPosterPath().length() == 0) {
                emptyPath = true;
            }
            if (!emptyPath && manager.mFollowIds.contains(showId)) {
                manager.savePoster(new Poster(showId, "season_poster", String.valueOf(seasonN), season.getPosterPath()));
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
        for (Credits credits : response.getCast()) {
            credits.setShowId(showId);
        }
        CollectionsKt.sortWith(response.getCast(), Credits.COMPARATOR);
        if (manager.mFollowIds.contains(showId)) {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateCreditsTask(response, manager, showId, null));
        }
        return response.getCast();
    }

    public final Observable<List<Episode>> getSeasonEpisodesFromServer(long showId, int seasonN, String language, final Boolean saveInCache) {
        Observable episodes;
        // A null language means English only, through SeasonEpisodeUpdater. Otherwise English and
        // language are fetched and merged by SeasonMerger. Both branches end by saving the poster
        // and returning a non-null episode list.
        if (!Intrinsics.areEqual("en", language) && language != null) {
            Observable enSeason = value.fetchSeason(showId, seasonN, "en");
            Observable langSeason = value.fetchSeason(showId, seasonN, language);
            episodes = Observable.zip(enSeason, langSeason, new SeasonMerger(showId, this, seasonN, saveInCache))
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(season -> saveSeasonPosterAndGetEpisodes(this, showId, seasonN, (Season) season));
        } else {
            episodes = value.fetchSeason(showId, seasonN, "en").map(
                    new SeasonEpisodeUpdater(showId, this, seasonN, saveInCache))
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(season -> saveSeasonPosterAndGetEpisodesEn(this, showId, seasonN, (Season) season));
        }
        return episodes;
    }

    public final Observable<List<Episode>> getSeasonEpisodes(long showId, int seasonN, String language) {
        // Only followed shows have fetched episodes written to the database.
        boolean saveInCache = mFollowIds.contains(showId);
        Observable episodes = Observable.fromCallable(new CachedSeasonEpisodesLoader(this, showId, seasonN)).flatMap(
            new LanguageSeasonFetcher(this, showId, seasonN, language, saveInCache));
        return applyIoSchedulers(episodes);
    }

    public final Observable<List<Episode>> getAllEpisodes(SeriesInfo seriesInfo, String language) {
        Iterable<SeriesInfo.SeasonSummary> seasons = seriesInfo.getSeasons();
        List seasonNumbers = null;
        // Seasons without a number are skipped. With no seasons, or none numbered, the result is a
        // single empty list.
        if (seasons != null) {
            List numbers = new ArrayList();
            for (SeriesInfo.SeasonSummary season : seasons) {
                Integer seasonNumber = season.getSeasonNumber();
                if (seasonNumber != null) {
                    numbers.add(seasonNumber);
                }
            }
            seasonNumbers = numbers;
        }
        List observables = new ArrayList();
        Observable allEpisodes;
        if (seasonNumbers == null || seasonNumbers.isEmpty()) {
            allEpisodes = Observable.just(new ArrayList());
        } else {
            Iterator iterator = seasonNumbers.iterator();
            while (iterator.hasNext()) {
                // One request per numbered season, in listed order, always with saveInCache TRUE,
                // whether or not the show is followed. Seasons 0, 1 and 2 give three requests,
                // joined by ArrayConcatenator.
                int num = ((Number) iterator.next()).intValue();
                observables.add(getSeasonEpisodesFromServer(seriesInfo
                    .getId(), num, language, Boolean.TRUE));
            }

            allEpisodes = Observable.zip(observables, ArrayConcatenator.INSTANCE);
        }

        return allEpisodes;
    }
}
